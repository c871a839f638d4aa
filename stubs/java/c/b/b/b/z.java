// Stand-in for ExoPlayer 2's ExoPlayerFactory: makes a player backed by android.media.MediaPlayer.
package c.b.b.b;

import android.content.Context;

public class z {
    /** newSimpleInstance(context). */
    public static ca a(Context context) {
        return new ca(context);
    }
}
