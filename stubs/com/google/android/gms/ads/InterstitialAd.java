// Stand-in for Google Mobile Ads' InterstitialAd. loadAd makes an ad loaded; show() stands for a
// user who watches the ad and closes it, so the close reaches the listener held by then, through
// the main looper. A shown ad is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener listener = new AdListener();
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Marks the ad loaded at once, with no callback. The real ad loads asynchronously and reports
	 * onAdLoaded.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		Log.i("InterstitialAd", "shown: " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
