/*
 * Handles a loaded j. It calls a() on the object held in SplashLaunchActivity.currentNativeAd,
 * stores the new one there, and inflates R.layout.ad_unified. It fills that layout through
 * SplashLaunchActivity.populateNativeAdView and makes it the container's only child.
 */
package com.selvotix.tikivideostatus;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

 final class UnifiedNativeAdLoadedListener implements com.google.android.gms.ads.formats.j.b_2 {
    final FrameLayout adContainer;
    final Activity activity;

   UnifiedNativeAdLoadedListener(FrameLayout adContainer, Activity activity) {
        this.adContainer = adContainer;
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.j unifiedNativeAd) {
        // The static field is shared across screens, so the previous object gets a() before it is
        // replaced. On the first load the field is null and this step is skipped.
        if (SplashLaunchActivity.currentNativeAd != null) {
            SplashLaunchActivity.currentNativeAd.a();
        }
        SplashLaunchActivity.currentNativeAd = unifiedNativeAd;
        this.adContainer.setVisibility(View.VISIBLE);
        // Inflated with a null parent; the view is attached only by the addView below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        SplashLaunchActivity.populateNativeAdView(unifiedNativeAd, adView);

        // Clearing first keeps a single ad view in the container, even when loads repeat.
        this.adContainer.removeAllViews();
        this.adContainer.addView(adView);
    }
}
