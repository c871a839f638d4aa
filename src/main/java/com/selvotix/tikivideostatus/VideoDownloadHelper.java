/*
 * Static helper that either downloads a chosen video through DownloadManager or, when the file is
 * already on disk, shares it. All of its state is static. The constructor sets the activity and
 * the DownloadRecordStore, setSelectedVideo sets videoList, videoUrl and downloadedFile, and
 * startDownload reads them, so calls must follow that order. A download enqueues a request, shows
 * a progress dialog and starts a DownloadProgressPoller thread, which reaches the UI through
 * postProgressUpdate. The share methods send an ACTION_SEND intent whose stream is a FileProvider
 * URI above API 23 and a file URI otherwise.
 */
package com.selvotix.tikivideostatus;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiVideoPlayerActivity;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.model.VideoItem;

import java.io.File;
import java.util.List;

public class VideoDownloadHelper {
    /**
     * Created by the constructor and used by startDownload, so it stays null until a helper has
     * been constructed.
     */
    static com.selvotix.tikivideostatus.TikiServices.DownloadRecordStore store;
    /**
     * Set by setSelectedVideo only when the file exists on disk; startDownload downloads when it
     * is null and shares when it is not. If the selected URL is null or empty, setSelectedVideo
     * leaves the previous value in place.
     */
    static public File downloadedFile;
    /**
     * Holds the URL of the last video passed to setSelectedVideo; startDownload uses it rather
     * than the item at its own index.
     */
    static public String videoUrl = "";
    static public DownloadManager downloadManager;
    static public DownloadManager.Request downloadRequest;
    static public ProgressDialog progressDialog;
    /**
     * Set to true only after enqueue succeeds; nothing here resets it.
     */
    static public boolean downloadStarted;

    static public List<VideoItem> videoList;
    /**
     * Serves every method as context, as the source of the download service, as the dialog owner
     * and as the launcher. Each new helper replaces it, so the most recent activity wins.
     */
    static public Activity activity;

    /**
     * Only assigns statics, so constructing a helper points every static method at the new
     * activity and a new record store.
     */
    public VideoDownloadHelper(Activity activity_name) {
        activity = activity_name;
        store = new com.selvotix.tikivideostatus.TikiServices.DownloadRecordStore(activity);
    }

    /**
     * Reads the image URL from the shared videoList, not from the list passed in, so
     * setSelectedVideo or startDownload must have set it first. Spaces become %20 before Picasso
     * hands the bitmap to a BitmapSaveTarget built with the passed list and index.
     */
    public static void preloadVideo(List<VideoItem> videoItem, int status_no) {
        String uu = videoList.get(status_no).getImgUrl().replace(" ", "%20");
        Log.e("dddd....hh.......", "uu :::: " + uu);
        com.squareup.picasso.Picasso.with(activity).load(uu).into(new BitmapSaveTarget(videoItem, status_no));
    }

    public static void setSelectedVideo(List<VideoItem> videoItem, int status_no) {
        videoList = videoItem;
        videoUrl = videoList.get(status_no).getVideoUrl();
        String str = videoUrl;
        Log.d("HHHH....", "...............SelectedVideo.getVideourl() :: " + videoList.get(status_no).getVideoUrl());
        Log.d("HHHH....", "...............GetPostUrl :: " + videoUrl);

        if (str != null && !str.equals("")) {
            str = str.replace(" ", "%20");
            // Keeps the extension from the last dot on. For example, a URL ending in "clip
            // one.mp4" becomes "clip%20one.mp4" and yields ".mp4", and an item named "Sad..Song"
            // maps to the file name "SadSong.mp4".
            str = str.substring(str.lastIndexOf("."));

            Log.d("HHHH....", "...............str :: " + str);
            File file = AppUtils.getDownloadFile(videoList.get(status_no).getName().replace("..", "").concat(str));

            // Only a file that exists is remembered; otherwise null tells startDownload to fetch
            // it.
            if (file.exists()) {
                downloadedFile = AppUtils.getDownloadFile(videoList.get(status_no).getName().replace("..", "").concat(str));
            } else {
                downloadedFile = null;
            }

            Log.d("HHHH....", "...............DownloadedFile :: " + downloadedFile);
        }
    }

