package app.dispatch;

import android.view.View;

import app.chat4.ChatActivity;

/**
 * A click outside the half-screen chat: the chat slides out and closes.
 */
public class CloseClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public CloseClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeWithAnimation();
    }
}
