/*
 * Result listener that stores the chosen option index on the share fragment, then runs the
 * fragment's own click handling on its content view.
 */
package app.live.callback;

import app.live.ui3.ShareFragment;

import app.request.base.ResultListener;

public class OptionSelectCallback implements ResultListener {
    public final ShareFragment owner;

    public OptionSelectCallback(ShareFragment shareFragment) {
        this.owner = shareFragment;
    }

    @Override
    public void onResult(int i) {
        this.owner.selectedIndex = i;
        int request = ShareFragment.defaultRequest;
        this.owner.onClick(this.owner.contentView);
    }
}
