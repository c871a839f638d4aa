/*
 * Click handler that dismisses the stored dialog and then finishes the splash activity, so the
 * dialog's button closes the whole screen.
 */
package com.selvotix.tikivideostatus;

import android.app.Dialog;
import android.view.View;

class DialogDismissFinishListener implements View.OnClickListener {
    final SplashLaunchActivity activity;
    final Dialog dialog;

    DialogDismissFinishListener(SplashLaunchActivity splashLaunchActivity, Dialog dialog) {
        this.activity = splashLaunchActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
