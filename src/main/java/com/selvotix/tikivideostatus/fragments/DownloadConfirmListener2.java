/*
 * Runs when Download is confirmed: it clears VideoDownloadHelper.downloadStarted, then starts the
 * download and a preload for the video at the captured position in the shared static list.
 */
package com.selvotix.tikivideostatus.fragments;

import android.content.DialogInterface;

import com.selvotix.tikivideostatus.VideoDownloadHelper;

class DownloadConfirmListener2 implements DialogInterface.OnClickListener {
    final DownloadClickListener2 parent;

    DownloadConfirmListener2(DownloadClickListener2 downloadclicklistener) {
        parent = downloadclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int whichButton) {
        VideoDownloadHelper.downloadStarted = false;
        VideoDownloadHelper.startDownload(PopularFragment.videos, parent.position);
        VideoDownloadHelper.preloadVideo(PopularFragment.videos, parent.position);
    }
}
