// Stand-in for ExoPlayer 2's ConcatenatingMediaSource: one window per source, in turn.
package c.b.b.b.i;

import android.net.Uri;

public class v implements C {
    private final C[] sources;

    public v(C[] sources) {
        this.sources = sources;
    }

    @Override
    public Uri a(int window) {
        return sources[window].a(0);
    }
}
