/*
 * Opens entry 1 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad1: opens ad link 1.
 */
class Ad1ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad1ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 1);
    }
}
