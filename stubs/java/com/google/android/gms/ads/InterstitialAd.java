// Stand-in for Google Mobile Ads' InterstitialAd: answers no fill unless a test sets d.fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private b_2 listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a(d_2 request) {
        if (d.fill) {
            loaded = true;
            main.post(() -> listener.e());
        } else {
            main.post(() -> listener.a(3));
        }
    }

    /** Shows the ad if one is loaded: it opens, then closes. */
    public void c() {
        if (loaded) {
            loaded = false;
            main.post(() -> {
                listener.c();
                listener.a();
            });
        }
    }

    public boolean isLoaded() {
        return loaded;
    }
}
