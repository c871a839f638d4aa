// Stand-in for Facebook Audience Network's NativeAd: answers no fill unless a test sets AudienceNetworkAds.fill.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    public Ad.LoadConfigBuilder buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder();
    }

    public void loadAd(Ad.LoadConfig config) {
        config.answer(this);
    }
}
