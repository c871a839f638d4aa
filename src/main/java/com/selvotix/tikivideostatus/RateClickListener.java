/*
 * Opens this app's listing by appending the running package name to the store_link string resource
 * and starting an ACTION_VIEW intent on the result, so the link follows whatever package is
 * installed.
 */
package com.selvotix.tikivideostatus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Settings popup "rate": opens this app's store page.
 */
class RateClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    RateClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(activity.getString(R.string.store_link) + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
