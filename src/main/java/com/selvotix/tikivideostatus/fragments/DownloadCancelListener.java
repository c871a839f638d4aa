/*
 * Negative-button handler for the download confirmation dialog built by DownloadClickListener;
 * tapping Cancel only cancels the dialog and starts nothing.
 */
package com.selvotix.tikivideostatus.fragments;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {

    final DownloadClickListener downloadClickListener;

    DownloadCancelListener(DownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
