// Stand-in for Google Analytics' GoogleAnalytics: makes the Tracker stand-in; nothing leaves the
// machine.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	public static GoogleAnalytics getInstance(Context context) {
		// Returns a new object on each call; the real getInstance returns a singleton.
		return new GoogleAnalytics();
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
