/*
 * Opens entry 6 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad6: opens ad link 6.
 */
class Ad6ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad6ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 6);
    }
}
