/*
 * Runnable that puts the contact fragment's refresh layout into its refreshing state, in a form
 * that can be posted to run later.
 */
package app.chat.ui;

import com.hl.letter.view.fragment.MsgContactFragment;

public class ShowRefreshTask implements Runnable {
    public final MsgContactFragment fragment;

    public ShowRefreshTask(MsgContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
