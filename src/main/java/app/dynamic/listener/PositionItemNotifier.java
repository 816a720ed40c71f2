/*
 * Runs when a comment action answers. It reports the adapter's bean with the adapter's last
 * action, then refreshes the row at the position given at construction with a partial-change
 * payload. The code and result are not used.
 */
package app.dynamic.listener;

import com.hl.follow.bean.DynamicBean;

import app.listener2.Callback;
import app.stats.FeedReporter;
import app.common.util.StringHelper;

public class PositionItemNotifier implements Callback {
    public final CommentAdapter.ViewHolder holder;
    public final int position;

    public PositionItemNotifier(CommentAdapter.ViewHolder holder, int i) {
        this.holder = holder;
        this.position = i;
    }

    @Override
    public void onResult(int code, Object result) {
        // A null bean skips the report, but the refresh below still runs.
        DynamicBean dynamicBean = holder.adapter.bean;
        if (dynamicBean != null) {
            FeedReporter.reportFeedWithExtra(dynamicBean, dynamicBean.getUser_id(), 10, holder.adapter.lastAction, 1);
        }
        if (holder.adapter.getAdapter() != null) {
            // The position was fixed at construction. If rows have moved since then, a different
            // row is refreshed.
            holder.adapter.getAdapter().notifyItemChanged(position, StringHelper.convert("", ""));
        }
    }
}
