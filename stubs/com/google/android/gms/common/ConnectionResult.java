// Stand-in for Google Play services' ConnectionResult: a failed connection, and the resolution
// that may fix it.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult {

	private final PendingIntent resolution;

	public ConnectionResult(PendingIntent resolution) {
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode)
			throws IntentSender.SendIntentException {
		// Has no hasResolution check, unlike the real method, which does nothing without a
		// resolution. Here a null resolution throws.
		activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}
}
