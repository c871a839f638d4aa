/*
 * Click handler that forwards the clicked view to FBAdsActivity.showSettingsPopup, which builds
 * and shows the settings popup.
 */
package com.selvotix.tikivideostatus;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    SettingsClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSettingsPopup(view);
    }
}
