package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Fallback native image (AdMob): opens the link of the local ad shown.
 */
class FallbackImageClickListener implements View.OnClickListener {
    final FallbackImageAdListener owner;
    final int index;

    FallbackImageClickListener(FallbackImageAdListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(owner.activity, index);
    }
}
