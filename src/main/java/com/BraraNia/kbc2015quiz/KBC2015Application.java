/*
 * Keeps one analytics tracker per TrackerName for the whole application. getTracker makes it on
 * the first request, from the GoogleAnalytics instance for this application, and returns the same
 * object on every later call.
 */
package com.BraraNia.kbc2015quiz;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class KBC2015Application extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	/**
	 * This map is only read and written inside the synchronized getTracker, so the application's
	 * lock guards it.
	 */
	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

	// Each tracker is made once and handed back afterwards.
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID"));
		}
		return mTrackers.get(trackerId);
	}
}
