/*
 * Handles a tap on the wish-list button. When the menu has a listener, it enables the fragment via
 * isEnabledFor(true), resets it, and reports event 1615. The menu is not dismissed here.
 */
package ui.chat;

import android.view.View;

import app.util2.Analytics;
import app.live.room.DialogCallbackAdapter;

public class WishListClickListener implements View.OnClickListener {
    public final ChatMenuDialog dialog;

    public WishListClickListener(ChatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ChatMenuDialog.ChatMenuListener listener = this.dialog.listener;
        if (listener != null) {
            DialogCallbackAdapter adapter = (DialogCallbackAdapter) listener;
            adapter.fragment.isEnabledFor(true);
            adapter.fragment.onReset();
            Analytics.report(1615);
        }
    }
}
