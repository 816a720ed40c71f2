/*
 * Sends the open id, the current user's id, sign, type and platform id as a signed query string to
 * a path under the static URL. parseResponse returns 1 for a 200 code and 2 for empty content or a
 * JSONException. For any other code, it returns the server's code itself.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest extends ApiManager.BaseRequest {
	public String openId;
	public String sign;
	public String platformId;
	public int type;
	public RegisterRequest(String openId, String sign, String platformId, int type, Callback callback ) {
		super(false);
		this.openId = openId;
		this.sign = sign;
		this.platformId= platformId;
		this.type = type;
		if (callback != null) {
			this.listener = callback;
		} else {
			listener = new NoopListener(this);
		}
		// needSign is set after the listener, so it is applied whichever listener branch ran.
		this.needSign=true;
	}

	@Override
	public String getBaseUrl() {
		return AppConfig.getStaticUrl() + StringDecoder.decode("", "");
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public String getExtraParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(StringDecoder.decode("", ""), openId);
		// The user id is read from UserManager.instance each time the string is built, not stored
		// at construction.
		params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
		params.put(StringDecoder.decode("", ""), sign);
		// type is passed with the map and a decoded key to VcallUtils.putIntEntry instead of going
		// through a direct params.put like the string fields.
		VcallUtils.putIntEntry(new StringBuilder(), type, "", params, StringDecoder.decode("", ""));
		params.put(StringDecoder.decode("", ""), platformId);
		String keyString = ChatUtils.buildQueryString(params);
		return keyString;
	}


	@Override
	public int parseResponse(String content) {
		if (TextUtils.isEmpty(content)) {
			return 2;
		}
		// Declared outside the try so the code can be checked after the catch, which returns on
		// its own.
		int rCode;
		try {
			JSONObject object = new JSONObject(content);
			// optInt gives 0 for a missing code, so such a reply goes on to return 0, not 2.
			rCode = object.optInt(StringDecoder.decode("", ""));
		} catch (JSONException e) {
			e.printStackTrace();
			return 2;
		}
		// Any code other than 200 is handed back to the caller unchanged
		if (rCode != 200) {
			return rCode;
		}
		return 1;
	}
}
