/*
 * Negative-button listener for the delete confirmation dialog: a tap cancels the dialog, and
 * nothing is deleted.
 */
package com.selvotix.tikivideostatus.fragments;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DownloadAdapter adapter;

    CancelClickListener(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