    public static void startDownload(List<VideoItem> item_list, int status_no) {
        if (downloadedFile == null) {
            videoList = item_list;

            try {
                VideoItem svm = videoList.get(status_no);
                // The record is inserted before the request is built, and nothing in the catch
                // below undoes the insert.
                store.insertVideo(svm);
                Log.e("dddd....hh.......", "....svm.getName() ::: " + svm.getName());

                AppUtils.showToast(activity, "Downloading Started...");
                // The dialog has a maximum of 100 and cannot be cancelled, so the back key cannot
                // close it; in this code, only the catch below dismisses it.
                progressDialog = new ProgressDialog(activity, R.style.MyAlertDialogStyle);
                progressDialog.setMax(100);
                progressDialog.setMessage("Downloading....");
                progressDialog.setTitle(videoList.get(status_no).getName());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Uses the static videoUrl from setSelectedVideo, not the URL of the item at
                // status_no.
                String str = videoUrl;
                if (str != null) {
                    str = str.replace(" ", "%20");
                }
                // A URL with no dot makes lastIndexOf return -1, and substring throws; the catch
                // then closes the dialog and shows the retry toast.
                String fileExt = str.substring(str.lastIndexOf("."));
                Uri uri = Uri.parse(str);

                // Follows the same naming rule as setSelectedVideo (name without "..", plus
                // extension), so the finished file can be matched on a later selection.
                String downloadFileName = videoList.get(status_no).getName().replace("..", "").concat(fileExt);

                downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadRequest = new DownloadManager.Request(uri);
                downloadRequest.setTitle(videoList.get(status_no).getName().concat("\n Downloading.."));
                downloadRequest.setVisibleInDownloadsUi(true);

                // Creates the app folder under the external storage root. When mkdirs returns
                // false, which also happens if the folder already exists, mkdir is tried once
                // more.
                File file = new File(String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + TikiMainActivity_Status.appFolderName);
                if (!file.mkdirs()) {
                    file.mkdir();
                }

                downloadRequest.setDestinationInExternalPublicDir(TikiMainActivity_Status.appFolderName.concat("/"), downloadFileName);
                // The returned id is what the progress thread uses to follow this download.
                long downloadId = downloadManager.enqueue(downloadRequest);
                downloadStarted = true;
                trackDownloadProgress(downloadId, videoList.get(status_no).getName().replace("..", ""));
            } catch (Exception e) {
                e.printStackTrace();
                // The download did not start: close its dialog and say so.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                AppUtils.showToast(activity, "Oops!! Please try after some time");
            }
        } else {
            // Already on disk: savedVideoCount is reset to 0 and the file is shared according to
            // TikiVideoPlayerActivity.shareTarget. A value of 1 opens a general chooser, 2 uses
            // the target-package share, and any other value shows only the toast.
            TikiMainActivity_Status.savedVideoCount = 0;
            AppUtils.showToast(activity, "Your video already downloaded!");

            if (TikiVideoPlayerActivity.shareTarget == 1)
                shareVideoFile(downloadedFile);
            else if (TikiVideoPlayerActivity.shareTarget == 2)
                shareToWhatsApp(downloadedFile);
        }
    }

    private static void shareVideoFile(File vfile) {
        Uri shareVideoUri = null;
        if (Build.VERSION.SDK_INT > 23) {
            shareVideoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", vfile);
        } else {
            shareVideoUri = Uri.parse("file://" + vfile.getAbsolutePath());
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareVideoUri);
        // Adds a text line with the app's store page, built from getPackageName().
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Download this app touch on below link: \n\n https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, "Share Video File"));
    }

    /**
     * Starts one new thread per call, running DownloadProgressPoller with the download id and the
     * name without an extension; nothing here stops or joins that thread.
     */
    public static void trackDownloadProgress(final long downloadId, final String videoName) {
        Thread thread = new Thread(new DownloadProgressPoller(downloadId, videoName));
        thread.start();
    }

    /**
     * Posts a ProgressUpdater that carries the progress value onto the activity's UI thread,
     * because views may only be changed there.
     */
    static public void postProgressUpdate(final int progress, final String videoName) {
        activity.runOnUiThread(new ProgressUpdater(progress));
    }



    /**
     * Same intent as shareVideoFile, but it takes a path string and is public. The File is built
     * from the path with no existence check before FileProvider is asked for a URI.
     */
    public static void shareVideoPath(String path) {
        final File vfile = new File(path);

        Uri shareVideoUri = null;
        if (Build.VERSION.SDK_INT > 23) {
            shareVideoUri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".provider", vfile);
        } else {
            shareVideoUri = Uri.parse("file://" + vfile.getAbsolutePath());
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Download this app touch on below link: \n\n https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareVideoUri);  //uri path
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        activity.startActivity(Intent.createChooser(shareIntent, "Share Video File"));
    }



    /**
     * Checks with AppUtils.isAppInstalled that the target package is present. setPackage then
     * limits the chooser to that package; if the package is absent, only a short toast is shown.
     */
    private static void shareToWhatsApp(File vfile) {
        if (AppUtils.isAppInstalled(activity, "com.whatsapp")) {
            Uri fileUri = null;
            if (Build.VERSION.SDK_INT > 23) {
                fileUri = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".provider", vfile);
            } else {
                fileUri = Uri.parse("file://" + vfile.getAbsolutePath());
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setType("video/*");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Download this app touch on below link: \n\n https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            shareIntent.setPackage("com.whatsapp");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, "Share Video File"));
        } else {
            Toast.makeText(activity, "WhatsApp not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Path-based form of shareToWhatsApp; the File is created only after the package check passes.
     */
    public static void shareToWhatsAppPath(String path) {
        if (AppUtils.isAppInstalled(activity, "com.whatsapp")) {
            final File vfile = new File(path);

            Uri shareVideoUri = null;
            if (Build.VERSION.SDK_INT > 23) {
                shareVideoUri = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".provider", vfile);
            } else {
                shareVideoUri = Uri.parse("file://" + vfile.getAbsolutePath());
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareVideoUri);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Download this app touch on below link: \n\n https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            shareIntent.setType("video/*");
            shareIntent.setPackage("com.whatsapp");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, "Share Video File"));
        } else {
            Toast.makeText(activity, "WhatsApp not found", Toast.LENGTH_SHORT).show();
        }
    }

}
