// Stand-in for ExoPlayer 2's DefaultDataSourceFactory: MediaPlayer opens the data itself, so it holds nothing.
package c.b.b.b.l;

import android.content.Context;

public class t {
    public t(Context context, String userAgent) {
    }
}
