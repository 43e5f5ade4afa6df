// Stand-in for Google Mobile Ads: the reward handed to onRewarded, which the game does not read.
package com.google.android.gms.ads.reward;

/**
 * Empty, unlike the library's, which has getType and getAmount.
 */
public interface RewardItem {}
