/*
 * Click handler for the live preparation screen that moves input to the title field. It hides the
 * tag group, focuses the title box and shows the keyboard, then runs the static clearTitleFocus on
 * the fragment as the last step.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.LivePrepareFragment;

public class FocusClickListener implements View.OnClickListener {
    public final LivePrepareFragment searchFragment;

    public FocusClickListener(LivePrepareFragment livePrepareFragment) {
        this.searchFragment = livePrepareFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.searchFragment.hideTagGroup();
        this.searchFragment.titleEdit.requestFocus();
        this.searchFragment.showKeyboard();
        LivePrepareFragment.clearTitleFocus(this.searchFragment);
    }
}
