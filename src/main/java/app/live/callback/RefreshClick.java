/*
 * Click handler that opens the live prepare fragment's tag dialog; the clicked view is ignored.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.LivePrepareFragment;

public class RefreshClick implements View.OnClickListener {
    public final LivePrepareFragment owner;

    public RefreshClick(LivePrepareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showTagDialog();
    }

}
