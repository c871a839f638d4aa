package com.selvotix.tikivideostatus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.util.Random;

final class FallbackBannerAdListener implements AdListener {
    final ImageView fallbackImage;
    final Context context;
    final RelativeLayout container;

    FallbackBannerAdListener(Context context, ImageView fallbackImage, RelativeLayout container) {
        this.context = context;
        this.fallbackImage = fallbackImage;
        this.container = container;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            float density = this.context.getResources().getDisplayMetrics().density;
            // Index from 0 to 24, drawn once so that the Glide load and
            // FallbackBannerClickListener refer to the same entry.
            final int realRandomNumber = new Random().nextInt(25);
            this.fallbackImage.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(SplashLaunchActivity.bannerAdImages[realRandomNumber]).into(this.fallbackImage);
            this.fallbackImage.setOnClickListener(new FallbackBannerClickListener(this, realRandomNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
