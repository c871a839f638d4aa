/*
 * Opens entry 14 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad14: opens ad link 14.
 */
class Ad14ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad14ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 14);
    }
}
