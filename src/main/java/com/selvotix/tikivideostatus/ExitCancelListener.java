/*
 * Click handler for the exit popup's cancel button. It closes the popup and keeps the activity
 * running, so the user stays on the screen.
 */
package com.selvotix.tikivideostatus;

import android.view.View;
import android.widget.PopupWindow;

class ExitCancelListener implements View.OnClickListener {
    final FBAdsActivity activity;
    final PopupWindow popupWindow;

    ExitCancelListener(FBAdsActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
