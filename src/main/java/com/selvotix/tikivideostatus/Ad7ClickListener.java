/*
 * Opens entry 7 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad7: opens ad link 7.
 */
class Ad7ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad7ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 7);
    }
}
