// Stand-in for Glide 4's Glide entry point: hands image loading on to Picasso.
package c.a.a;

import android.app.Activity;
import android.content.Context;

public class c_2 {
    /** Glide.with(Activity). */
    public static m a(Activity activity) {
        return new m(activity);
    }

    /** Glide.with(Context). */
    public static m b(Context context) {
        return new m(context);
    }
}
