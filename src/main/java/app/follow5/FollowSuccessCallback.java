/*
 * Holds an adapter, an item position and a DynamicBean, and on onSuccess hands the bean to
 * FeedActions.share with a new RefreshItemCallback built from those same three values.
 */
package app.follow5;

import com.hl.follow.adapter.RefreshItemCallback;
import com.hl.follow.adapter.VideoViewpager2Adapter;
import com.hl.follow.bean.DynamicBean;

import app.net.json.SuccessCallback;
import app.follow3.FeedActions;

public class FollowSuccessCallback implements SuccessCallback {
    public final VideoViewpager2Adapter adapter;
    public final int position;
    public final DynamicBean bean;

    public FollowSuccessCallback(VideoViewpager2Adapter adapter, int position, DynamicBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        // The fields are final, so every success call builds a fresh callback from the same
        // adapter, position and bean.
        FeedActions.share(bean, new RefreshItemCallback(adapter, position, bean));
    }
}
