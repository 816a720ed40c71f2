/*
 * Handles a request callback for RendaBexControl. Any result type other than 1 has an integer read
 * from the JSON string in data and posted through a DispatchRunnable to the owner's UI handler.
 */
package app.dialog.presenter;

import app.listener2.Callback;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.ui3.DispatchRunnable;

import org.json.JSONObject;

public class JsonResponseListener implements Callback {

  public final RendaBexControl owner;

  public JsonResponseListener(RendaBexControl outer) {
    owner = outer;
  }

  @Override
  public void onResult(int type, Object data) {
    AppUtils.logError(StringDecoder.decode("", "") + type);
    if (type != 1) {
      int code = 0;
      try {
        // If data is not a String or not valid JSON, the exception is swallowed and code stays 0,
        // so a runnable is still posted.
        code = new JSONObject((String) data).optInt(StringDecoder.decode("", ""));
      } catch (Exception ignored) { }
      owner.uiHandler.post(new DispatchRunnable(this, code, 1));
    }
  }
}
