/*
 * Opens entry 0 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad0: opens ad link 0.
 */
class Ad0ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad0ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 0);
    }
}
