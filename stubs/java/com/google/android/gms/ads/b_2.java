// Stand-in for Google Mobile Ads' AdListener: every event does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class b_2 {
    /** Closed. */
    public void a() {
    }

    /** Failed to load. */
    public void a(int errorCode) {
    }

    /** Opened. */
    public void c() {
    }

    /** Clicked. */
    public void d() {
    }

    /** Loaded. */
    public void e() {
    }

    /** Impression. */
    public void j() {
    }
}
