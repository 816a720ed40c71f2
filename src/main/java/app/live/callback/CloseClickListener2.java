/*
 * Click handler that closes the live-preparation screen: it hides the tag group and the soft
 * keyboard, then finishes the host activity.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.LivePrepareFragment;

public class CloseClickListener2 implements View.OnClickListener {
    public final LivePrepareFragment owner;

    public CloseClickListener2(LivePrepareFragment livePrepareFragment) {
        this.owner = livePrepareFragment;
    }

    @Override
    public void onClick(View view) {
        String tag = LivePrepareFragment.TAG;
        // Both hides run before finish(), while the activity is still running.
        this.owner.hideTagGroup();
        this.owner.hideKeyboard();
        this.owner.hostActivity.finish();
    }
}
