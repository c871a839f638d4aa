/*
 * Opens entry 13 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad13: opens ad link 13.
 */
class Ad13ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad13ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 13);
    }
}
