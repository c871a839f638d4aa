package app.animation;

/**
 * Told by AnimationEndListener when its animation ends or is cancelled.
 */
public interface AnimationHost {
    void onAnimationFinished();
}
