/*
 * Positive-button listener for the delete dialog: it deletes the video at the position captured
 * when the dialog was built, then closes the dialog.
 */
package com.selvotix.tikivideostatus.fragments;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DownloadAdapter adapter;
    final int position;

    DeleteConfirmListener(DownloadAdapter downloadAdapter, int position) {
        this.adapter = downloadAdapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.adapter.deleteVideo(this.position);
        dialogInterface.cancel();
    }
}
