/*
 * Interstitial ad callbacks for the activity. A successful load sets interstitialLoaded, while a
 * load failure and a close both call newgg, which builds and requests a fresh interstitial. So a
 * new one is requested after each failure or close.
 */
package com.raldebex.djmj;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
    final fhmjActivity activity;
    InterstitialAdListener(fhmjActivity a) {
        activity = a;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        Log.v("123", "onAdFailedToLoad");
        activity.newgg();
    }

    @Override
    public final void onAdLoaded() {
        Log.v("123", "onAdLoaded");
        activity.interstitialLoaded = true;
    }

    @Override
    public final void onAdOpened() {
        Log.v("123", "onAdOpened");
    }

    @Override
    public final void onAdLeftApplication() {
        Log.v("123", "onAdLeftApplication");
    }

    @Override
    public final void onAdClosed() {
        Log.v("123", "onAdClosed");
        activity.newgg();
    }
}
