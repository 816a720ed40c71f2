/*
 * Reacts to the keyboard hiding by moving the input view's state from 0 to -1; any other state,
 * and the keyboard showing, are left alone.
 */
package app.ui4;

import app.chat.input.ChatInputView;
import app.widget5.KeyboardVisibilityWatcher;

public class PageStateListener implements KeyboardVisibilityWatcher.KeyboardListener {
    public final ChatInputView input;

    public PageStateListener(ChatInputView view) {
        input = view;
    }

    @Override
    public void onKeyboardHidden(int i) {
        if (input.state == 0) {
            input.state = -1;
        }
    }

    @Override
    public void onKeyboardShown(int i) {}
}
