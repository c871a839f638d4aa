/*
 * Turns a finished-download broadcast into a notification that opens the app when tapped.
 * onReceive checks the action, builds an intent for TikiMainActivity_Status carrying the "hello"
 * extra, wraps it in a PendingIntent and passes it to postNotification. postNotification makes
 * sure the channel exists before notifying, and MyReceiver_status also calls it with its own id
 * and target.
 */
package com.selvotix.tikivideostatus.TikiServices;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;

/**
 * Registered by MyApplication for DOWNLOAD_COMPLETE. The notification opens the main screen with
 * the hello extra, which shows the My Download tab.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    /**
     * Every notification from postNotification uses this one channel id, both when creating the
     * channel and when building, so the two must stay the same.
     */
    static final String CHANNEL_ID = "tiki_status";
    /**
     * Differs from MyReceiver_status's id 2, so a download notification and the daily one never
     * replace each other.
     */
    private static final int NOTIFICATION_ID = 1;

    final Context context;

    public DownloadCompleteReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored and nothing is posted.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            Intent open = new Intent(context, TikiMainActivity_Status.class);
            open.putExtra("hello", "download");
            // NEW_TASK is needed because the notification starts the activity from outside any
            // activity.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT means each later download reuses the same
            // PendingIntent and refreshes its extras instead of adding another one.
            PendingIntent pending = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
            postNotification(context, NOTIFICATION_ID, "Video downloaded", pending);
        }
    }

    /**
     * Posts on the app's one channel, creating it first on API 26 and later.
     */
    static void postNotification(Context context, int id, String text, PendingIntent contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one with an id that already exists on each
        // call does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.splash)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Posting again under the same id replaces the earlier notification rather than stacking a
        // new one.
        manager.notify(id, builder.build());
    }
}
