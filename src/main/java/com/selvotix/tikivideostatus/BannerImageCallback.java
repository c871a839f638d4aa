/*
 * Picasso target that, once a bitmap arrives, gives the owning listener's layout a minimum height
 * and then uses the bitmap as its background; the failure and prepare callbacks do nothing, so a
 * failed load leaves the layout unchanged.
 */
package com.selvotix.tikivideostatus;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

 class BannerImageCallback implements com.squareup.picasso.Target {
    final RandomBannerAdListener owner;
    /**
     * Height in pixels; RandomBannerAdListener converts it from 70 density-independent units
     * before passing it in.
     */
    final int minHeight;
    BannerImageCallback(RandomBannerAdListener owner, int minHeight) {
        this.owner=owner;
        this.minHeight=minHeight;
    }
    @Override
    public void onBitmapFailed(Drawable drawable) {
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        owner.layout.setMinimumHeight(minHeight);
        BitmapDrawable background = new BitmapDrawable(bitmap);
        owner.layout.setBackground(background);

    }
    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
