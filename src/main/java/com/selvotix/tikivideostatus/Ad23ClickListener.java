/*
 * Opens entry 23 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad23: opens ad link 23.
 */
class Ad23ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad23ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 23);
    }
}
