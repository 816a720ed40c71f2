/*
 * Sends a token in the query string instead of the form parameters, and accepts a reply only when
 * a decoded JSON field equals 200.
 */
package app.live.ui;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {
  public String token;
  public TokenRequest(Callback listener, String token) {
    super(false);
    this.token = token;
    this.listener = listener;
  }
  @Override public String getPath() {
    return VcallUtils.buildPath(new StringBuilder(), "", "");
  }
  @Override public Map<String, String> getParams() {
    return null;
  }
  @Override public String getExtraParams() {
    Map<String, String> params = new HashMap<>();
    String paramKey = StringDecoder.decode("", "");
    // The key for the token comes back from ViewHelper.putCountAndGetString, which is also given
    // the map itself.
    params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, paramKey, "", ""), token);

    params.put(StringDecoder.decode("", ""), String.valueOf(1));
    return ChatUtils.buildQueryString(params);
  }
  @Override public int parseResponse(String response) {
    int parseState = 2;
    if (!TextUtils.isEmpty(response)) {
      try {
        JSONObject json = new JSONObject(response);
        // A different value, invalid JSON or an empty reply leaves body unset and returns state 2.
        if (json.optInt(StringDecoder.decode("", "")) == 200) {
          body = json;
          parseState = 1;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return parseState;
  }
}
