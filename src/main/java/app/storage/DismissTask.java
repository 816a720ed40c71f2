/*
 * Dismiss handler that detaches a CacheWebView from its container, then clears the owner's view
 * reference.
 */
package app.storage;

import app.live.ui.ViewHolderRef;

public class DismissTask extends PageEventListener {
    public final ShareUtils.FileRef owner;
    public final ShareUtils.ViewRef holder;
    public DismissTask(ShareUtils.FileRef owner, ShareUtils.ViewRef holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void dismiss() {
        // The casts require owner to be a ViewHolderRef and holder a ViewHolder2; the reference is
        // cleared even when no view was set.
        if (((ViewHolderRef) owner).view != null) {
            ViewHolder2 vh = (ViewHolder2) this.holder;
            vh.container.removeView(vh.view);
        }
        ((ViewHolderRef) owner).view = null;
    }
}
