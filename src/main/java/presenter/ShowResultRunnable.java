/*
 * Runnable that hides the settings activity's loading indicator and then passes the position and
 * RankInfo it was built with to onDataChanged, in that order.
 */
package presenter;

import app.live2.LiveSettingActivity;
import data.vip.RankInfo;

/**
 * 显示结果界面的具体操作
 */
public class ShowResultRunnable implements Runnable {

    public final ChatPresenter presenter;

    public final int position;

    public final RankInfo item;

    public ShowResultRunnable(ChatPresenter presenter, int position, RankInfo item) {
        this.presenter = presenter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void run() {
        ((LiveSettingActivity) presenter.view).hideLoading();
        ((LiveSettingActivity) presenter.view).onDataChanged(position, item);
    }
}
