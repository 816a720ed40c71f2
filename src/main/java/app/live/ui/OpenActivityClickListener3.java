/*
 * On a click, opens the blacklist screen from the account bind activity, then reports event 2
 * through the activity.
 */
package app.live.ui;

import android.view.View;

import app.invite.BlacklistActivity;

import live.room.AccountBindActivity;

import base.BaseActivity;

public class OpenActivityClickListener3 implements View.OnClickListener {
  public final AccountBindActivity activity;
  public OpenActivityClickListener3(AccountBindActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    if (null != activity) {
      activity.startActivity(BaseActivity.createIntent(activity, BlacklistActivity.class));
    }
    activity.reportEvent(2);
  }
}
