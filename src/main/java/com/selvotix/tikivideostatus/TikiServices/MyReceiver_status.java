/*
 * Posts the daily reminder notification each time its broadcast arrives. It reuses
 * DownloadCompleteReceiver.postNotification, so it shares that channel, and tapping it opens
 * SplashLaunchActivity in a new task.
 */
package com.selvotix.tikivideostatus.TikiServices;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvotix.tikivideostatus.SplashLaunchActivity;

/**
 * The daily alarm set by TikiSplashScreen_Status. Its notification opens the app's launcher
 * screen.
 */
public class MyReceiver_status extends BroadcastReceiver {

    /**
     * Id 2 keeps this notification apart from the download notification's id 1, so neither one
     * overwrites the other.
     */
    private static final int NOTIFICATION_ID = 2;

    public MyReceiver_status() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, SplashLaunchActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        DownloadCompleteReceiver.postNotification(context, NOTIFICATION_ID, "New video status are waiting for you", pending);
    }
}
