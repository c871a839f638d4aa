/*
 * Opens entry 4 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad4: opens ad link 4.
 */
class Ad4ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad4ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 4);
    }
}
