// Stand-in for Google Mobile Ads' VideoController: the stand-in ads hold no video, so no callback comes.
package com.google.android.gms.ads;

public class n {
    public void setVideoLifecycleCallbacks(a_2 callbacks) {
    }

    public abstract static class a_2 {
        /** Video ended. */
        public void a() {
        }
    }
}
