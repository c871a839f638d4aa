/*
 * Opens entry 9 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad9: opens ad link 9.
 */
class Ad9ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad9ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 9);
    }
}
