// Stand-in for ExoPlayer 2's Util: only SDK_INT.
package c.b.b.b.m;

import android.os.Build;

public class K {
    public static final int a = Build.VERSION.SDK_INT;
}
