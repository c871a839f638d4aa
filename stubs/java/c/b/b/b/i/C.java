// Stand-in for ExoPlayer 2's MediaSource: gives the URI to play for a window.
package c.b.b.b.i;

import android.net.Uri;

public interface C {
    /** The URI of the given window. */
    Uri a(int window);
}
