/*
 * Opens entry 5 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad5: opens ad link 5.
 */
class Ad5ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad5ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 5);
    }
}
