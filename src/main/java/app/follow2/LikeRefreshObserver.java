/*
 * Keeps the item shown at cur_index in DynamicDetailActivity2 in step with DynamicBean updates.
 * When an update's feed id matches that item, its like count, comment count and liked flag are
 * copied in and only that row is redrawn.
 */
package app.follow2;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.follow.dynamic.DynamicDetailActivity2;
import app.common.util.StringHelper;

import com.hl.follow.bean.DynamicBean;

public class LikeRefreshObserver implements Observer {
    public final DynamicDetailActivity2 host;

    public LikeRefreshObserver(DynamicDetailActivity2 host) {
        this.host = host;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        DynamicBean bean = (DynamicBean) o;
        // Updates arriving while cur_index is out of range, or for another post, are dropped. The
        // held object is edited, not replaced, so its other fields keep their values.
        if (host.beans == null || host.cur_index >= host.beans.size()) {
            return;
        }

        DynamicBean clickBean = host.beans.get(host.cur_index);
        if (bean == null || clickBean == null) {
            return;
        }

        if (TextUtils.equals(bean.getFeed_id(), clickBean.getFeed_id())) {
            clickBean.setLike_count(bean.getLike_count());
            clickBean.setComment_count(bean.getComment_count());
            clickBean.setIs_liked(bean.getIs_liked());

            // 只刷新当前的 item
            if (host.mAdapter != null) {
                host.mAdapter.notifyItemChanged(host.cur_index, StringHelper.convert("", ""));
            }
        }
    }
}
