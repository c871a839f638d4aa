/*
 * Implements c_2 for SplashLaunchActivity; its a method takes the status argument and does nothing
 * with it.
 */
package com.selvotix.tikivideostatus;

class SplashAdListener implements com.google.android.gms.ads.d.c_2 {
    final SplashLaunchActivity activity;

    SplashAdListener(SplashLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.ads.d.b_2 status) {

    }
}
