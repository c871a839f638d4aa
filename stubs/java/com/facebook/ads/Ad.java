// Stand-in for Facebook Audience Network's Ad, with the load config all three ad classes share.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {
    class LoadConfigBuilder {
        private AdListener listener;

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    class LoadConfig {
        final AdListener listener;

        LoadConfig(AdListener listener) {
            this.listener = listener;
        }

        /** Answers the load on the main looper: loaded with AudienceNetworkAds.fill, else no fill. */
        void answer(Ad ad) {
            Handler main = new Handler(Looper.getMainLooper());
            if (AudienceNetworkAds.fill) {
                main.post(() -> listener.onAdLoaded(ad));
            } else {
                main.post(() -> listener.onError(ad, AdError.NO_FILL));
            }
        }
    }
}
