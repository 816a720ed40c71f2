/*
 * Handles the result of removing one banned-list entry identified by key. It posts the work to the
 * fragment's main handler, then hides the progress view. Only for result 1 does it remove the
 * entry from the adapter, hide or show the list container by the remaining item count, and call
 * onBannedListChanged.
 */
package app.chat.ui;

import android.view.View;

import com.hl.letter.view.fragment.BannedListFragment;

import app.listener2.Callback;

public class BannedListRefresher implements Callback {
    public final BannedListFragment fragment;
    public final String key;

    public BannedListRefresher(BannedListFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onResult(final int result, Object obj) {
        fragment.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Returns before touching any view when isActivityAlive reports false.
                if (!fragment.isActivityAlive()) {
                    return;
                }
                fragment.progressView.setVisibility(View.GONE);
                if (result == 1) {
                    fragment.bannedAdapter.removeItem(key);
                    if (fragment.bannedAdapter.getItemCount() == 0) {
                        fragment.listContainer.setVisibility(View.GONE);
                    } else {
                        fragment.listContainer.setVisibility(View.VISIBLE);
                    }
                    fragment.onBannedListChanged();
                }
            }
        });
    }
}
