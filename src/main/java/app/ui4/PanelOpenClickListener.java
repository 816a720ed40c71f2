/*
 * On click, tells the owner behind the fragment's callback that the panel was dismissed.
 */
package app.ui4;

import android.view.View;

import app.chat.input.WhisperChatFragment;
import app.chat.input.WhisperTabsFragment.DismissHolder;
import chat.session.ChatEventMarker;

public class PanelOpenClickListener implements View.OnClickListener {
    public final WhisperChatFragment fragment;

    public PanelOpenClickListener(WhisperChatFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View view) {
        ChatEventMarker chatEventMarker = fragment.callback;
        if (chatEventMarker != null) {
            // The callback must be a DismissHolder, because the cast throws for any other type; a
            // null callback makes the click do nothing.
            DismissHolder dismissHolder = (DismissHolder) chatEventMarker;
            dismissHolder.outer.onDismissed();
        }
    }
}
