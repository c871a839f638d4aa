package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Fallback banner image: opens the link of the local ad shown.
 */
class FallbackBannerClickListener implements View.OnClickListener {
    final FallbackBannerAdListener owner;
    final int index;

    FallbackBannerClickListener(FallbackBannerAdListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(owner.context, index);
    }
}
