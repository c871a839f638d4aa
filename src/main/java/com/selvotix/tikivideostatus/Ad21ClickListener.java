/*
 * Opens entry 21 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad21: opens ad link 21.
 */
class Ad21ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad21ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 21);
    }
}
