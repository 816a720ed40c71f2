/*
 * Hides the chat search keyboard on each touch event delivered to the attached view.
 */
package app.search.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.hl.search.fragment.ChatSearchFragment;

public class ChatSearchTouchListener implements View.OnTouchListener {

    public final ChatSearchFragment chatSearchFragment;

    public ChatSearchTouchListener(ChatSearchFragment chatSearchFragment) {
        this.chatSearchFragment = chatSearchFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        chatSearchFragment.hideKeyboard();
        // False leaves the touch unconsumed, so the view's normal touch handling still runs.
        return false;
    }

}
