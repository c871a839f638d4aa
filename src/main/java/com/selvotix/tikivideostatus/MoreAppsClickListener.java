/*
 * Opens the address in the more_apps_url string resource with an ACTION_VIEW intent when clicked;
 * the held activity supplies both the string and the activity start.
 */
package com.selvotix.tikivideostatus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Settings popup "more apps": opens the publisher's store page.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    MoreAppsClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_apps_url))));
    }
}
