/*
 * Builds a settings menu screen. onCreate sets the layout, titles the bar, and binds each row to
 * its own listener object that receives this activity, then sends one analytics report. The other
 * lifecycle overrides only call through to the base class.
 */
package app.launch;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.bridge2.PermissionUtils;
import app.feed.handlers.ReportHelper;
import app.login2.TitleBarView;
import app.ui.dialog.SafeDialog;
import app.vcall.ninebeam.VcallUtils;

import com.highlive.live.R;

import base.BaseActivity;

public class AccountSettingsActivity extends BaseActivity {
  public static final int DEFAULT_INDEX = 0;
  public SafeDialog userInfo;
  public EditText inputField;
  public long timestamp3;
  public int mode;
  public TitleBarView titleBar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.bbii);

    titleBar = (TitleBarView) findViewById(R.id.eeffgg);

    VcallUtils.setDialogTitle(titleBar, R.string.ffmmxx);

    titleBar.setOnComponentClicked(new app.listeners.BackPressListener(this));

    this.findViewById(R.id.ddggpp).setOnClickListener(new app.listeners.OpenSettingsClickListener(this));

    this.findViewById(R.id.ddggqq).setOnClickListener(new app.listeners.OpenPreferenceClickListener(this));


    // The notification row is made visible in code before its listener is bound, so it shows
    // whatever the layout's default visibility is.
    this.findViewById(R.id.ddggrr).setVisibility(View.VISIBLE);
    this.findViewById(R.id.ddggrr).setOnClickListener(new app.listeners.OpenNotificationActivityClick(this));


    this.findViewById(R.id.ddggss).setOnClickListener(new app.listeners.OpenMessageSettingsClick(this));

    this.findViewById(R.id.aavvzz).setOnClickListener(new app.listeners.DoubleTapClickListener(this));

    this.findViewById(R.id.ddeehh).setOnClickListener(new app.listeners.OpenSwitchActivityClick(this));

    this.findViewById(R.id.ddeejj).setOnClickListener(new app.listeners.OpenSwitchSettingsClick(this));

    this.findViewById(R.id.ddeell).setOnClickListener(new app.listeners.OpenToggleSettingsClick(this));

    // The sixth of the nine values depends on the notification permission: 1 when notifications
    // are enabled, 2 otherwise. The first two are fixed at 1 and the rest at 999.
    ReportHelper.reportNineValues(DEFAULT_INDEX + 1, DEFAULT_INDEX + 1, 999, 999, 999, (PermissionUtils.isNotificationEnabled()) ? DEFAULT_INDEX + 1 : DEFAULT_INDEX + 2, 999, 999, 999);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
