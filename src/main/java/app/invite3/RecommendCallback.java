/*
 * Completes a follow-toggle request from a RecommendAdapter row. onSuccess only re-enables the
 * toggle, and only while the adapter's activity exists and is neither destroyed nor finishing.
 * onFailure, on a posted runnable, adds or removes the entry's uid in one of the adapter's three
 * sets and sets the toggle's drawable and tag. When a listener is set, it also writes the new
 * state into the hosting activity's entries at the stored position and refreshes that list. It
 * then sets the entry's state and re-enables the toggle.
 */
package app.invite3;

import app.net3.FeedEntry;

import com.highlive.live.R;

import app.feed.handlers.NoOpCallback;

import app.widget5.BitmapSafeImageView;

import app.dialog10.ResultCallback;

import app.ui7.SelectListActivity;

import app.report4.AppUtils;

import app.task5.MainHandler;

public class RecommendCallback implements ResultCallback {
    public final RecommendAdapter adapter;
    public final FeedEntry item;
    public final BitmapSafeImageView button;
    public final int position;

    public RecommendCallback(RecommendAdapter adapter, FeedEntry entry, BitmapSafeImageView btn, int position) {
        this.adapter = adapter;
        this.item = entry;
        this.button = btn;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result, boolean focused) {
        if (adapter.activity != null && !adapter.activity.isDestroyed() && !adapter.activity.isFinishing()) {
            AppUtils.getHandler(adapter.activity).post(new Runnable() {
                public void run() {
                    button.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void onFailure(Object result, boolean focused) {
        MainHandler.post2(new Runnable() {
            public void run() {
                // The set is chosen from item.state before that state is overwritten below, so
                // order matters: an entry at state 0 that is switched on goes into selectedIds and
                // becomes state 1, and switching it off later removes its uid from otherIds.
                if (focused) {
                    if (item.state == -1) {
                        adapter.pendingIds.add(item.info.getUid());
                    } else if (item.state == 0) {
                        adapter.selectedIds.add(item.info.getUid());
                    } else {
                        adapter.otherIds.add(item.info.getUid());
                    }
                    button.setImageResource(R.drawable.ccjjff);
                    button.setTag(R.drawable.ccjjff);
                    if (adapter.listener != null) {
                        // The activity's own entries are updated so its list agrees with the
                        // toggle after refreshList runs.
                        NoOpCallback callback = (NoOpCallback) adapter.listener;
                        try {
                            // An index that is no longer valid in the activity's list throws here
                            // and is skipped, and the refresh below still runs.
                            callback.activity.entries.get(position).state = 1;
                        } catch (Exception e) {
                            // a position no longer in the list is ignored
                        }
                        SelectListActivity.refreshList(callback.activity);
                    }
                    item.state = 1;
                } else {
                    // Switching off removes the uid from the set that matches the current state,
                    // then sets the state to 0.
                    if (item.state == -1) {
                        adapter.pendingIds.remove(item.info.getUid());
                    } else if (item.state == 0) {
                        adapter.selectedIds.remove(item.info.getUid());
                    } else {
                        adapter.otherIds.remove(item.info.getUid());
                    }
                    button.setImageResource(R.drawable.bbkkcc);
                    button.setTag(R.drawable.bbkkcc);
                    if (adapter.listener != null) {
                        NoOpCallback callback = (NoOpCallback) adapter.listener;
                        try {
                            callback.activity.entries.get(position).state = 0;
                        } catch (Exception e) {
                            // a position no longer in the list is ignored
                        }
                        SelectListActivity.refreshList(callback.activity);
                    }
                    item.state = 0;
                }
                button.setEnabled(true);
            }
        });
    }
}
