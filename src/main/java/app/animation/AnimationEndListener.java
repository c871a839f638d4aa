package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final AnimationHost host;

    AnimationEndListener(AnimationHost host) {
        this.host = host;
    }

    /**
     * Also runs after cancel(), so the host is notified when an animation is cancelled too.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Notify the host once, then detach so this listener does not fire again
        host.onAnimationFinished();
        animation.removeListener(this);
    }
}
