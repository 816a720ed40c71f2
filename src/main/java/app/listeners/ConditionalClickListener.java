/*
 * Routes a click on the share page by the mode given at construction. Modes 0 and 1 submit the
 * share. Any other mode dismisses the share dialog if one exists.
 */
package app.listeners;

import android.view.View;

import app.launch.ShareFriendFragment;

public final class ConditionalClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener instance and read on every click to pick the action.
     */
    public final int mode;
    public final ShareFriendFragment chatPage;

    public ConditionalClickListener(ShareFriendFragment page, int mode) {
        this.mode = mode;
        this.chatPage = page;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1: {
                this.chatPage.submitShare();
                break;
            }
            case 0: {
                this.chatPage.submitShare();
                break;
            }
            default: {
                // With no share dialog, a click in this mode does nothing.
                if (this.chatPage.shareDialog != null) {
                    this.chatPage.shareDialog.dismiss();
                    break;
                }
            }
        }
    }
}
