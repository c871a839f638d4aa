/*
 * Opens entry 11 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad11: opens ad link 11.
 */
class Ad11ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad11ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 11);
    }
}
