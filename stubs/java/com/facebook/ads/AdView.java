// Stand-in for Facebook Audience Network's AdView: an empty banner that answers no fill unless a test sets AudienceNetworkAds.fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public Ad.LoadConfigBuilder buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder();
    }

    public void loadAd(Ad.LoadConfig config) {
        config.answer(this);
    }
}
