/*
 * Animation callback whose three methods all do nothing, for places that need a listener but no
 * reaction.
 */
package app.rentebex;

import animation.LiveAnimView;

public final class NoOpTimerListener implements LiveAnimView.AnimationCallback {
    @Override public void onLoopComplete(int loop, boolean all) {}
    @Override public void onFinished(int ordinal) {}
    @Override public void onStart() {}
}
