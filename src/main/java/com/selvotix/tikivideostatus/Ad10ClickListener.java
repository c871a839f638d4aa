/*
 * Opens entry 10 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad10: opens ad link 10.
 */
class Ad10ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad10ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 10);
    }
}
