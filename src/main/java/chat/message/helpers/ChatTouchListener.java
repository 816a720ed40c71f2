/*
 * Pauses auto-scroll while the user drags the chat list. Each move event turns autoScroll off and
 * restarts a five-second delay before the controller's scrollRunnable runs, so it fires only five
 * seconds after the last move.
 */
package chat.message.helpers;

import android.view.MotionEvent;
import android.view.View;

import com.valnelor.video.chat.msgcontent.ChatMessageListController;

public class ChatTouchListener implements View.OnTouchListener {
    public final ChatMessageListController controller;

    public ChatTouchListener(ChatMessageListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            controller.handler.removeCallbacks(controller.scrollRunnable);
            controller.handler.postDelayed(controller.scrollRunnable, 5 * 1000L);
            controller.autoScroll = false;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls normally.
        return false;
    }
}
