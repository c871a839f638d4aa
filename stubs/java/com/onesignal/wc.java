// Stand-in for OneSignal's push SDK: no push service here, it only logs.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class wc {
    private static final String TAG = "OneSignal";

    public enum h {
        VERBOSE, NONE
    }

    /** Sets the log levels. */
    public static void a(h logLevel, h visualLevel) {
        Log.d(TAG, "log level " + logLevel + ", visual level " + visualLevel);
    }

    /** Starts the SDK, which needs a context. */
    public static void b(Context context) {
        Log.d(TAG, context == null ? "init without a context" : "init");
    }

    /** Sets the app id. */
    public static void f(String appId) {
        Log.d(TAG, "app id " + appId);
    }
}
