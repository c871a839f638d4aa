/*
 * Opens entry 20 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad20: opens ad link 20.
 */
class Ad20ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad20ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 20);
    }
}
