/*
 * Sends a key and a secret as a two-entry param map and returns 1 when the reply's code is 200,
 * else 2. Here getParams carries the data and getExtraParams returns null. That is the reverse of
 * the other requests in this package, which send everything through the extra-param string.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FormRequest extends ApiManager.BaseRequest {
	public String key;
	public String secret;

	public FormRequest(String key, String secret, Callback callback) {
		super(false);
		this.listener = callback;
		this.key = key;
		this.secret = secret;
	}

	@Override
	public String getBaseUrl() {
		return VcallUtils.buildPath(new StringBuilder(), "", "");
	}

	@Override
	public Map<String, String> getParams() {
		// Exactly two entries are put, both under decoded keys, and the map is returned as the
		// request's params.
		HashMap<String, String> params = new HashMap<>();
		params.put(StringDecoder.decode("", ""), key);
		params.put(StringDecoder.decode("", ""), secret);
		return params;
	}

	@Override
	public int parseResponse(String content) {
		// Stays 2 if JSON parsing throws, because the catch does not change it.
		int result = 2;
		if (TextUtils.isEmpty(content)) {
			return 2;
		}
		try {
			JSONObject object = new JSONObject(content);
			int rCode = object.optInt(StringDecoder.decode("", ""));
			if (rCode == 200) {
				result = 1;
			} else {
				result = 2;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public String getExtraParams() {
		return null;
	}

}
