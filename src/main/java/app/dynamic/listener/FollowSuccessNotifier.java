/*
 * Runs after a success signal. It calls FeedActions.share for the bean, and when that call
 * answers, it refreshes this holder's row on the UI thread with a partial-change payload. The
 * holder's adapter context must be an Activity, because the refresh is posted through
 * runOnUiThread.
 */
package app.dynamic.listener;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.follow.bean.DynamicBean;

import app.net.json.SuccessCallback;
import app.follow3.FeedActions;
import app.listener2.Callback;
import app.common.util.StringHelper;

public class FollowSuccessNotifier implements SuccessCallback {
    public final DynamicFeedAdapter2.ViewHolder holder;
    public final DynamicBean bean;

    public FollowSuccessNotifier(DynamicFeedAdapter2.ViewHolder holder, DynamicBean bean) {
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
                        RecyclerView.Adapter recyclerViewAdapter = holder.adapter.getAdapter();
                        // A position of -1, which means the holder is not bound to any item, skips
                        // the refresh.
                        if (recyclerViewAdapter != null && holder.getAdapterPosition() >= 0) {
                            // Passing a payload makes RecyclerView rebind the row partially rather
                            // than replace it.
                            recyclerViewAdapter.notifyItemChanged(holder.getAdapterPosition(), StringHelper.convert("", ""));
                        }
                    }
                });
            }
        });
    }
}
