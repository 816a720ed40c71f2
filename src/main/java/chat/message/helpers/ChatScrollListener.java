/*
 * Keeps the chat list controller's auto-scroll flag and unread marker in step with the user's
 * scrolling. On every scroll state change it re-reads whether the list sits at the bottom. Once
 * the last visible row reaches the first unread position, it clears that position and hides the
 * unread view.
 */
package chat.message.helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.video.chat.msgcontent.ChatMessageListController;

public class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ChatMessageListController controller;

    public ChatScrollListener(ChatMessageListController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Re-evaluated on each state change, so auto-scroll turns back on as soon as the user
        // settles at the bottom.
        controller.autoScroll = controller.isAtBottom();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            // An unreadStartIndex of -1 means no unread marker; any position passes this test, so
            // the reset and the hide call repeat harmlessly.
            if (last >= controller.unreadStartIndex) {
                controller.unreadStartIndex = -1;
                ChatMessageListController.updateUnreadView(controller, false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
