/*
 * Fills AdRowAdapter's ad rows with AdMob native ads. loadAd receives a context and the row's
 * frame, builds a fresh AdLoader for one unified native ad, and gives the result to
 * NativeAdLoadedListener. The listener inflates ad_unified, fills it through
 * SplashLaunchActivity.populateNativeAdView and swaps it into the frame. AdMobAdapterBuilder is
 * the public way to create one, because the constructor is package-private; the interval defaults
 * to 4.
 */
package com.selvotix.tikivideostatus.admobads;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.j;
import com.selvotix.tikivideostatus.AdRowAdapter;
import com.selvotix.tikivideostatus.AdsAdMobNativeRecyclerList.nativetemplates.NativeTemplateStyle;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;

/**
 * The wrapped adapter's items with an AdMob native ad row after every interval items.
 */
public class AdMobAdapter extends AdRowAdapter {

    /**
     * Passed to every AdLoader this adapter builds.
     */
    final String adUnitId;
    /**
     * Compared with "custom" when an ad arrives; any other value leaves the inflated headline at
     * its layout size.
     */
    final String layout;

    AdMobAdapter(String adUnitId, RecyclerView.Adapter adapter, String layout, int interval) {
        super(adapter, interval);
        this.adUnitId = adUnitId;
        this.layout = layout;
    }

    @Override
    protected void loadAd(Context context, FrameLayout adFrame) {
        // Each call creates a new loader and request, so every row asks for its own ad and nothing
        // is shared between rows.
        new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new NativeAdLoadedListener(this, context, adFrame))
                .build()
                .loadAd(new d_2.a_2().a());
    }

    /**
     * Puts the loaded ad into its row; the "custom" layout styles the headline.
     */
    static class NativeAdLoadedListener implements j.b_2 {
        final AdMobAdapter owner;
        final Context context;
        final FrameLayout adFrame;

        NativeAdLoadedListener(AdMobAdapter owner, Context context, FrameLayout adFrame) {
            this.owner = owner;
            this.context = context;
            this.adFrame = adFrame;
        }

        @Override
        public void a(j ad) {
            // The frame is passed only to resolve layout params. Attaching happens later, after
            // the view is populated.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                    .inflate(R.layout.ad_unified, adFrame, false);
            SplashLaunchActivity.populateNativeAdView(ad, adView);
            if (owner.layout.equals("custom")) {
                // The style only carries the 14 size. setTextSize with a float reads it as sp, so
                // the tests expect 14 times scaledDensity pixels.
                NativeTemplateStyle style = new NativeTemplateStyle.NativeTemplateStyleBuilder()
                        .setPrimaryTextSize(14f)
                        .build();
                TextView headline = adView.findViewById(R.id.ad_headline);
                headline.setTextSize(style.getPrimaryTextSize());
            }
            // Clearing first ensures the frame ends up holding only this ad, even if it already
            // held a view.
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    public static class AdMobAdapterBuilder {
        final String adUnitId;
        final RecyclerView.Adapter adapter;
        final String layout;
        /**
         * Used whenever setAdInterval is never called.
         */
        int interval = 4;

        AdMobAdapterBuilder(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            this.adUnitId = adUnitId;
            this.adapter = adapter;
            this.layout = layout;
        }

        public static AdMobAdapterBuilder with(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            return new AdMobAdapterBuilder(adUnitId, adapter, layout);
        }

        /**
         * Returns the same builder, so it can be chained before build.
         */
        public AdMobAdapterBuilder setAdInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdMobAdapter build() {
            return new AdMobAdapter(adUnitId, adapter, layout, interval);
        }
    }
}
