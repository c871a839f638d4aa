/*
 * Click handler that dismisses the stored dialog and then calls proceed() on the splash activity,
 * so the dialog is closed before proceed runs.
 */
package com.selvotix.tikivideostatus;

import android.app.Dialog;
import android.view.View;

class DialogDismissAndOpenListener implements View.OnClickListener {
    final SplashLaunchActivity activity;
    final Dialog dialog;

    DialogDismissAndOpenListener(SplashLaunchActivity splashLaunchActivity, Dialog dialog) {
        this.activity = splashLaunchActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.proceed();
    }
}
