// Stand-in for Google Mobile Ads' AdLoader: answers no fill unless a test sets d.fill, then gives a "Test ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j;

public class AdLoader {
    private final j.b_2 onLoaded;
    private final b_2 listener;

    AdLoader(j.b_2 onLoaded, b_2 listener) {
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    /**
     * Nothing is requested: this stub posts its answer on the main looper, decided only by d.fill,
     * where the real loader fetches an ad.
     */
    public void loadAd(d_2 request) {
        Handler main = new Handler(Looper.getMainLooper());
        if (d.fill) {
            main.post(() -> {
                onLoaded.a(new j("Test ad"));
                if (listener != null) listener.e();
            });
        } else if (listener != null) {
            main.post(() -> listener.a(3));
        }
    }

    public static class Builder {
        private j.b_2 onLoaded;
        private b_2 listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(j.b_2 onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(b_2 listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(onLoaded, listener);
        }
    }
}
