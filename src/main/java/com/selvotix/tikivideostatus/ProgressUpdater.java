/*
 * Runnable that carries one progress value for VideoDownloadHelper.progressDialog. It reads and
 * writes shared static state in VideoDownloadHelper, TikiMainActivity_Status,
 * TikiVideoPlayerActivity and DownloadedFragment. On success it looks up the saved file and checks
 * TikiVideoPlayerActivity.pendingAction: 1 passes the path to shareVideoPath and 2 passes it to
 * shareToWhatsAppPath. It then shows a toast.
 */
package com.selvotix.tikivideostatus;

import android.annotation.SuppressLint;
import android.util.Log;

import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.fragments.DownloadedFragment;

import java.util.Random;

/**
 * Applies one progress value to the dialog; -1 triggers completion handling and -2 failure
 * handling.
 */
final class ProgressUpdater implements Runnable {
    final int progress;

    ProgressUpdater(int i) {
        this.progress = i;
    }

    @SuppressLint("SetTextI18n")
    public void run() {
        try {
            Log.e("HHHH....hh.......", ".........setProgress ::: " + this.progress);
            // Every value, including the -1 and -2 markers, goes to setProgress before the
            // branches below run.
            VideoDownloadHelper.progressDialog.setProgress(this.progress);
            int i = this.progress;
            // Reaching 99 resets the saved-video counter early; the -1 branch resets it again.
            if (i == 99) {
                TikiMainActivity_Status.savedVideoCount = 0;
            }
            if (i == -1) {
                TikiMainActivity_Status.savedVideoCount = 0;
                VideoDownloadHelper.progressDialog.dismiss();
                VideoDownloadHelper.downloadStarted = false;
                VideoDownloadHelper.downloadedFile = AppUtils.getDownloadedFile("HHHH....hh.......");
                Log.e("HHHH....hh.......", "str ::: DownloadedFile ::: " + VideoDownloadHelper.downloadedFile);
                if (VideoDownloadHelper.downloadedFile != null) {
                    VideoDownloadHelper.downloadedFile.exists();
                    Log.e("HHHH....hh.......", "str ::: DownloadedFile ::: " + VideoDownloadHelper.downloadedFile);
                    DownloadedFragment.firstLoad = true;
                    VideoDownloadHelper.progressDialog.dismiss();
                    // A pendingAction of 0 means no follow-up. 1 and 2 choose the share call, and
                    // the action is then reset to 0 so a later download does not repeat it.
                    if (TikiVideoPlayerActivity.pendingAction != 0) {
                        if (TikiVideoPlayerActivity.pendingAction == 1) {
                            Log.e("HHHH....hh.......", "Share ::: DownloadedFile ::: " + VideoDownloadHelper.downloadedFile);
                            // Appends .mp4 to the stored file's path, so /x/clip becomes
                            // /x/clip.mp4.
                            VideoDownloadHelper.shareVideoPath(VideoDownloadHelper.downloadedFile + ".mp4");
                            TikiVideoPlayerActivity.pendingAction = 0;
                        } else if (TikiVideoPlayerActivity.pendingAction == 2) {
                            VideoDownloadHelper.shareToWhatsAppPath(VideoDownloadHelper.downloadedFile + ".mp4");
                            TikiVideoPlayerActivity.pendingAction = 0;
                        }
                    }
                    AppUtils.showToast(VideoDownloadHelper.activity, "Video Download Successfully2");
                    Log.d("r----", "randone nimber ads -  " + new Random().nextInt(3));
                    TikiVideoPlayerActivity.pendingAction = 0;
                    // Returns here so the success case never reaches the error toast below.
                    return;
                }
                // Reached only when -1 arrives but no downloaded file is found; the dialog has
                // already been dismissed above.
                AppUtils.showToast(VideoDownloadHelper.activity, "Oops!! Please try after some time");
            }
            if (i == -2) {
                VideoDownloadHelper.progressDialog.dismiss();
                AppUtils.showToast(VideoDownloadHelper.activity, "Oops!! Please try after some time");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
