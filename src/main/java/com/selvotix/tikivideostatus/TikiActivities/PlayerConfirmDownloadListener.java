/*
 * Handles Download in the player's confirm dialog. It clears downloadStarted, starts the download
 * and preload for the player's static videoList at videoIndex, and cancels the dialog, leaving
 * pendingAction at 8.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.content.DialogInterface;

import com.selvotix.tikivideostatus.VideoDownloadHelper;

class PlayerConfirmDownloadListener implements DialogInterface.OnClickListener {
  final TikiVideoPlayerActivity activity;

  PlayerConfirmDownloadListener(TikiVideoPlayerActivity playerActivity) {
    this.activity = playerActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoDownloadHelper.downloadStarted = false;
    VideoDownloadHelper.startDownload(TikiVideoPlayerActivity.videoList, TikiVideoPlayerActivity.videoIndex);
    VideoDownloadHelper.preloadVideo(TikiVideoPlayerActivity.videoList, TikiVideoPlayerActivity.videoIndex);
    dialog.cancel();
  }
}
