/*
 * Handles the privacy status reply for the account bind activity on its main handler. It first
 * clears the loading indicator and the requesting flag, so a new request can be made whatever the
 * outcome. When either option in the returned status is set, it starts the next screen through
 * qaStart. Otherwise it builds a centred dialog whose title and fields depend on the request code.
 * Failed or unexpected replies are only written to the file log.
 */
package app.live.ui;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.highlive.live.R;

import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.listener2.Callback;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;
import app.vcall.ninebeam.VcallUtils;
import live.room.AccountBindActivity;

public class ErrorDialogCallback implements Callback {
  public final AccountBindActivity activity;
  public final int requestCode;
  public ErrorDialogCallback(AccountBindActivity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override public void onResult(final int code, final Object data) {
    activity.mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
          return;
        }
        activity.dismissLoading();
        activity.requesting = false;
        if (code == 1 && data instanceof PrivacyStatusRequest.PrivacyStatus) {
          PrivacyStatusRequest.PrivacyStatus result = (PrivacyStatusRequest.PrivacyStatus) data;
          if (result.optionA || result.optionB) {
            AccountBindActivity.qaStart(activity);
          } else {
            SafeDialog dialog = new SafeDialog(activity, R.style.kkrr);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.ssdd);
            dialog.setCancelable(true);
            // Only request code 101 lets a touch outside close the dialog; the back key still
            // cancels it for any code.
            dialog.setCanceledOnTouchOutside(requestCode == 101);

            Window window = dialog.getWindow();
            if (window != null) {
              WindowManager.LayoutParams dialogParams = window.getAttributes();

              window.setGravity(Gravity.CENTER);
              dialogParams.x = 0;
              dialogParams.y = 0;
              // The width is a fixed 288 dp, converted to pixels for the current screen density;
              // the height follows the content.
              dialogParams.width = DisplayUtils.dpToPx(288.0F);
              dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
              window.setAttributes(dialogParams);
            }

            View emailLayout = dialog.findViewById(R.id.hhzzxx);
            TextView title = (TextView) dialog.findViewById(R.id.aappzz);
            // Each of the three buttons gets a listener that holds both the activity and this
            // dialog instance.
            dialog.findViewById(R.id.aallbb).setOnClickListener(new DismissDialogClickListener(activity, dialog));
            ((TextView) dialog.findViewById(R.id.qqff)).setOnClickListener(new ConfirmDialogClickListener2(activity, dialog));
            ((TextView) dialog.findViewById(R.id.bbppvv)).setOnClickListener(new DialogDismissClickListener(activity, dialog));
            // Code 101 hides the email section and 105 shows it; any other code keeps the layout's
            // default visibility and title text.
            if (requestCode == 101) {
              emailLayout.setVisibility(View.GONE);
              title.setText(ResourceHelper.getInstance().getString(R.string.bbuuqq));
            } else if (requestCode == 105) {
              emailLayout.setVisibility(View.VISIBLE);
              title.setText(ResourceHelper.getInstance().getString(R.string.eekkjj));
            }
            dialog.show();
          }
        } else {
          String tag = KeyCombiner.combine("", "");
          StringBuilder builder = new StringBuilder();
          builder.append(KeyCombiner.combine("", ""));
          // The log line is the combined prefix followed by the result code, then the data's
          // string form, which is "null" for a null payload.
          VcallUtils.appendIntPair(builder, code, "", "");
          FileLogger.logMessage(tag, builder.append(data).toString());
        }
      }
    });
  }
}
