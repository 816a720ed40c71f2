/*
 * Handles the outcome of a login request from LoginActivity2 for one RoomInfo. Success is passed
 * to the host's handler as message 150. Failure is handled in a runnable on that handler: it maps
 * the server return code to a toast message and then shows a status popup built from the room
 * info's login type. Result values other than 1 and 2 are ignored.
 */
package app.listener;

import android.os.Message;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.analytics.AnalyticsReporter;
import app.listener2.Callback;
import app.login7.LoginActivity2;
import app.login8.ToastUtil;
import app.net3.RoomInfo;
import app.vcall.ninebeam.VcallUtils;

public class ContactItem implements Callback {

  public final LoginActivity2 host;
  public final RoomInfo info;

  public ContactItem(LoginActivity2 host, RoomInfo info) {
    this.host = host;
    this.info = info;
  }

  @Override
  public void onResult(final int result, final Object retVal) {
    // The success path is not posted as a runnable. The work is left to the host handler's
    // processing of message 150.
    if (result == 1) {
      AnalyticsReporter.mapCode(104);
      System.currentTimeMillis();
      long timestamp = host.timestamp;
      // Message.obtain with a handler sets that handler as the target and retVal as obj, so
      // sendToTarget delivers the raw result to the host's handler under code 150.
      Message message = Message.obtain(host.mainHandler, 150, retVal);
      if (message != null) {
        message.sendToTarget();
      }
    } else if (result == 2) {
      // The failure path touches views, so it runs on the host's main handler. dismissLoading
      // comes first so that the spinner closes before any toast or popup.
      host.mainHandler.post(
          new Runnable() {
            @Override
            public void run() {
              host.dismissLoading();
              if ((retVal != null) && (retVal instanceof GraphRawObject)) {
                GraphRawObject ret = (GraphRawObject) retVal;
                int retCode = ret.getRet();
                // Several codes share one message: 12057 and 12058 both show R.string.hheeoo, and
                // 12102 and 12002 both show R.string.iissvv. Any code not listed, such as 12001,
                // uses R.string.eehhvv.
                switch (retCode) {
                  case 12018:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eett);
                    break;
                  case 12019:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiiff);
                    break;
                  case 12020:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eehhxx);
                    break;
                  case 12015:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.iittgg);
                    break;
                  case 12000:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.bbkkmm);
                    break;
                  case 40051:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eehhyy);
                    break;
                  case 12025:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiibb);
                    break;
                  case 12058:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.hheeoo);
                    break;
                  case 12057:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.hheeoo);
                    break;
                  case 12048:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.hhddaa);
                    break;
                  case 12008:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiiww);
                    break;
                  case 12062:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiiee);
                    break;
                  case 12024:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eeiigg);
                    break;
                  case 12045:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.bbccdd);
                    break;
                  case 12102:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.iissvv);
                    break;
                  case 12003:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eejjgg);
                    break;
                  case 12004:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.ffvvqq);
                    break;
                  case 12002:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.iissvv);
                    break;
                  default:
                    VcallUtils.addItemAt(retCode, ToastUtil.getInstance(), R.string.eehhvv);
                }
                AnalyticsReporter.mapCode(104);
                System.currentTimeMillis();
                long timestamp = host.timestamp;
              } else {
                AnalyticsReporter.mapCode(104);
                System.currentTimeMillis();
                long timestamp = host.timestamp;
                ToastUtil.getInstance().showToastById(R.string.eehhvv, new ToastUtil.Offset(result));
              }
              // Runs for every failure. The second argument comes from converting the stored
              // RoomInfo's login type code, which is the only place this class reads info.
              host.showStatusPopup(100, app.ad.model.AnalyticsReporter.convertCode(info.loginType.typeCode));
            }
          });
    }
  }
}
