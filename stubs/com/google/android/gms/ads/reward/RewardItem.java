// Stand-in for Google Mobile Ads' RewardItem: the reward of a fully watched video.
package com.google.android.gms.ads.reward;

/**
 * Declares no getType or getAmount, unlike the real interface.
 */
public interface RewardItem {
}
