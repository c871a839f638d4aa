/*
 * Static helpers for the screens: network and install checks, toasts, storage permission, the
 * click animation and download file paths. initialize must run before getDownloadedFile, which
 * passes the stored application context to DownloadRecordStore and then builds the path through
 * getDownloadFile under the app folder on external storage.
 */
package com.selvotix.tikivideostatus.TikiServices;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens. initialize keeps the application context, which
 * getDownloadedFile uses to open the download records.
 */
public class AppUtils {

    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Application context rather than the caller's activity, so this static reference does not
     * hold an activity after it finishes.
     */
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the stored context is checked; the argument is not read.
     */
    public static boolean isInitialized(Context context) {
        return appContext != null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, which yields false before
        // isConnected is reached.
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showNoInternetMessage(Context context) {
        showToast(context, "No internet connection");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // The exception for an unknown package is the not-installed answer; other exceptions are
        // not caught here.
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openActivity(Context context, Class<?> activityClass, String listVideo) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("list_video", listVideo);
        context.startActivity(intent);
    }

    /**
     * Today's date in the given pattern; the second argument is not used.
     */
    public static String formatDate(String pattern, String date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static boolean checkPermission(Context context) {
        // Checks only the write permission, though requestPermission asks for read and write
        // together under request code 100.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    public static Animation getClickAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.button_click);
    }

    public static int getStatus(Cursor cursor) {
        // Reads the cursor's current row, so the caller must have moved it onto a row first;
        // getColumnIndex finds the status column by name.
        return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
    }

    /**
     * The app folder on external storage, where startDownload saves.
     */
    public static File getDownloadFile(String name) {
        // Joins the external storage root, appFolderName and name: name clip.mp4 gives
        // root/appFolderName/clip.mp4.
        return new File(Environment.getExternalStorageDirectory() + File.separator
                + TikiMainActivity_Status.appFolderName, name);
    }

    /**
     * The newest download record's file, without its extension, or null when nothing was
     * recorded.
     */
    public static File getDownloadedFile(String tag) {
        // Uses the context stored by initialize; before initialize runs, appContext is null.
        String name = new DownloadRecordStore(appContext).getLastVideoName();
        Log.d(tag, "getDownloadedFile ::: " + name);
        if (name == null) {
            return null;
        }
        // Every .. pair is removed before the path is built: a recorded name ../clip.mp4 becomes
        // /clip.mp4 and is joined under the app folder.
        return getDownloadFile(name.replace("..", ""));
    }
}
