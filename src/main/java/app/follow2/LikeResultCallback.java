/*
 * Finishes a like toggle for one row of DynamicDetailActivity2. On result code 1 it reports
 * analytics, redraws the row at the stored position and passes the bean to updateLiveData; any
 * other code does nothing.
 */
package app.follow2;

import app.common.util.StringHelper;
import app.follow.dynamic.DynamicDetailActivity2;
import app.listener2.Callback;
import app.stats.FeedReporter;
import app.util2.Analytics;

import com.hl.follow.bean.DynamicBean;

public class LikeResultCallback implements Callback {
    public final DynamicDetailActivity2 host;
    public final DynamicBean bean;
    public final int position;

    public LikeResultCallback(DynamicDetailActivity2 host, DynamicBean bean, int position) {
        this.host = host;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        if (resultCode != 1) {
            return;
        }

        // Like analytics fire only when the bean reads as liked; FeedReporter gets the event in
        // either state.
        if (bean.getIs_liked() == 1) {
            Analytics.reportLike(bean.getFeed_id(), bean.getC(), bean.getD(), host.TAG, 16, false);
        }
        FeedReporter.reportFeed(bean, 4, this.host.mSource, 1);

        // 只刷新当前的 item
        host.mAdapter.notifyItemChanged(position, StringHelper.convert("", ""));

        DynamicDetailActivity2.updateLiveData(host, bean);
    }
}
