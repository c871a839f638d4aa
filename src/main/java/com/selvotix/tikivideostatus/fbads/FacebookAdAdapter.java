/*
 * The Facebook Audience Network counterpart of AdMobAdapter. loadAd creates a NativeAd for the
 * placement and attaches a RowNativeAdListener; when the ad loads, the listener renders it as a
 * 300-high template into the row's frame. The builder requires the interval up front, with no
 * default, and is the public path to the package-private constructor.
 */
package com.selvotix.tikivideostatus.fbads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.selvotix.tikivideostatus.AdRowAdapter;

/**
 * The wrapped adapter's items with a Facebook native ad row after every interval items.
 */
public class FacebookAdAdapter extends AdRowAdapter {

    final String placementId;

    FacebookAdAdapter(String placementId, RecyclerView.Adapter adapter, int interval) {
        super(adapter, interval);
        this.placementId = placementId;
    }

    @Override
    protected void loadAd(Context context, FrameLayout adFrame) {
        // A new NativeAd is made on each call. The listener keeps this instance because render
        // needs the NativeAd, while the callback only supplies an Ad.
        NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new RowNativeAdListener(context, nativeAd, adFrame))
                .build());
    }

    /**
     * Puts the loaded ad into its row; on error the row stays empty.
     */
    static class RowNativeAdListener implements NativeAdListener {
        final Context context;
        final NativeAd nativeAd;
        final FrameLayout adFrame;

        RowNativeAdListener(Context context, NativeAd nativeAd, FrameLayout adFrame) {
            this.context = context;
            this.nativeAd = nativeAd;
            this.adFrame = adFrame;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Removing existing children leaves the frame holding only the rendered ad.
            adFrame.removeAllViews();
            // The template height is fixed at HEIGHT_300 for every row.
            adFrame.addView(NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300));
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // The failure is only logged; no retry follows, and the frame is left untouched.
            Log.d("FacebookAdAdapter", "native ad failed to load: " + adError.getErrorMessage());
        }

        /**
         * These remaining callbacks need no action to display the row.
         */
        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    public static class FacebookAdAdapterBuilder {
        final String placementId;
        final RecyclerView.Adapter adapter;
        /**
         * Unlike the AdMob builder, the interval has no default and must be passed to with.
         */
        final int interval;

        FacebookAdAdapterBuilder(String placementId, RecyclerView.Adapter adapter, int interval) {
            this.placementId = placementId;
            this.adapter = adapter;
            this.interval = interval;
        }

        public static FacebookAdAdapterBuilder with(String placementId, RecyclerView.Adapter adapter, int interval) {
            return new FacebookAdAdapterBuilder(placementId, adapter, interval);
        }

        public FacebookAdAdapter build() {
            return new FacebookAdAdapter(placementId, adapter, interval);
        }
    }
}
