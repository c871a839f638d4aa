/*
 * Callback pair for the splash screen's configuration read. The first a() copies the ad type and
 * ad unit IDs from the snapshot into SplashLaunchActivity's static fields, and the second a()
 * handles an error. Both end by hiding loadingView and showing startView, so the start control
 * appears whichever way the read ends.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

class SplashConfigListener implements com.google.firebase.database.r {
    final SplashLaunchActivity activity;

    SplashConfigListener(SplashLaunchActivity activity) {
        this.activity = activity;
    }

    public void a(com.google.firebase.database.c_2 dataSnapshot) {
        // Every field is overwritten for each element produced from the "0" and "ads" keys. With
        // several elements the last one wins, and with none the earlier values stay.
        for (com.google.firebase.database.c_2 next : dataSnapshot.a("0").a("ads").a()) {
            SplashLaunchActivity.adType = next.a("appcheckads").d().toString();
            SplashLaunchActivity.admobAppId = next.a("admobappid").d().toString();
            SplashLaunchActivity.admobBannerId = next.a("admobbanner").d().toString();
            SplashLaunchActivity.admobInterstitialId = next.a("admobinter").d().toString();
            SplashLaunchActivity.admobNativeId = next.a("admobnative").d().toString();
            SplashLaunchActivity.admobRewardId = next.a("admobreward").d().toString();
            SplashLaunchActivity.fbBannerId = next.a("fbbanner").d().toString();
            SplashLaunchActivity.fbInterstitialId = next.a("fbinter").d().toString();
            SplashLaunchActivity.fbNativeId = next.a("fbnative").d().toString();
        }
        // This runs even when the loop ran zero times.
        activity.loadingView.setVisibility(View.GONE);
        // startView is shown only after the loop, so it cannot appear before the fields have been
        // copied.
        activity.startView.setVisibility(View.VISIBLE);
    }

    /**
     * On error, adType becomes "fb" and all IDs are blanked, and the start view is still
     * shown so the splash never stalls.
     */
    public void a(com.google.firebase.database.d_2 error) {
        SplashLaunchActivity.adType = "fb";
        SplashLaunchActivity.admobAppId = "";
        SplashLaunchActivity.admobBannerId = "";
        SplashLaunchActivity.admobInterstitialId = "";
        SplashLaunchActivity.admobRewardId = "";
        SplashLaunchActivity.admobNativeId = "";
        SplashLaunchActivity.fbBannerId = "";
        SplashLaunchActivity.fbInterstitialId = "";
        SplashLaunchActivity.fbNativeId = "";
        activity.loadingView.setVisibility(View.GONE);
        activity.startView.setVisibility(View.VISIBLE);
    }
}
