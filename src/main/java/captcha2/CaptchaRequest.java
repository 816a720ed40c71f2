/*
 * Signed API request that submits a captcha ticket and random string, with a mobile flag and the
 * logged-in user id, and turns the JSON reply into a CaptchaResponseCode body.
 */
package captcha2;

import android.util.Pair;

import app.listener2.Callback;
import app.login8.LoginManager2;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.util2.ChatUtils;

import captcha.CaptchaStrings;

import com.lorbenix.captcha.reqeust.CaptchaResponseCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaRequest extends ApiManager.BaseRequest {

  /**
   * These fields are read when getExtraParams builds the query string.
   */
  public final String ticket;

  public final String randomStr;

  public final boolean isMobile;


  public CaptchaRequest(String ticket, String randomStr, boolean isMobile, Callback listener) {
    super(true);
    this.listener = listener;
    this.ticket = ticket;
    this.randomStr = randomStr;
    this.isMobile = isMobile;
    this.needSign = true;
  }

  @Override
  public String getUrl() {
    // The request URL is taken from AppConfig.appId.
    return AppConfig.appId;
  }

  @Override
  public int parseResponse(String s) {
    try {
      JSONObject obj = new JSONObject(s);
      int code = obj.optInt(CaptchaStrings.decode("", ""));
      // Code 200 stores a success result and returns 1; any other code stores a failure result and
      // returns 2; unparsable JSON stores Unknown and returns 2.
      if (code == 200) {
        body = CaptchaResponseCode.parse(code, obj, true);
        return 1;
      } else {
        body = CaptchaResponseCode.parse(code, obj, false);
        return 2;
      }
    } catch (JSONException e) {
      e.printStackTrace();
      body = CaptchaResponseCode.Unknown;
      return 2;
    }
  }

  @Override
  public String getExtraParams() {
    Map<String, String> map = new HashMap<>();
    map.put(CaptchaStrings.decode("", ""), ticket);
    map.put(CaptchaStrings.decode("", ""), randomStr);
    map.put(CaptchaStrings.decode("", ""), CaptchaStrings.decode(isMobile ? "" : "", ""));
    // Without login info the user id sent is the empty string.
    LoginManager2.LoginInfo info = LoginManager2.instance.getLoginInfo();
    Pair pair = info != null ? Pair.create(info.userId, info.token) : Pair.create("", "");
    map.put(CaptchaStrings.decode("", ""), (String) pair.first);
    return ChatUtils.buildQueryString(map);
  }

  @Override
  public Map<String, String> getParams() {
    return null;
  }
}
