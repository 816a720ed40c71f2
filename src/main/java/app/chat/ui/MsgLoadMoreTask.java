/*
 * Loads history into the message list when the list reaches its bottom. The fragment's
 * searchResultShown flag is the guard: one load starts and no other can start until something
 * clears the flag. Nothing starts once the manager's topEmpty is set. While loading, the content
 * is scrolled by 40dp and a hint is shown.
 */
package app.chat.ui;

import android.view.View;

import com.hl.letter.view.fragment.MsgFragment;

import app.chat.sync.ConversationManager;
import app.legion.view.ReachBottomScrollListener;
import app.util8.DisplayUtils;

public class MsgLoadMoreTask extends ReachBottomScrollListener {
    public final MsgFragment fragment;
    
    public MsgLoadMoreTask(MsgFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReachBottom() {
        ConversationManager mgr = ConversationManager.Holder.INSTANCE;
        
        if (!mgr.topEmpty && !fragment.searchResultShown) {
            fragment.searchResultShown = true;
            fragment.contentContainer.scrollTo(0, DisplayUtils.dpToPx(40));
            fragment.searchHint.setVisibility(View.VISIBLE);
            mgr.loadHistory(mgr.mainCount, 1);
        }
    }
}
