/*
 * Filters SearchActivity's loaded entries as the user types. afterTextChanged records the text,
 * cancels any filter still waiting on the activity's handler and posts a new one 100 ms later, so
 * a burst of keystrokes ends in a single filter run. The filter matches nicknames
 * case-insensitively against allItems and leaves out the signed-in user. It then either shows the
 * matches in the adapter or shows the empty text and hides the list.
 */
package app.feed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.net3.UserManager;

import com.highlive.live.R;

public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.keyword = editable.toString();
        // A new task is made only when there is none yet or when its keyword differs from the new
        // text.
        if (activity.pendingSearch == null || !TextUtils.equals(activity.pendingSearch.keyword, activity.keyword)) {

            // cancel last request if waiting
            if (activity.pendingSearch != null) {
                // Removing the waiting task means only the latest text gets filtered. For example,
                // typing "a" and then "b" within 100 ms cancels the "a" task and leaves a single
                // task for "ab".
                activity.handler.removeCallbacks(activity.pendingSearch);
            }

            // Resets paging, so the next loadNextPage asks for page 1 and the handler treats that
            // reply as a reset.
            activity.page = 1;

            // setup new request
            activity.pendingSearch = new SearchActivity.SearchTask(activity.keyword) {

                @Override
                public void run() {
                    final SearchActivity mContext = activity;
                    // Reads the activity's keyword when the task runs rather than the keyword
                    // stored in the task, so the filter always uses the newest text.
                    final String key = mContext.keyword;
                    mContext.results.clear();
                    for (int i = 0; i < mContext.allItems.size(); i++) {
                        // A case-insensitive substring match. An empty keyword matches every
                        // nickname, so clearing the box lists all loaded entries except the user's
                        // own.
                        if (mContext.allItems.get(i).info.nickname.toLowerCase().contains(key.toLowerCase())
                                && !mContext.allItems.get(i).info.getUid().equals(UserManager.instance.getUserId())) {
                            mContext.results.add(mContext.allItems.get(i));
                        }
                    }
                    if (mContext.results.size() == 0) {
                        mContext.emptyText.setAppText(R.string.ffllff);
                        mContext.emptyText.setVisibility(View.VISIBLE);
                        mContext.refreshLayout.setVisibility(View.GONE);
                    } else {
                        mContext.emptyText.setVisibility(View.GONE);
                        mContext.refreshLayout.setVisibility(View.VISIBLE);
                        mContext.adapter.items.clear();
                        // The matches replace the adapter's items. allItems still holds the full
                        // loaded list, so later filters keep searching everything.
                        mContext.adapter.appendItems(mContext.results);
                    }

                    mContext.adapter.notifyDataSetChanged();
                }
            };

            // start
            activity.handler.postDelayed(activity.pendingSearch, 100L);
        }
    }
}
