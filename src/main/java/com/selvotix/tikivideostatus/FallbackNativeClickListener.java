package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Fallback native image (Facebook): opens the link of the local ad shown.
 */
class FallbackNativeClickListener implements View.OnClickListener {
    final FallbackNativeAdListener owner;
    final int index;

    FallbackNativeClickListener(FallbackNativeAdListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(owner.context, index);
    }
}
