/*
 * Runnable that hides the settings activity's loading indicator and shows a toast with string
 * eeqqkk through the activity's presenter, the same string ShowErrorRunnable uses on the list
 * screen.
 */
package presenter;

import app.assets.ResourceHelper;
import app.live2.LiveSettingActivity;
import com.highlive.live.R;

/**
 * 隐藏加载并提示错误的具体操作
 */
public class ShowLoadingRunnable implements Runnable {

    public final ChatPresenter view;

    public ShowLoadingRunnable(ChatPresenter view) {
        this.view = view;
    }

    @Override
    public void run() {
        LiveSettingActivity activity = (LiveSettingActivity) view.view;
        activity.hideLoading();
        activity.presenter.showToast(ResourceHelper.getInstance().getString(R.string.eeqqkk));
        ((LiveSettingActivity) view.view).hideLoading();
    }
}
