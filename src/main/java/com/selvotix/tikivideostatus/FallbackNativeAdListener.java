package com.selvotix.tikivideostatus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Random;

 /**
  * Puts the Facebook native ad into nativeContainer when it loads. On error it hides the container
  * and shows a random nativeAdImages entry instead. In both cases stopShimmer() is called on the shimmer and
  * the shimmer is hidden.
  */
 final class FallbackNativeAdListener implements NativeAdListener {
    /**
     * The ad that onAdLoaded renders; it has to be the instance this listener is attached to, or
     * the view would render a different ad.
     */
    final NativeAd nativeAd;
    final ImageView fallbackImage;
    final Context context;
    final RelativeLayout nativeContainer;
    final ShimmerFrameLayout shimmerLayout;


    FallbackNativeAdListener(Context context, ImageView fallbackImage,
                                    RelativeLayout nativeContainer, ShimmerFrameLayout shimmerLayout, NativeAd nativeAd) {
        this.context = context;
        this.fallbackImage = fallbackImage;
        this.nativeContainer = nativeContainer;
        this.shimmerLayout = shimmerLayout;
        this.nativeAd = nativeAd;
    }

    /**
     * Reached only from onError. The Glide load starts before the container and shimmer are
     * hidden. If any step throws, the later steps are skipped and the shimmer may keep running.
     */
    private void showFallbackImage() {
        try {
            // Index from 0 to 24, handed along with this listener to FallbackNativeClickListener
            // so that the click knows which picture was shown.
            int realRandomNumber = new Random().nextInt(25);
            Glide.with(context).load(SplashLaunchActivity.nativeAdImages[realRandomNumber]).into(fallbackImage);
            nativeContainer.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);

            fallbackImage.setVisibility(View.VISIBLE);
            fallbackImage.setOnClickListener(new FallbackNativeClickListener(this, realRandomNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        fallbackImage.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);

        // Renders the ad with the library's 300-height template. addView appends without clearing,
        // so each call adds one more child to the container.
        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
        nativeContainer.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        showFallbackImage();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
