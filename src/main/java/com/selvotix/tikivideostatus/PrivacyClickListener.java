/*
 * Opens the address in the privacy_url string resource with an ACTION_VIEW intent when clicked;
 * the held activity supplies both the string and the activity start.
 */
package com.selvotix.tikivideostatus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Settings popup "privacy": opens the privacy policy page.
 */
class PrivacyClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    PrivacyClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
    }
}
