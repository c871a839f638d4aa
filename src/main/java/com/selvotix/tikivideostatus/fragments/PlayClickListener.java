package com.selvotix.tikivideostatus.fragments;

import android.view.View;

import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;

/**
 * A tap on a download card. The player reads the static videoIndex, so it is set before the
 * activity starts. The download-button flag is reset first.
 */
class PlayClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;

    PlayClickListener(DownloadAdapter downloadAdapter, int i) {
        this.adapter = downloadAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        TikiMainActivity_Status.showDownloadButton = 0;
        TikiVideoPlayerActivity.videoIndex = this.position;
        AppUtils.openActivity(this.adapter.context, TikiVideoPlayerActivity.class, "Download_11");
    }
}
