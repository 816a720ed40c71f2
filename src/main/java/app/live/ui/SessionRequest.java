/*
 * Sends a request with needSign set, carrying a single token parameter. The listener passed in is
 * not stored; a NoopListener bound to this request is used instead. Any non-empty response counts
 * as success (state 1), an empty or null one as failure (state 2), and the body is never parsed.
 */
package app.live.ui;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class SessionRequest extends ApiManager.BaseRequest {
  public String token;

  public SessionRequest(String token, Callback listener) {
    super(false);
    this.token = token;
    this.listener = new NoopListener(this);
    needSign = true;
  }

  @Override public String getPath() {
    return app.vcall.ninebeam.VcallUtils.buildPath(new StringBuilder(), "", "");
  }

  @Override public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    params.put(StringDecoder.decode("", ""), token);
    return params;
  }

  @Override public int parseResponse(String response) {
    int parseState = 2;
    if (!TextUtils.isEmpty(response)) {
      parseState = 1;
    }
    return parseState;
  }

  @Override public String getExtraParams() {
    return null;
  }
}
