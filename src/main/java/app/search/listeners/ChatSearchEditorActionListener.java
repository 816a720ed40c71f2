/*
 * Hides the chat search fragment's keyboard whenever its text field reports an editor action, such
 * as the IME action key.
 */
package app.search.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.hl.search.fragment.ChatSearchFragment;

public class ChatSearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ChatSearchFragment chatSearchFragment;

    public ChatSearchEditorActionListener(ChatSearchFragment chatSearchFragment) {
        this.chatSearchFragment = chatSearchFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        chatSearchFragment.hideKeyboard();
        // Returning true marks the action as handled, so the field's default editor action does
        // not run after the keyboard is hidden.
        return true;
    }

}
