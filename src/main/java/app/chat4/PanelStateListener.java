/*
 * Reacts to the soft keyboard opening and closing by updating the chat view's keyboard flag,
 * panels, quick list and voice toggle callback.
 */
package app.chat4;

import android.view.View;

import app.widget5.KeyboardVisibilityWatcher;

/**
 *chat输入面板键盘监听
 */
public class PanelStateListener implements KeyboardVisibilityWatcher.KeyboardListener {
    public final LetterChatView owner;

    public PanelStateListener(LetterChatView owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        owner.keyboardShown = false;
        LetterChatView.setShowKeyboardOf(owner, false);
        if (owner.quickList != null) {
            // When the keyboard is hidden, the quick list is shown unless the owner says to hide
            // it.
            owner.quickList.setVisibility(owner.shouldHideQuickList() ? View.GONE : View.VISIBLE);
        }
        if (owner.keyboardCallback != null) {
            owner.keyboardCallback.onVoiceToggled(false);
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        owner.keyboardShown = true;
        // Other input panels are closed first, so they and the keyboard are not shown at once.
        owner.hidePanels();
        LetterChatView.setShowKeyboardOf(owner, true);
        if (owner.keyboardCallback != null) {
            owner.keyboardCallback.onVoiceToggled(true);
        }
        if (owner.quickList != null) {
            // INVISIBLE keeps the quick list's space in the layout while the keyboard is up, where
            // GONE would collapse it.
            owner.quickList.setVisibility(owner.shouldHideQuickList() ? View.GONE : View.INVISIBLE);
        }
    }
}
