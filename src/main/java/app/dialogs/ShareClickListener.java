/*
 * Click handler set on ShareDialog's okView; it reads the dialog's checkView state and its
 * DismissListener, which it treats as a UserCard.DialogCallback.
 */
package app.dialogs;

import android.view.View;

import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.ui.anim.CommonHelper;

import app.net3.UserManager;

import social.ui.UserCard;

/**
 * Confirm button: dismisses the dialog, stores the option when it is selected
 * and then calls the helper with the item's user id.
 */
public class ShareClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public ShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ShareDialog.DismissListener closeListener = dialog.dismissListener2;
        // Without a listener the click only closes the dialog.
        if (closeListener != null) {
            boolean share = dialog.checkView.isSelected();
            // Any other DismissListener implementation fails here with ClassCastException.
            UserCard.DialogCallback listener = (UserCard.DialogCallback) closeListener;
            if (share) {
                // Store lookup uses the owner context reached through the callback's outer page.
                PrefsStore store = PrefsStore.getInstance(
                        listener.outer.page.owner.context);
                ChatHelper.appendAndSubmit("", "",
                        androidx.browser.trusted.p_2.c(store, UserManager.instance.getUserId()),
                        "", "", store, true);
            }
            // Runs whether or not the option was selected; the context comes from the callback's
            // anchor view.
            CommonHelper.startChatActivity(listener.anchorView.getContext(),
                    listener.outer.item.userId, 204);
        }
    }
}
