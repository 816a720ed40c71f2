/*
 * On a click, builds a VoteDialog for the account bind activity. It shows the dialog's inner
 * dialog only when one exists and is not already visible, then reports counters with the current
 * user ID.
 */
package app.live.ui;

import android.view.View;

import app.dialog10.VoteDialog;
import app.net3.UserManager;
import app.stats3.ReportUtils;
import live.room.AccountBindActivity;

public class DialogClickListener implements View.OnClickListener {
  public final AccountBindActivity activity;
  public DialogClickListener(AccountBindActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    VoteDialog voteDialog = new VoteDialog(activity, true, 1);
    if (null != voteDialog.dialog && !voteDialog.dialog.isShowing()) {
      voteDialog.dialog.show();
    }

    ReportUtils.reportCounters(1, 1, 0, UserManager.instance.getUserId());
  }
}
