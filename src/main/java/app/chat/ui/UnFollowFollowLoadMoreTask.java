/*
 * Loads the next page of the follow list when it scrolls to the bottom. isLoaded blocks a second
 * load while one is under way, and nothing loads once the manager reports bottomEmpty. During
 * loading the content is scrolled by 40dp to show a progress area. UnFollowFollowRefreshRunnable
 * clears the flag and undoes the scroll.
 */
package app.chat.ui;

import android.view.View;

import com.hl.letter.data.DataController;
import com.hl.letter.view.fragment.UnFollwFollwFragment;

import app.chat.sync.ConversationManager;
import app.legion.view.ReachBottomScrollListener;
import app.util8.DisplayUtils;

public class UnFollowFollowLoadMoreTask extends ReachBottomScrollListener {
    public final UnFollwFollwFragment fragment;
    
    public UnFollowFollowLoadMoreTask(UnFollwFollwFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReachBottom() {
        ConversationManager mgr = ConversationManager.Holder.INSTANCE;
        
        if (!mgr.bottomEmpty && !fragment.isLoaded) {
            fragment.isLoaded = true;
            fragment.contentContainer.scrollTo(0, DisplayUtils.dpToPx(40));
            fragment.progressContainer.setVisibility(View.VISIBLE);
            // The request passes the manager's blockedCount and the manager itself as the last
            // argument.
            DataController.getInstance().loadMsgPage(8, 30, mgr.blockedCount, 0, mgr);
        }
    }
}
