/*
 * Opens entry 22 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad22: opens ad link 22.
 */
class Ad22ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad22ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 22);
    }
}
