// Stand-in for Google Mobile Ads' UnifiedNativeAd: a headline only.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.n;

public class j {
    private final String headline;

    public j(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public n getVideoController() {
        return new n();
    }

    /** Destroys the ad; the stand-in holds nothing to free. */
    public void a() {
    }

    public interface b_2 {
        void a(j ad);
    }
}
