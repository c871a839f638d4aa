/*
 * Click handler for the exit popup's confirm button. It dismisses the popup and then finishes the
 * activity that showed it.
 */
package com.selvotix.tikivideostatus;

import android.view.View;
import android.widget.PopupWindow;

class ExitConfirmListener implements View.OnClickListener {
    final FBAdsActivity activity;
    final PopupWindow popupWindow;

    ExitConfirmListener(FBAdsActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.finish();
    }
}
