/*
 * Subclass of b_2 whose a(int) override turns a RelativeLayout into a house banner. It picks a
 * random bannerAdImages entry, sets a click listener for that index, and has Picasso load the
 * picture into a BannerImageCallback. That callback then sets the layout's background and minimum
 * height. Every other override is empty.
 */
package com.selvotix.tikivideostatus;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.Random;

 final class RandomBannerAdListener extends com.google.android.gms.ads.b_2 {
    final Context context;
    final RelativeLayout layout;

    RandomBannerAdListener(Context context, RelativeLayout rl) {
        this.context = context;
        this.layout = rl;
    }

    @Override
    public void a(int i) {
        // The parent is called first, before the banner replacement.
        super.a(i);
        try {
            float density = this.context.getResources().getDisplayMetrics().density;
            // Converts 70dp to pixels, rounding half up: density 1.5 gives 105 + 0.5 = 105.5,
            // which casts to 105; density 2.625 gives 183.75 + 0.5 = 184.25, which casts to 184.
            int bannerHeight = (int) ((70.0f * density) + 0.5f);
            final int realRandomNumber = new Random().nextInt(25);
            // The click listener is attached before the image arrives, so the layout is clickable
            // even if the Picasso load fails.
            this.layout.setOnClickListener(new BannerImageClickListener(this, realRandomNumber));
            com.squareup.picasso.Picasso.with(this.context).load(SplashLaunchActivity.bannerAdImages[realRandomNumber]).into(new BannerImageCallback(this, bannerHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void e() {
    }



    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void j() {
    }
}
