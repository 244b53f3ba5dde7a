// Stand-in for Google Mobile Ads' RewardedVideoAd. loadAd makes a video loaded; show() stands for
// a user who watches it to its end and closes it: opened, started, rewarded and closed are
// reported in that order. A shown video is no longer loaded.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

	private RewardedVideoAdListener listener;
	private boolean loaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		loaded = true;
		// Reports loaded synchronously, inside loadAd, and throws if no listener is set. The real
		// ad loads asynchronously.
		listener.onRewardedVideoAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewarded(new RewardItem() {
		});
		listener.onRewardedVideoAdClosed();
	}

	public void pause(Context context) {
	}

	public void resume(Context context) {
	}

	public void destroy(Context context) {
	}
}
