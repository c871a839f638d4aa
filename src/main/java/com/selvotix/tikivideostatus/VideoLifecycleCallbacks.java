/*
 * Subclass of a_2 whose empty constructor and a() override only defer to the parent.
 */
package com.selvotix.tikivideostatus;

 final class VideoLifecycleCallbacks extends com.google.android.gms.ads.n.a_2 {
    VideoLifecycleCallbacks() {
    }

    @Override
    public void a() {
        super.a();
    }
}
