/*
 * Opens entry 8 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad8: opens ad link 8.
 */
class Ad8ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad8ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 8);
    }
}
