/*
 * Countdown that does nothing on each tick. When it ends, it dismisses
 * SplashLaunchActivity.loadingDialog if that dialog is showing, then calls c() on interstitialAd
 * and prints any exception that call throws.
 */
package com.selvotix.tikivideostatus;

import android.os.CountDownTimer;

final class SplashAdTimeoutTimer extends CountDownTimer {
    SplashAdTimeoutTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        if (SplashLaunchActivity.loadingDialog.isShowing()) {
            SplashLaunchActivity.loadingDialog.dismiss();
        }
        try {
            SplashLaunchActivity.interstitialAd.c();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
