/*
 * Handles the result of deleting a feed item on the UI thread. The wrapped callback always
 * receives the result first. On type 1 the bean is marked deleted and a toast is shown; the shared
 * DynamicLiveData singleton is then loaded with the bean and given to the view model, and the
 * hosting Activity is finished.
 */
package app.follow3;

import android.app.Activity;
import android.content.Context;

import com.highlive.live.R;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.impl.livedata.DynamicLiveData;
import com.hl.follow.impl.livedata.DynamicViewModel;

import app.listener2.Callback;
import app.util.MessageUtils;
import app.assets.ResourceHelper;

public class DeleteCallback implements Callback {
    public final DynamicBean bean;
    public final Context context;
    public final DynamicViewModel viewModel;
    public final Callback callback;

    public DeleteCallback(Context context, Callback callback, DynamicBean bean, DynamicViewModel viewModel) {
        this.context = context;
        this.callback = callback;
        this.bean = bean;
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(final int type, final Object value) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(type, value);
                // Only type 1 is treated as success; any other type is just forwarded.
                if (type == 1) {
                    bean.setDelete(1);
                    MessageUtils.showToast(ResourceHelper.getInstance().getString(R.string.bbhhoo));
                    if (viewModel != null) {
                        DynamicLiveData liveData = DynamicLiveData.Holder.instance;
                        liveData.setBean(bean);
                        viewModel.liveData = liveData;
                    }
                    ((Activity) context).finish();
                }
            }
        });
    }
}
