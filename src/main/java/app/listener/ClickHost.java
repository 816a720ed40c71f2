/*
 * Handles the outcome of a request started from PhoneLoginActivity2 and does all of its work on
 * the host's main handler. Result 1 reports success, opens PasswordActivity with the three stored
 * strings and closes the host. Result 2 clears the code input, turns a GraphRawObject return code
 * into a toast message and ends with a status popup. Any other result value posts a runnable that
 * does nothing.
 */
package app.listener;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.analytics.AnalyticsReporter;
import app.listener2.Callback;
import app.login.PasswordActivity;
import app.login7.PhoneLoginActivity2;
import app.login8.ToastUtil;
import app.report4.AppUtils;
import app.vcall.ninebeam.VcallUtils;

public class ClickHost implements Callback {

  public final PhoneLoginActivity2 host;
  public final String arg1;
  public final String arg2;
  public final String arg3;

  public ClickHost(PhoneLoginActivity2 host, String arg1, String arg2, String arg3) {
    this.host = host;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
  }

  @Override
  public void onResult(final int result, final Object retVal) {
    // The branches touch the host's views and dialogs, so they run inside a runnable posted to the
    // host's main handler rather than directly in onResult.
    host.mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (result == 1) {
          AppUtils.reportIntPairWithText(2, 1, "");
          host.dismissLoading();
          host.codeInput.setLoading(true);
          // The constructor strings are passed on in their stored order, followed by 4 and the
          // host's launch source. The host is then closed right after the new screen is started.
          PasswordActivity.start(host, arg1, arg2, arg3, 4, host.launchSource);
          host.finishWithTransition();
        } else if (result == 2) {
          host.dismissLoading();
          host.codeInput.setLoading(false);
          host.codeInput.reset();
          if ((retVal != null) && (retVal instanceof GraphRawObject)) {
            GraphRawObject ret = (GraphRawObject) retVal;
            int retCode = ret.getRet();
            AppUtils.reportIntPairWithText(2, 2, "" + retCode);

            // For example, 12015 shows R.string.bbkkee and 12048 shows R.string.hhddaa. Any code
            // not listed here falls back to R.string.eejjmm.
            if (retCode == 12015) {
              VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.bbkkee);
            } else if (retCode == 12048) {
              VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.hhddaa);
            } else if (retCode == 12012) {
              VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiicc);
            } else if (retCode == 12062) {
              VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiiee);
            } else if (retCode == 12024) {
              VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiigg);
            } else if (retCode == 12008) {
              VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiiww);
            } else {
              VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eejjmm);
            }
            AnalyticsReporter.mapCode(104);
            System.currentTimeMillis();
            long timestamp = host.timestamp;
          } else {
            // An Integer 444 returns at once, so no toast and no status popup at the end of this
            // branch are shown for it.
            if (retVal != null && retVal instanceof Integer && (int)retVal == 444) {
              return;
            } else {
              ToastUtil.getInstance().showToastById(R.string.eejjmm, new ToastUtil.Offset(result));
              AnalyticsReporter.mapCode(104);
              System.currentTimeMillis();
              long timestamp = host.timestamp;
            }
          }
          // Reached for every failure except the Integer 444 case, whether or not a GraphRawObject
          // came back.
          host.showStatusPopup(201, 5);
        }
      }
    });
  }



}
