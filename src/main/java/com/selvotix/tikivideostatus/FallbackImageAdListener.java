package com.selvotix.tikivideostatus;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Random;

 final class FallbackImageAdListener extends com.google.android.gms.ads.b_2 {
    final FrameLayout container;
    final ImageView fallbackImage;
    final Activity activity;

    FallbackImageAdListener(Activity activity, ImageView fallbackImage, FrameLayout container) {
        this.activity = activity;
        this.fallbackImage = fallbackImage;
        this.container = container;
    }

    @Override
    public void a(int i) {
        try {
            // Index from 0 to 24, shared by the image load and FallbackImageClickListener so that
            // a click matches the picture shown.
            int realRandomNumber = new Random().nextInt(25);
            Glide.with(this.activity).load(SplashLaunchActivity.nativeAdImages[realRandomNumber]).into(this.fallbackImage);
            this.fallbackImage.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the empty container gives up its space to the
            // picture.
            this.container.setVisibility(View.GONE);
            this.fallbackImage.setOnClickListener(new FallbackImageClickListener(this, realRandomNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void d() {
        super.d();
        this.fallbackImage.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        super.e();
        this.fallbackImage.setVisibility(View.GONE);
    }


}
