/*
 * Handles the result of a follow request made from a feed row in DynamicFeedDelegate. On code 1
 * with a UserInfo value, it logs a feed analytics event, copies the user's new follow state onto
 * matching authors in the adapter's items, and redraws the list. The work runs on the UI thread of
 * the owner's context, which must be an Activity for the cast to succeed.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.text.TextUtils;

import app.listener2.Callback;
import app.util2.Analytics;

import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;

import java.util.List;

public class FollowCallback implements Callback
{
  public final DynamicBean bean;
  public final DynamicFeedDelegate.ViewHolder holder;
  public FollowCallback(DynamicFeedDelegate.ViewHolder holder, DynamicBean bean)
  {
    this.holder = holder;
    this.bean = bean;
  }
  @Override
  public void onResult(final int code, final Object value)
  {
    // A value that is not a UserInfo, including null, is dropped without touching the UI.
    if ((value instanceof UserInfo) && value != null) {
      ((Activity)holder.owner.context).runOnUiThread(new Runnable(){public void run(){
            if (code == 1) {
              Analytics.trackFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), holder.owner.sourceName, 26, true, true);
              UserInfo userInfo = (UserInfo) value;
              String uid = userInfo.getUid();
              int isFollow = userInfo.getIs_follow();
              // Nothing is synced when the owner is no longer attached to an adapter.
              DynamicRecyclerAdapter adapter = holder.owner.getAdapter();
              if (adapter == null) {
                return;
              }
              List list = adapter.items;
              for (int i = 0; i < list.size() - 1; i++) {
                Object item = list.get(i);
                // Each visited item is cast to DynamicBean, so the list must hold only feed items.
                // Authors are matched by uid, so three posts by the same user all switch follow
                // state together.
                DynamicBean dynamicBean = (DynamicBean) item;
                UserInfo user = dynamicBean.getUser();
                if (user != null && TextUtils.equals(user.getUid(), uid)) {
                  user.setIs_follow(isFollow);
                }
              }
              // Every row is redrawn because any number of rows may share the author.
              adapter.notifyDataSetChanged();
            }
      }});
    }
  }
}
