/*
 * Handles the reply to a follow request for DynamicDetailActivity2. On code 1 with a UserInfo it
 * reports the follow and the feed event, stores the returned user on the bean, and pushes the bean
 * through updateLiveData.
 */
package app.follow2;

import app.follow.dynamic.DynamicDetailActivity2;
import app.listener2.Callback;
import app.stats.FeedReporter;
import app.util2.Analytics;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;

public class FollowResultCallback implements Callback {
    public final DynamicDetailActivity2 host;
    public final DynamicBean bean;

    public FollowResultCallback(DynamicDetailActivity2 host, DynamicBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        if (!(result instanceof UserInfo) || result == null) {
            return;
        }

        // Anything other than a UserInfo is dropped before posting; the result code is checked
        // only inside the runnable, which runs on the UI thread whatever thread delivered the
        // reply.
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultCode == 1 && result instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) result;

                    Analytics.reportFollow(bean.getFeed_id(), bean.getUser_id(), bean.getC(),
                            bean.getD(), host.TAG, 26, true, true);
                    FeedReporter.reportFeed(bean, 9,
                            5, 1);

                    bean.setUser(userInfo);
                    DynamicDetailActivity2.updateLiveData(host, bean);
                }
            }
        });
    }
}
