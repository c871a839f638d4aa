/*
 * Facebook interstitial listener whose only work is to reload after a dismissal. It takes
 * SplashLaunchActivity.pendingInterstitial and starts a new load with
 * SplashLaunchActivity.interstitialAdListener attached. Every other callback is empty.
 */
package com.selvotix.tikivideostatus;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialReloadListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Read from a static field at dismissal time, so that field must already be set, or the
        // loadAd call throws NullPointerException.
        InterstitialAd interstitialAd = SplashLaunchActivity.pendingInterstitial;
        // Attaches the shared listener from SplashLaunchActivity rather than this one, so later
        // callbacks go to that listener.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(SplashLaunchActivity.interstitialAdListener).build());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
