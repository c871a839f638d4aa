/*
 * Opens entry 18 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad18: opens ad link 18.
 */
class Ad18ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad18ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 18);
    }
}
