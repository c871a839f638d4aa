// Stand-in for Google Mobile Ads' AdView: an empty banner that answers no fill unless a test sets d.fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private b_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(d_2 request) {
        Handler main = new Handler(Looper.getMainLooper());
        if (d.fill) {
            main.post(() -> listener.e());
        } else {
            main.post(() -> listener.a(3));
        }
    }
}
