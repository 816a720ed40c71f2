package app.gift.guide;

import android.animation.AnimatorListenerAdapter;

/** An animator listener for the gift guide's show/hide animations: callers override only the events they handle. */
public abstract class AnimatorListenerBase extends AnimatorListenerAdapter {
}
