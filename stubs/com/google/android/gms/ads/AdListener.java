// Stand-in for Google Mobile Ads' AdListener: the callbacks that InterstitialAd reports.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
