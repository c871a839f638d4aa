// Stand-in for Google Mobile Ads' AdRequest: carries nothing.
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
