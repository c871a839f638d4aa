// Stand-in for Glide 4's RequestOptions: keeps only the placeholder (Picasso does its own caching).
package c.a.a.g;

import c.a.a.c.b.n;

public class d_2 {
    public final int placeholder;

    private d_2(int placeholder) {
        this.placeholder = placeholder;
    }

    /** diskCacheStrategyOf(strategy). */
    public static d_2 b(n strategy) {
        return new d_2(0);
    }

    /** placeholder(resId). */
    public d_2 a(int placeholder) {
        return new d_2(placeholder);
    }
}
