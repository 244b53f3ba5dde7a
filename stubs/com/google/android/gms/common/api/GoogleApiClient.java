// Stand-in for Google Play services' GoogleApiClient. No games server is reached: connect()
// connects at once and reports onConnected through the main looper; disconnect() ends that.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle bundle);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private ConnectionCallbacks callbacks;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			// Drops the listener, so no connection failure is ever reported, unlike the real
			// client.
			return this;
		}

		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks);
		}
	}

	private final ConnectionCallbacks callbacks;
	private boolean connected = false;

	private GoogleApiClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void connect() {
		// The flag is set before onConnected runs, whereas the real client reports isConnected
		// only once the connection is made.
		connected = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callbacks.onConnected(null);
			}
		});
	}

	public void disconnect() {
		// Ends the connection without any callback, as the real client does.
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
