/*
 * Click handler that collapses the owner's tag group first, then opens the privilege dialog for
 * that same fragment through its static helper.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.LivePrepareFragment;

public class ActionClick implements View.OnClickListener {

    public final LivePrepareFragment owner;

    public ActionClick(LivePrepareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideTagGroup();
        LivePrepareFragment.showPrivilegeDialog(owner);
    }

}
