/*
 * Handles editor actions by returning false, so the text view applies its default behaviour to
 * every action.
 */
package app.ui4;

import android.view.KeyEvent;
import android.widget.TextView;

import app.chat.input.ChatInputView;

public class EditorActionListener implements TextView.OnEditorActionListener {
    public EditorActionListener(ChatInputView view) {}

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return false;
    }
}
