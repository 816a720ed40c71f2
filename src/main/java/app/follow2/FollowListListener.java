/*
 * Receives a page of dynamic feeds for the detail pager. For a type 1 list result, it stores the
 * focus feed id and page index and appends the feeds to the screen's beans. Then, on the UI
 * thread, it removes duplicates, appends the feeds to the adapter and redraws it. Any other result
 * clears the focus feed id to an empty string.
 */
package app.follow2;

import app.comment.request.DynamicListRequest;
import app.follow.dynamic.DynamicDetailActivity2;
import app.follow3.DynamicBeanList;
import app.listener2.Callback;

import com.hl.follow.adapter.VideoViewpager2Adapter;
import com.hl.follow.bean.DynamicBean;

import java.util.List;

public class FollowListListener implements Callback {

    public final DynamicDetailActivity2 activity;

    public FollowListListener(DynamicDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Object result) {

        // The in-flight flag is cleared for every result, whether it succeeds or not.
        activity.mHasRequest = false;
        if (requestCode == 1 && result instanceof DynamicListRequest.DynamicListResult) {
            final DynamicListRequest.DynamicListResult dataResult = (DynamicListRequest.DynamicListResult) result;
            // The result's message field is used as the focus feed id, and its code field is used
            // as the page index.
            activity.mFocusFeedId = (dataResult.message);

            activity.mPageIndex=(dataResult.code);

            final List<DynamicBean> newDynamics = dataResult.dynamics;
            activity.beans.addAll(newDynamics);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoViewpager2Adapter adapter = activity.mAdapter;
                    // Duplicate removal runs only here on the UI thread, after beans has already
                    // received the whole list on the calling thread.
                    DynamicBeanList.Holder.instance.removeDuplicates(newDynamics);
                    adapter.dynamicList.addAll(newDynamics);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            activity.mFocusFeedId = ("");
        }

    }
}
