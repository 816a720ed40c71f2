/*
 * Turns the result of an email login request into messages for EmailLoginActivity's handler or
 * into direct toasts. Result 1 sends 102. Result 2 reads a return code from the GraphRawObject's
 * map: codes 50800 to 50802 each get a specific toast, and anything else sends 101. Results 12009,
 * 12012, 12013 and 12025 send 103, 107, 108 and 109. Any other result is ignored.
 */
package app.listener;

import java.util.Map;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login7.EmailLoginActivity;
import app.login8.ToastUtil;
import app.vcall.ninebeam.VcallUtils;

public class ResponseHandler implements Callback {

  public final EmailLoginActivity host;

  public ResponseHandler(EmailLoginActivity host) {
    this.host = host;
  }

  @Override
  public void onResult(int result, Object retVal) {
    if (result == 1) {
      host.mainHandler.sendEmptyMessage(102);
    } else if (result == 2) {
      if ((retVal != null) && (retVal instanceof GraphRawObject)) {
        Map map = ((GraphRawObject) retVal).asMap();
        Object ret_ = map.get(KeyCombiner.combine("", ""));
        // -1 is kept when the key is missing or its value is neither String nor Integer, and it
        // falls to the default branch, which sends 101. A String such as "50801" becomes 50801. A
        // non-numeric String makes parseInt throw NumberFormatException.
        int ret = -1;
        if (ret_ instanceof String) {
          ret = Integer.parseInt((String) ret_);
        } else if (ret_ instanceof Integer) {
          ret = (Integer) ret_;
        }
        switch (ret) {
          case 50802:
            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.hhddaa);
            break;
          case 50801:
            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.hhddbb);
            break;
          case 50800:
            VcallUtils.addItemAt(ret, ToastUtil.getInstance(), R.string.hhcczz);
            break;
          default:
            host.mainHandler.sendEmptyMessage(101);
            break;
        }
      } else {
        host.mainHandler.sendEmptyMessage(101);
      }
    } else if (result == 12009) {
      host.mainHandler.sendEmptyMessage(103);
    } else if (result == 12012) {
      host.mainHandler.sendEmptyMessage(107);
    } else if (result == 12013) {
      host.mainHandler.sendEmptyMessage(108);
    } else if (result == 12025) {
      host.mainHandler.sendEmptyMessage(109);
    }
  }
}
