/*
 * Runnable that hides the loading indicator and flips one of the settings activity's two option
 * toggles, chosen by position 1 or 2, then shows a toast that depends on the new state. Any other
 * position only hides loading.
 */
package presenter;

import app.assets.ResourceHelper;
import app.live2.LiveSettingActivity;
import com.highlive.live.R;
import data.vip.RankInfo;

/**
 * 切换选项开关并提示结果的具体操作
 */
public class ToggleStateRunnable implements Runnable {

    public final ChatPresenter presenter;

    public final int position;

    public ToggleStateRunnable(ChatPresenter presenter, int position, RankInfo firstItem) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void run() {
        ((LiveSettingActivity) presenter.view).hideLoading();
        LiveSettingActivity activity = (LiveSettingActivity) presenter.view;
        if (position == 1) {
            // setToggleIcon stores the negated flag before the check below, so the toast follows
            // the new state: for example, firstOptionEnabled false becomes true and shows ggiivv.
            // If a toggle view is null, the flag is unchanged and the toast follows the old state.
            activity.presenter.setToggleIcon(1, !activity.firstOptionEnabled);
            if (activity.firstOptionEnabled) {
                activity.presenter.showToast(ResourceHelper.getInstance().getString(R.string.ggiivv));
            } else {
                activity.presenter.showToast(ResourceHelper.getInstance().getString(R.string.ggiizz));
            }
        } else if (position == 2) {
            activity.presenter.setToggleIcon(2, !activity.secondOptionEnabled);
            if (activity.secondOptionEnabled) {
                activity.presenter.showToast(ResourceHelper.getInstance().getString(R.string.ggiioo));
            } else {
                activity.presenter.showToast(ResourceHelper.getInstance().getString(R.string.ggiizz));
            }
        }
    }
}
