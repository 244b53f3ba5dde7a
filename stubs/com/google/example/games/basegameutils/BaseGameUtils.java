// Stand-in for the BaseGameUtils sign-in helper: starts a failed connection's resolution, or shows
// an error dialog where there is none.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution is gone: try to connect again.
				client.connect();
				return false;
			}
		}
		showErrorDialog(activity, fallbackErrorMessage);
		return false;
	}

	/**
	 * This stub ignores requestCode and resultCode and always shows errorDescription, whereas the
	 * real helper chooses its message by result code.
	 */
	public static void showActivityResultError(Activity activity, int requestCode, int resultCode,
			int errorDescription) {
		showErrorDialog(activity, activity.getString(errorDescription));
	}

	private static void showErrorDialog(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).show();
	}
}
