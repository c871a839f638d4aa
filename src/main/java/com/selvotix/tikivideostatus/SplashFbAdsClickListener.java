/*
 * Click listener that, whatever view was tapped, opens FBAdsActivity from the SplashLaunchActivity
 * it was built with.
 */
package com.selvotix.tikivideostatus;

import android.content.Intent;
import android.view.View;

class SplashFbAdsClickListener implements View.OnClickListener {
    final SplashLaunchActivity activity;

    SplashFbAdsClickListener(SplashLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, FBAdsActivity.class);
        this.activity.startActivity(intent);
    }
}
