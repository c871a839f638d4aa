/*
 * Loop that reads one download's row from VideoDownloadHelper.downloadManager, turns its byte
 * counts into a percentage, and passes each value with the file name to
 * VideoDownloadHelper.postProgressUpdate. The shared static flag
 * VideoDownloadHelper.downloadStarted controls the loop, so it must be true before run is called
 * or the loop ends at once. Values from 0 to 100 report progress, -1 marks success and -2 marks
 * failure.
 */
package com.selvotix.tikivideostatus;

import android.app.DownloadManager;
import android.database.Cursor;

import com.selvotix.tikivideostatus.TikiServices.AppUtils;

/**
 * Polls DownloadManager for one download ID until downloadStarted is cleared, which success,
 * failure or removal of the download does.
 */
final class DownloadProgressPoller implements Runnable {
    final long downloadId;
    final String fileName;

    DownloadProgressPoller(long downloadId, String fileName) {
        this.downloadId = downloadId;
        this.fileName = fileName;
    }

    public void run() {
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(this.downloadId);
            while (VideoDownloadHelper.downloadStarted) {
                Cursor cursor = VideoDownloadHelper.downloadManager.query(query);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        cursor.moveToFirst();
                        int i = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // The count is widened to long before multiplying, so bytes times 100
                        // cannot overflow int. For example, 5,000,000 of 20,000,000 bytes gives
                        // 25.
                        i = (int) (((long) i) * 100 / totalSize);
                        // On success the percentage is replaced by -1 and the flag is cleared, so
                        // this is the last update sent.
                        if (AppUtils.getStatus(cursor) == DownloadManager.STATUS_SUCCESSFUL) {
                            VideoDownloadHelper.downloadStarted = false;
                            i = -1;
                        } else if (AppUtils.getStatus(cursor) == DownloadManager.STATUS_FAILED) {
                            // -2 is the failure marker ProgressUpdater checks for.
                            VideoDownloadHelper.downloadStarted = false;
                            i = -2;
                        }
                        VideoDownloadHelper.postProgressUpdate(i, this.fileName);
                    } else {
                        // No row: the download was removed, so it ends as a failure.
                        VideoDownloadHelper.downloadStarted = false;
                        VideoDownloadHelper.postProgressUpdate(-2, this.fileName);
                    }
                } finally {
                    // Closes each pass's cursor, even when reading a column throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
