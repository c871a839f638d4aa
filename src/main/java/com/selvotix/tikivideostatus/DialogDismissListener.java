/*
 * Click handler that only dismisses the stored dialog and leaves the splash activity open.
 */
package com.selvotix.tikivideostatus;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final SplashLaunchActivity activity;
    final Dialog dialog;

    DialogDismissListener(SplashLaunchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
