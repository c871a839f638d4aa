/*
 * Countdown with no work on each tick. When it ends, it dismisses
 * SplashLaunchActivity.loadingDialog if that dialog is still showing, then shows
 * pendingInterstitial and prints any exception instead of letting it escape the timer.
 */
package com.selvotix.tikivideostatus;

import android.os.CountDownTimer;

final class SplashShowDialogTimer extends CountDownTimer {
    SplashShowDialogTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        if (SplashLaunchActivity.loadingDialog.isShowing()) {
            SplashLaunchActivity.loadingDialog.dismiss();
        }
        try {
            SplashLaunchActivity.pendingInterstitial.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
