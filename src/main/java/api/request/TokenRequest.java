/*
 * Sends a token as the only query parameter of a signed request. The reply is packed into a
 * Range2: start holds the response code, and end holds a number read from the data object.
 */
package api.request;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.userlist2.Range2;
import app.net3.ApiManager;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {

	public final String token;

	public TokenRequest(String token, Callback listener) {
		super(true);
		this.listener = listener;
		this.token = token;
		needSign = true;
	}

	@Override
	public String getBaseUrl() {
		StringBuilder sb = new StringBuilder();
		return UiHelper.buildUrl(sb, "", "");
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public String getExtraParams() {
		Map<String, String> params = new HashMap<>();
		params.put(StringDecoder.decode("", ""), token);
		return ChatUtils.buildQueryString(params);
	}
	@Override
	public int parseResponse(String json) {
		// A Range2 is stored and 1 returned on every path, even for empty or malformed JSON. In
		// those cases start and end keep their Range2 defaults, so callers must read start to
		// judge the outcome.
		Range2 model = new Range2();
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jo = new JSONObject(json);
				int code = jo.optInt(StringDecoder.decode("", ""));
				jo.optString(StringDecoder.decode("", ""));

				model.start=code;

				JSONObject data = jo.optJSONObject(StringDecoder.decode("", ""));

				// Without a data object, end keeps its default while start still holds the code.
				if (data != null) {
					int minutes = data.optInt(StringDecoder.decode("", ""));
					model.end=minutes;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		body=model;
		return 1;
	}
}
