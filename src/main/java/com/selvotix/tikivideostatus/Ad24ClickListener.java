/*
 * Opens entry 24 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad24: opens ad link 24.
 */
class Ad24ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad24ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 24);
    }
}
