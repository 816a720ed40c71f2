/*
 * On a check-in click, logs analytics event 1521, opens a WebActivity in the side menu's context
 * with the base tag from AppUtils, resets the integer preference under ConfigManager.prefKey to 0,
 * and posts CheckInStatus.SUCCESS on the shared event bus.
 */
package app.listeners2;

import android.view.View;

import context.ConfigManager;
import app.preview.gl.AppHelper;
import app.report4.AppUtils;

import com.hl.user.checkin.presenter.utils.CheckInUtil;
import com.hl.user.personal.fragment.MyAttributeBaseFragment;

import app.util2.Analytics;
import app.launch.WebActivity;

import events.EventBus;

public class CheckInClickListener implements View.OnClickListener {

    public final SideMenuPresenter component;

    public CheckInClickListener(SideMenuPresenter component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(1521);
        // the fragment's tag is read but not used here
        String tag = MyAttributeBaseFragment.pageKindKey;
        WebActivity.startWithTitleAndFlag(this.component.context, AppUtils.getBaseTag(), "", true);
        ConfigManager.getInstance();

        AppHelper.putIntPref(ConfigManager.prefKey, 0);

        EventBus.getInstance().post(CheckInUtil.CheckInStatus.SUCCESS);
    }
}
