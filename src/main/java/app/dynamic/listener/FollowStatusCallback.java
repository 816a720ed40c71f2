/*
 * Applies a follow result to a feed list. When a UserInfo result arrives with code 1, it reports
 * the follow through FeedReporter and Analytics, copies the user's new follow state to matching
 * entries in the recycler adapter, and redraws the list. The work is posted through runOnUiThread,
 * so the holder's adapter context must be an Activity.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.text.TextUtils;

import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;

import app.stats.FeedReporter;
import app.util2.Analytics;
import app.listener2.Callback;

import java.util.List;

public class FollowStatusCallback implements Callback {
    public final DynamicFeedAdapter.ViewHolder holder;
    public final DynamicBean bean;

    public FollowStatusCallback(DynamicFeedAdapter.ViewHolder holder, DynamicBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onResult(int code, Object result) {
        // Results that are not UserInfo are ignored and nothing is posted to the UI thread.
        if (result instanceof UserInfo && result != null) {
            ((Activity) holder.adapter.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any code other than 1 still gets posted, but it does nothing once it runs.
                    if (code == 1 && result instanceof UserInfo) {
                        UserInfo userInfo = (UserInfo) result;
                        // Source type 5 is reported as 6 and other types pass through as they are;
                        // for example, 4 stays 4.
                        if (holder.adapter.sourceType == 5) {
                            FeedReporter.reportFeed(bean, 9, 6, 0);
                        } else {
                            FeedReporter.reportFeed(bean, 9, holder.adapter.sourceType, 0);
                        }
                        // Sends event code 26 tagged with the adapter's sourceTag.
                        Analytics.report(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(),
                                holder.adapter.sourceTag, 26, true, true);
                        String uid = userInfo.getUid();
                        int isFollow = userInfo.getIs_follow();
                        // With no adapter, the reports are still sent, but no row is updated.
                        DynamicRecyclerAdapter adapter = holder.adapter.getAdapter();
                        if (adapter != null) {
                            List items = adapter.items;
                            // every entry but the last gets the new follow state of the same user
                            for (int i = 0; i < items.size() - 1; i++) {
                                // Matching is by uid through TextUtils.equals. Example: with 3
                                // items, indices 0 and 1 are checked; with 0 or 1 item, the loop
                                // body never runs.
                                UserInfo user = ((DynamicBean) items.get(i)).getUser();
                                if (user != null && TextUtils.equals(user.getUid(), uid)) {
                                    user.setIs_follow(isFollow);
                                }
                            }
                            // A full refresh is used because any number of rows may have changed.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }
}
