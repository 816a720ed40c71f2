/*
 * When the system message list scrolls to the bottom, this reveals the hint area and asks
 * ConversationManager to load more messages by type. It does nothing while the manager reports
 * bottomEmpty or while the activity's headerShown flag is true.
 */
package app.handlers;

import android.view.View;

import app.chat.sync.ConversationManager;
import app.invite.SysMsgActivity;
import app.legion.view.ReachBottomScrollListener;
import app.util8.DisplayUtils;

public class ScrollRevealTask extends ReachBottomScrollListener {

    public final SysMsgActivity activity;

    public ScrollRevealTask(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachBottom() {
        ConversationManager sync = ConversationManager.Holder.instance;
        if (!sync.bottomEmpty) {
            SysMsgActivity activity = this.activity;
            // headerShown is set before the load starts, so later bottom hits do nothing while it
            // stays true. The content is scrolled by 40dp converted to pixels.
            if (!activity.headerShown) {
                activity.headerShown = true;
                activity.contentLayout.scrollTo(0, DisplayUtils.dpToPx(40.0f));
                activity.hintLayout.setVisibility(View.VISIBLE);
                sync.loadMessagesByType(sync.pendingCount, 1);
            }
        }
    }
}
