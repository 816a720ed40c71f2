package app.listeners;

import android.view.View;

import app.launch.ShareFriendFragment;

/**
 * The close button of the share fragment's confirm dialog: closes the dialog.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final ShareFriendFragment page;
    public final int which;

    public CloseClickListener(ShareFriendFragment page, int which) {
        this.page = page;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (page.shareDialog != null) {
            page.shareDialog.dismiss();
        }
    }
}
