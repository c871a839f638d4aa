/*
 * Opens entry 17 of the ad_links string array with a view intent when its view is clicked, through
 * SplashLaunchActivity.openAdLink.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

/**
 * Ad slot ad17: opens ad link 17.
 */
class Ad17ClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    Ad17ClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashLaunchActivity.openAdLink(activity, 17);
    }
}
