// Stand-in for ExoPlayer 2's SimpleExoPlayer: hands playback on to android.media.MediaPlayer.
package c.b.b.b;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import c.b.b.b.i.C;

public class ca {
    private static final String TAG = "ExoPlayerStandIn";

    private final Context context;
    private final MediaPlayer player = new MediaPlayer();
    private boolean playWhenReady;
    private int window;
    private long positionMs;
    private boolean prepared;

    ca(Context context) {
        this.context = context;
    }

    /** setPlayWhenReady; applied when the source is prepared. */
    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** seekTo(window, position); applied when the source is prepared. */
    public void a(int window, long positionMs) {
        this.window = window;
        this.positionMs = positionMs;
    }

    /** prepare(source, resetPosition, resetState): plays the source's URI at the current window. */
    public void a(C source, boolean resetPosition, boolean resetState) {
        try {
            player.setDataSource(context, source.a(window));
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.seekTo((int) positionMs);
                if (playWhenReady) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Source error", e);
        }
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : positionMs;
    }

    /** getCurrentWindowIndex. */
    public int x() {
        return window;
    }

    /** getPlayWhenReady. */
    public boolean G() {
        return playWhenReady;
    }

    /** release. */
    public void b() {
        player.release();
    }
}
