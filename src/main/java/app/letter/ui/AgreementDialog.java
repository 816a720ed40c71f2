/*
 * Shows a 303 dp wide agreement dialog and logs event 1402 when its content is created. Tapping
 * xxjj stores the agreed flag, submits a report for the current user, logs event 1403 and
 * refreshes conversations, then closes. Tapping aakkzz or anything else only closes.
 */
package app.letter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.highlive.live.R;

import app.AppRuntime;
import app.chat.sync.ConversationManager;
import app.settings3.PrefsStore;
import app.listeners.HttpRequests;
import app.net3.UserManager;
import app.ui.dialog.SafeDialog;
import app.util2.Analytics;
import app.util8.DisplayUtils;

public class AgreementDialog extends SafeDialog implements View.OnClickListener{

  public Activity activity;

  public AgreementDialog(Activity context) {
    super(context, R.style.aaeegg);
    activity = context;
  }

  public void onClick(View paramView) {
    int i = paramView.getId();
    if (i == R.id.aakkzz) {
      dismiss();
    } else if (i == R.id.xxjj) {
      // The agreement steps run only while the stored flag is still false and the activity is
      // alive, so a repeat tap after agreeing just dismisses.
      if (!PrefsStore.getInstance(AppRuntime.getContext()).isAgreed() && SafeDialog.isActivityAlive(this.activity)) {
        PrefsStore.getInstance(AppRuntime.getContext()).putBoolean(PrefsStore.KEY_AGREED, true);
        HttpRequests.submitReport(UserManager.instance.getUserId(), 1, null, null);
        Analytics.reportEvent(1403);
        ConversationManager.Holder.INSTANCE.refreshConversations(null, true, false);
      }
      dismiss();
    } else {
      dismiss();
    }
  }

  public void onCreate(Bundle paramBundle) {
    setContentView(R.layout.qqtt);

    Window window = getWindow();
    WindowManager.LayoutParams localLayoutParams = window.getAttributes();
    // dpToPx turns 303 dp into pixels for the current screen; height -2 is WRAP_CONTENT.
    localLayoutParams.width = DisplayUtils.dpToPx(303.0F);
    localLayoutParams.height = -2;
    window.setAttributes(localLayoutParams);

    findViewById(R.id.xxjj).setOnClickListener(this);
    findViewById(R.id.aakkzz).setOnClickListener(this);

    Analytics.reportEvent(1402);

  }

  public void show() {
    super.show();
  }
}
