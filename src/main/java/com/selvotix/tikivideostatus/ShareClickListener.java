/*
 * Builds a plain-text ACTION_SEND intent whose text is a fixed download message followed by the
 * store_link resource and this app's package name, then starts it through a chooser titled Share
 * via, so the user picks the target app each time.
 */
package com.selvotix.tikivideostatus;

import android.content.Intent;
import android.view.View;

/**
 * Settings popup "share": shares the app's store link as text.
 */
class ShareClickListener implements View.OnClickListener {
    final FBAdsActivity activity;

    ShareClickListener(FBAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download this app touch on below link: \n\n "
                + activity.getString(R.string.store_link) + activity.getPackageName());
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
