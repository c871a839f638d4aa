// Stand-in for Facebook Audience Network's InterstitialAd: answers no fill unless a test sets AudienceNetworkAds.fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public Ad.LoadConfigBuilder buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder();
    }

    public void loadAd(Ad.LoadConfig config) {
        listener = config.listener;
        loaded = AudienceNetworkAds.fill;
        config.answer(this);
    }

    /** Shows the ad if one is loaded: it is displayed, then dismissed. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        InterstitialAdListener shown = (InterstitialAdListener) listener;
        main.post(() -> {
            shown.onInterstitialDisplayed(this);
            shown.onInterstitialDismissed(this);
        });
        return true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
