package app.dispatch;

import android.view.View;

import app.chat4.ChatActivity;

/**
 * A click on a view of the chat screen, handed to the screen's own click handling (type 0).
 */
public class ClickDispatcher2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickDispatcher2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            ((ChatActivity) target).onClick(view);
        }
    }
}
