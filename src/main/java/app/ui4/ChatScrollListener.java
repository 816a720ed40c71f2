/*
 * Watches chat list scrolling to switch pull-to-refresh on or off and to close the input panel
 * after a real scroll.
 */
package app.ui4;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.input.WhisperChatFragment;
import app.util8.DisplayUtils;

public class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final WhisperChatFragment fragment;

    public ChatScrollListener(WhisperChatFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // Top of the last child: refresh is enabled only while it is at or below the list top, and
        // an empty list counts as 0, which enables it.
        int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(recyclerView.getChildCount() - 1).getTop();
        WhisperChatFragment chatFragment = fragment;
        chatFragment.refreshLayout.setEnabled(top >= 0);
        // The vertical delta must exceed 2dp in pixels before the panel is closed, so tiny jitters
        // leave it open.
        if (Math.abs(i2) > DisplayUtils.dpToPx(2.0f)) {
            chatFragment.inputPanel.handleBack();
        }
    }
}
