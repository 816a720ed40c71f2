/*
 * Touch listener that passes the touched view's tag to the replay-end fragment's icon action on
 * ACTION_DOWN and consumes every touch event.
 */
package app.live.callback;

import android.view.MotionEvent;
import android.view.View;

import app.live.ui3.ReplayEndFragment;

public class TagTouchListener2 implements View.OnTouchListener {
    public final ReplayEndFragment owner;

    public TagTouchListener2(ReplayEndFragment replayEndFragment) {
        this.owner = replayEndFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN. Null views or events are skipped but still consumed.
        if (!(view == null || motionEvent == null || motionEvent.getAction() != 0)) {
            ReplayEndFragment.dispatchIconAction(this.owner, view.getTag());
        }
        return true;
    }
}
