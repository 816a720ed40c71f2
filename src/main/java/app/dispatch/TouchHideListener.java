package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import app.chat4.ChatActivity;

/**
 * A touch on the chat's message area hides the keyboard and the open input panels; the touch goes on.
 */
public class TouchHideListener implements View.OnTouchListener {
    public final ChatActivity activity;

    public TouchHideListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.resetBottomMenu();
        }
        return false;
    }
}
