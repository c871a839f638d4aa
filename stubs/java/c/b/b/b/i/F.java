// Stand-in for ExoPlayer 2's ExtractorMediaSource: one URI.
package c.b.b.b.i;

import android.net.Uri;

import c.b.b.b.l.t;

public class F implements C {
    private final Uri uri;

    F(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri a(int window) {
        return uri;
    }

    /** ExtractorMediaSource.Factory. */
    public static class a_2 {
        /** MediaPlayer reads the URI itself, so the data source factory is not kept. */
        public a_2(t dataSourceFactory) {
        }

        /** createMediaSource(uri). */
        public F a(Uri uri) {
            return new F(uri);
        }
    }
}
