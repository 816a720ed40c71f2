/*
 * Touch listener for the replay-end screen. On each down press it passes the touched view's tag to
 * ReplayEndFragment.dispatchIconAction. It returns true for every event, so the view's own click
 * handling never runs.
 */
package app.live.callback;

import android.view.MotionEvent;
import android.view.View;

import app.live.ui3.ReplayEndFragment;

public class TagTapListener implements View.OnTouchListener {
    public final ReplayEndFragment listFragment;

    public TagTapListener(ReplayEndFragment replayEndFragment) {
        this.listFragment = replayEndFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Null views or events and any action other than ACTION_DOWN (0) are consumed without
        // dispatching.
        if (!(view == null || motionEvent == null || motionEvent.getAction() != 0)) {
            ReplayEndFragment.dispatchIconAction(this.listFragment, view.getTag());
        }
        return true;
    }
}
