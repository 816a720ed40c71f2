/*
 * Loads more messages into the unfollow chat list when it scrolls to the bottom. isLoaded blocks a
 * second load while one is under way, and nothing loads once the manager reports bottomEmpty.
 * During loading the content is scrolled by 40dp to show a progress area. UnFollowRefreshRunnable
 * clears the flag and undoes the scroll.
 */
package app.chat.ui;

import android.view.View;

import com.hl.letter.view.fragment.UnFollowChatFragment;

import app.chat.sync.ConversationManager;
import app.legion.view.ReachBottomScrollListener;
import app.util8.DisplayUtils;

public class UnFollowLoadMoreTask extends ReachBottomScrollListener {
    public final UnFollowChatFragment fragment;
    
    public UnFollowLoadMoreTask(UnFollowChatFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReachBottom() {
        ConversationManager mgr = ConversationManager.Holder.INSTANCE;
        
        if (!mgr.bottomEmpty && !fragment.isLoaded) {
            fragment.isLoaded = true;
            fragment.contentContainer.scrollTo(0, DisplayUtils.dpToPx(40));
            fragment.progressContainer.setVisibility(View.VISIBLE);
            mgr.loadMessagesByType(mgr.pendingCount, 0);
        }
    }
}
