/*
 * Runs on the answer to a follow request for the pinned moment's author. Results that are not a
 * UserInfo are dropped at once. Otherwise, on the ui handler and only for code 1 with a live page,
 * it reports the feed event, stores the new user on the moment, spreads its follow state by uid
 * and rebinds the header.
 */
package app.follow.listener2;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.fragment.MomentsFragment;

import app.listener2.Callback;
import app.stats.FeedReporter;

/**
 * 置顶动态作者的关注回调：关注状态变化后刷新置顶栏，并同步到其它动态列表。
 */
public class MomentsCallback implements Callback {
    public final MomentsFragment fragment;
    public final DynamicBean bean;

    public MomentsCallback(MomentsFragment fragment, DynamicBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onResult(final int code, final Object value) {
        if (!(value instanceof UserInfo)) {
            return;
        }
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code != 1 || !fragment.isActivityAlive()) {
                    return;
                }
                UserInfo userInfo = (UserInfo) value;
                // Feed type 5 is reported as 6; every other feed type is reported as it is.
                FeedReporter.reportFeed(bean, 9, fragment.feedType == 5 ? 6 : fragment.feedType, 0);
                // The moment gets the new user before bindHeader runs, so the header shows the
                // updated follow state.
                bean.setUser(userInfo);
                MomentsFragment.updateFollowState(fragment, userInfo.getUid(), userInfo.getIs_follow());
                MomentsFragment.bindHeader(fragment, bean);
            }
        });
    }
}
