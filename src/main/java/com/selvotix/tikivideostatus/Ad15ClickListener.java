/*
 * Opens entry 15 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad15: opens ad link 15.
 */
class Ad15ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad15ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 15);
    }
}
