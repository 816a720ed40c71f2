/*
 * Hides the chat search keyboard whenever the view this listener is attached to receives a touch
 * event.
 */
package app.search.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.hl.search.fragment.ChatSearchFragment;

import util.strings.StringDecoder;

public class ChatSearchLoggingTouchListener implements View.OnTouchListener {

    public final ChatSearchFragment chatSearchFragment;

    public ChatSearchLoggingTouchListener(ChatSearchFragment chatSearchFragment) {
        this.chatSearchFragment = chatSearchFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        chatSearchFragment.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the view's own scrolling and click
        // handling still receive it.
        return false;
    }

}
