package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Local banner background: opens the link of the local ad shown.
 */
class BannerImageClickListener implements View.OnClickListener {
    final RandomBannerAdListener owner;
    final int index;

    BannerImageClickListener(RandomBannerAdListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(owner.context, index);
    }
}
