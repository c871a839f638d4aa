// Stand-in for Google Mobile Ads' MobileAds: no ad service here; ads answer no fill unless a test sets fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d {
    public static boolean fill = false;

    public static void initialize(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }

    public interface c_2 {
        void a(b_2 status);
    }

    public static class b_2 {
    }
}
