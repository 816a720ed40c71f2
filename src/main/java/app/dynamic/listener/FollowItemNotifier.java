/*
 * Runs after a success signal. It calls FeedActions.share for the bean, and when that call
 * answers, it refreshes this holder's row on the UI thread with a partial-change payload. The
 * holder's adapter context must be an Activity, because the refresh is posted through
 * runOnUiThread.
 */
package app.dynamic.listener;

import android.app.Activity;

import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.DynamicBean;

import app.net.json.SuccessCallback;
import app.follow3.FeedActions;
import app.listener2.Callback;
import app.codec.TextHelper;

public class FollowItemNotifier implements SuccessCallback {
    public final DynamicFeedAdapter.ViewHolder holder;
    public final DynamicBean bean;

    public FollowItemNotifier(DynamicFeedAdapter.ViewHolder holder, DynamicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        // The code and result are ignored, so the refresh happens whatever the share call reports.
        FeedActions.share(bean, new Callback() {
            @Override
            public void onResult(int code, Object result) {
                ((Activity) holder.adapter.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DynamicRecyclerAdapter recyclerViewAdapter = holder.adapter.getAdapter();
                        int adapterPosition = holder.getAdapterPosition();
                        // Skips the refresh when there is no adapter, the position is -1 or it is
                        // past the list. Example: position 5 in a list of 5 items is skipped.
                        if (recyclerViewAdapter != null && adapterPosition >= 0 && recyclerViewAdapter.items.size() > adapterPosition) {
                            // Passing a payload makes RecyclerView rebind the row partially rather
                            // than replace it.
                            recyclerViewAdapter.notifyItemChanged(holder.getAdapterPosition(), TextHelper.convert("", ""));
                        }
                    }
                });
            }
        });
    }
}
