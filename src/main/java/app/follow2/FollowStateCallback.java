/*
 * Handles the reply to a follow request for DynamicDetailActivity on the UI thread. A UserInfo
 * with result code 1 hides the share button when now following, reports the follow and feed event,
 * and calls syncLiveData.
 */
package app.follow2;

import android.view.View;

import app.follow.dynamic.DynamicDetailActivity;
import app.listener2.Callback;
import app.stats.FeedReporter;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;

import app.util2.Analytics;

public class FollowStateCallback implements Callback{
    public final DynamicDetailActivity host;

    public FollowStateCallback(DynamicDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        if(!(result instanceof UserInfo)) {
            return;
        }
        if(result == null) {
            return;
        }

        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(resultCode == 1 && result instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) result;
                    // Only is_follow 1 hides the button; no value here shows it again.
                    if(userInfo.getIs_follow() == 1) {
                        host.shareButton.setVisibility(View.GONE);
                    }
                    DynamicBean bean = host.dynamicBean;
                    // Follow analytics are skipped when the activity has no bean, but FeedReporter
                    // still receives host.dynamicBean as it is.
                    if(bean != null){
                        Analytics.reportFollow(host.dynamicBean.getFeed_id(),host.dynamicBean.getUser_id(), host.dynamicBean.getC(), host.dynamicBean.getD(), host.className, 26,true,true);
                    }
                    FeedReporter.reportFeed(host.dynamicBean,9,host.fromPosition,1);
                    DynamicDetailActivity.syncLiveData(host);
                }
            }
        });
    }
}
