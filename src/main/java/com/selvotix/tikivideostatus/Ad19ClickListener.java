/*
 * Opens entry 19 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad19: opens ad link 19.
 */
class Ad19ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad19ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 19);
    }
}
