/*
 * Opens entry 3 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad3: opens ad link 3.
 */
class Ad3ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad3ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 3);
    }
}
