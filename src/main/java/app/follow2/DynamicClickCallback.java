/*
 * Turns taps on the DynamicDetailActivity2 list into single-tap and double-tap actions, and
 * dismisses loading when a request result arrives. A second tap within 300 ms of a recorded single
 * tap likes the current post through FeedActions, and LikeResultCallback handles the reply.
 */
package app.follow2;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.follow.dynamic.DynamicDetailActivity2;
import app.follow3.FeedActions;
import app.listener2.Callback;
import ui.listener.ItemClickListener;
import app.multitype.ItemClickListener2;

import com.hl.follow.bean.DynamicBean;

public class DynamicClickCallback implements Callback, ItemClickListener, ItemClickListener2 {
    public final DynamicDetailActivity2 host;

    public DynamicClickCallback(DynamicDetailActivity2 host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        long currentTime = SystemClock.uptimeMillis();

        // Nothing happens when the list is missing or cur_index is past its end.
        if (host.beans == null || host.cur_index >= host.beans.size()) {
            return;
        }

        DynamicBean bean = host.beans.get(host.cur_index);

        // 300ms 内的第二次点击且尚未点赞时执行点赞
        if (currentTime - host.pendingTime < 300L && bean != null && bean.getIs_liked() == 0) {
            // 执行点赞操作
            int index = host.cur_index;
            if (index < host.beans.size() && host.beans.get(index) != null) {
                DynamicBean clickBean = host.beans.get(index);
                if (clickBean != null) {
                    FeedActions.like(host, clickBean,
                            new LikeResultCallback(host, clickBean, index));
                }
            }
            return;
        }

        // 单击逻辑
        Fragment fragment = host.mCurFragment;
        if (fragment != null && fragment.isVisible()) {
            host.closeComments();
        }

        // Only the single-tap path stamps pendingTime. Taps at 1000 and 1200 ms like the post; the
        // like does not restamp, so a tap at 1400 is measured from 1000 and counts as single.
        host.pendingTime = currentTime;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        host.dismissLoading();
    }
}
