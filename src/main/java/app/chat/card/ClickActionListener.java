/*
 * Maps a fixed action id to a click response: ids 0 to 2 do nothing, id 3 shows a string-resource
 * toast, and any other id reads a static field and returns. The five shared constants cover ids 0
 * to 4, so callers can reuse them instead of building new listeners.
 */
package app.chat.card;

import android.view.View;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;

import app.AppRuntime;
import app.util8.ToastCompat;

public final class ClickActionListener implements View.OnClickListener {

    public static final ClickActionListener IDLE_ACTION = new ClickActionListener(0);
    public static final ClickActionListener PENDING_ACTION = new ClickActionListener(1);
    public static final ClickActionListener RETRY_ACTION = new ClickActionListener(2);
    public static final ClickActionListener TOAST_ACTION = new ClickActionListener(3);
    public static final ClickActionListener SKIP_ACTION = new ClickActionListener(4);

    public final int actionId;

    public ClickActionListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        // Negative ids and ids above 4 also fall through to the default branch.
        switch (actionId) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                ToastCompat.showResToast(AppRuntime.getContext(), R.string.ggyyuu,
                        0);
                break;
            default: {
                int guideValue = ChatMessageListController.GuideMessageViewHolder.v1;
                return;
            }
        }
    }
}
