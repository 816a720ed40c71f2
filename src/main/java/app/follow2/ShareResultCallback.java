/*
 * Applies the reply to a share request to one row of DynamicDetailActivity2. Loading is dismissed
 * for any result; on code 1 with a DynamicBean, the fresh counts, liked flag and user are copied
 * into the row's bean before only that row is redrawn.
 */
package app.follow2;

import app.common.util.StringHelper;
import app.follow.dynamic.DynamicDetailActivity2;
import app.listener2.Callback;

import com.hl.follow.bean.DynamicBean;

public class ShareResultCallback implements Callback {
    public final DynamicDetailActivity2 host;
    public final DynamicBean bean;
    public final int position;

    public ShareResultCallback(DynamicDetailActivity2 host, DynamicBean bean, int position) {
        this.host = host;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        host.dismissLoading();
        if (resultCode != 1 || !(result instanceof DynamicBean)) {
            return;
        }

        // The held bean is updated in place, so any field not copied here keeps its old value.
        DynamicBean newBean = (DynamicBean) result;
        bean.setShare_count(newBean.getShare_count());
        bean.setIs_liked(newBean.getIs_liked());
        bean.setLike_count(newBean.getLike_count());
        bean.setComment_count(newBean.getComment_count());
        bean.setUser(newBean.getUser());

        host.mAdapter.notifyItemChanged(position, StringHelper.convert("", ""));
    }
}
