/*
 * Dismisses the chat search keyboard when the attached view is touched.
 */
package app.search.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.hl.search.fragment.ChatSearchFragment;

public class ChatSearchTouchDismissListener implements View.OnTouchListener {

    public final ChatSearchFragment chatSearchFragment;

    public ChatSearchTouchDismissListener(ChatSearchFragment chatSearchFragment) {
        this.chatSearchFragment = chatSearchFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        chatSearchFragment.hideKeyboard();
        // Returning false lets the event continue to the view, so touches still scroll or click as
        // usual.
        return false;
    }

}
