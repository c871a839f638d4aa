/*
 * Click listener that, whatever view was tapped, starts TikiSplashScreen_Status from the
 * FBAdsActivity it holds.
 */
package com.selvotix.tikivideostatus;

import android.content.Intent;
import android.view.View;

import com.selvotix.tikivideostatus.TikiActivities.TikiSplashScreen_Status;

 class FbAdsClickListener implements View.OnClickListener {
    /**
     * Serves both as the Intent's context and as the activity that launches it.
     */
    final FBAdsActivity activity;
    FbAdsClickListener(FBAdsActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TikiSplashScreen_Status.class);
        this.activity.startActivity(intent);
    }
}
