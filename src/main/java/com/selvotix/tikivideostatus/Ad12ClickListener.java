/*
 * Opens entry 12 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad12: opens ad link 12.
 */
class Ad12ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad12ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 12);
    }
}
