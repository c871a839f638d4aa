/*
 * Opens entry 16 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad16: opens ad link 16.
 */
class Ad16ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad16ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 16);
    }
}
