/*
 * Application class that installs multidex and makes three calls on wc while the base context is
 * attached. In onCreate it then registers one DownloadCompleteReceiver for DownloadManager's
 * download-complete broadcast.
 */
package com.selvotix.tikivideostatus;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.onesignal.wc;
import com.selvotix.tikivideostatus.TikiServices.DownloadCompleteReceiver;

public class MyApplication extends Application {

    Context appContext;
    private DownloadCompleteReceiver downloadReceiver;
    private boolean receiverRegistered;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext, before the other setup calls
        // in this method.
        androidx.multidex.MultiDex.install(this);
        wc.a(wc.h.VERBOSE, wc.h.NONE);
        // OneSignal Initialization
        // The application context is still null here; the application itself is the context.
        wc.b(this);
        wc.f("YOUR_ONESIGNAL_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // The flag stops this instance from registering the receiver a second time.
        if (!this.receiverRegistered){
            Log.d("aaaaa.....","......AnalyticsApplication....if.......onCreate....");
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            this.downloadReceiver = new DownloadCompleteReceiver(this);
            registerReceiver(this.downloadReceiver, intentFilter);
            this.receiverRegistered = true;
        }
    }
}
