/*
 * Opens entry 2 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad2: opens ad link 2.
 */
class Ad2ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad2ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 2);
    }
}
