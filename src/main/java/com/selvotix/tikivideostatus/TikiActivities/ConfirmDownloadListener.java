/*
 * Handles Download in the category confirm dialog. It clears VideoDownloadHelper.downloadStarted,
 * then calls startDownload and preloadVideo on TikiCategory_Status.statusList at the position held
 * by the CategoryDownloadClickListener that built the dialog.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.content.DialogInterface;

import com.selvotix.tikivideostatus.VideoDownloadHelper;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {
  final CategoryDownloadClickListener categoryDownloadClickListener;

  ConfirmDownloadListener(CategoryDownloadClickListener categoryDownloadClickListener) {
    this.categoryDownloadClickListener = categoryDownloadClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoDownloadHelper.downloadStarted = false;
    VideoDownloadHelper.startDownload(TikiCategory_Status.statusList,categoryDownloadClickListener.position);
    VideoDownloadHelper.preloadVideo(TikiCategory_Status.statusList,categoryDownloadClickListener.position);
  }
}
