/*
 * Carries one user id through an asynchronous request and hands the result back to the banned-list
 * fragment. The result is posted to the fragment's handler, dropped if the fragment's activity is
 * no longer alive, and otherwise passed to onBanResult with true as the last argument, where
 * BannedUserCallback passes false.
 */
package app.chat.ui;

import com.hl.letter.view.fragment.BannedListFragment;

import app.listener2.Callback;

public class BannedUserCallbackUnban implements Callback {
    public final BannedListFragment fragment;
    public final String userId;
    
    public BannedUserCallbackUnban(BannedListFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }
    
    @Override
    public void onResult(int code, Object data) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isActivityAlive()) {
                    return;
                }
                BannedListFragment.onBanResult(fragment, code, userId, true);
            }
        });
    }
}
