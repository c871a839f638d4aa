/*
 * Positive-button handler of the download dialog: it resets VideoDownloadHelper.downloadStarted,
 * starts the download and the preload for the same videoList position, then cancels the dialog.
 */
package com.selvotix.tikivideostatus.fragments;

import android.content.DialogInterface;

import com.selvotix.tikivideostatus.VideoDownloadHelper;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final DownloadClickListener downloadClickListener;

    DownloadConfirmListener(DownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The reset comes before startDownload, so each confirmation begins with the flag at
        // false.
        VideoDownloadHelper.downloadStarted = false;
        VideoDownloadHelper.startDownload(HomeFragment.videoList, downloadClickListener.position);
        VideoDownloadHelper.preloadVideo(HomeFragment.videoList, downloadClickListener.position);
        dialog.cancel();

    }
}
