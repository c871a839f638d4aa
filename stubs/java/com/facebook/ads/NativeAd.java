// Stand-in for Facebook Audience Network's NativeAd: answers no fill unless a test sets AudienceNetworkAds.fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    public Ad.LoadConfigBuilder buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder();
    }

    public void loadAd(Ad.LoadConfig config) {
        Handler main = new Handler(Looper.getMainLooper());
        if (AudienceNetworkAds.fill) {
            main.post(() -> config.listener.onAdLoaded(this));
        } else {
            main.post(() -> config.listener.onError(this, AdError.NO_FILL));
        }
    }
}
