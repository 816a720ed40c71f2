/*
 * Handles a follow result from a MomentAdapter row. On code 1 with a UserInfo value, it reports
 * the follow through FeedReporter and Analytics, then syncs the follow flag onto feed items whose
 * author has the same uid and redraws the list. The work is posted to the UI thread of the owner's
 * context, cast to Activity. Unlike the feed variant, it also makes a FeedReporter call and uses
 * the owner's tag for analytics.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.text.TextUtils;

import app.listener2.Callback;
import app.stats.FeedReporter;
import app.util2.Analytics;

import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;

import java.util.List;

public class FollowCallbackNotice implements Callback
{
  public final MomentAdapter.ViewHolder holder;
  public final DynamicBean bean;
  public FollowCallbackNotice(MomentAdapter.ViewHolder holder, DynamicBean bean)
  {
    this.holder = holder;
    this.bean = bean;
  }
  @Override
  public void onResult(final int code, final Object value)
  {
    if ((value instanceof UserInfo) && value != null) {
      ((Activity)holder.owner.context).runOnUiThread(new Runnable() {
          @Override
          public void run()
          {
            if ((code == 1) && (value instanceof UserInfo)) {
              UserInfo userInfo = (UserInfo) value;
              // A sourceType of 5 is reported as 6; every other source type passes through
              // unchanged.
              if(holder.owner.sourceType == 5) {
                FeedReporter.reportFeed(bean, 9, 6, 0);
              } else {
                FeedReporter.reportFeed(bean, 9, holder.owner.sourceType, 0);
              }
              Analytics.trackFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), holder.owner.tag, 26, true, true);
              String uid = userInfo.getUid();
              int isFollow = userInfo.getIs_follow();
              // Nothing is synced or redrawn when the owner has no adapter.
              DynamicRecyclerAdapter adapter = holder.owner.getAdapter();
              if (adapter == null) {
                return;
              }
              List list = adapter.items;
              for (int i = 0; i < list.size() - 1; i++) {
                Object item = list.get(i);
                // Beans are updated in place by author uid, so later binds of those rows show the
                // new follow state.
                DynamicBean dynamicBean = (DynamicBean) item;
                UserInfo user = dynamicBean.getUser();
                if (user != null && TextUtils.equals(user.getUid(), uid)) {
                  user.setIs_follow(isFollow);
                }
              }
              // Every row is redrawn since several rows may share the author.
              adapter.notifyDataSetChanged();
            }
          }
        });
    }
  }
}
