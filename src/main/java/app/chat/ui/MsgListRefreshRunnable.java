/*
 * Refreshes the message list on the thread that runs it: the adapter redraws every item, then the
 * fragment updates its empty-state view.
 */
package app.chat.ui;

import com.hl.letter.view.fragment.MsgFragment;

public class MsgListRefreshRunnable implements Runnable {
    public final MsgFragment fragment;
    
    public MsgListRefreshRunnable(MsgFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState();
    }
}
