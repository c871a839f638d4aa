/*
 * Click handler that starts the stored animation on the stored image view on every click, so each
 * tap plays the animation again from its start.
 */
package com.selvotix.tikivideostatus;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class AnimatedClickListener implements View.OnClickListener {
    final SplashLaunchActivity activity;
    final ImageView imageView;
    final Animation animation;

    AnimatedClickListener(SplashLaunchActivity activity, ImageView imageView, Animation animation) {
        this.activity = activity;
        this.imageView = imageView;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        imageView.startAnimation(animation);
    }
}
