/*
 * Builds a request with needSign set, a path from VcallUtils.buildPath and no query parameters. It
 * parses a reply made of a top-level code plus a data object into a ToggleResult. Only code 200
 * with a data object present yields state 1 and a stored result. Anything else returns 2 and
 * leaves body untouched.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

public class ToggleRequest extends ApiManager.BaseRequest {

	public ToggleRequest() {
		super(true);
		needSign = true;
	}

	@Override
	public String getBaseUrl() {
		return VcallUtils.buildPath(new StringBuilder(), "",
				"");
	}
	
	@Override
	public int parseResponse(String json) {
		if(TextUtils.isEmpty(json)){
			return 2;
		}
		try{
			JSONObject root = new JSONObject(json);
			if(root.optInt(StringDecoder.decode("", "")) == 200){
				JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));	
				if(data != null){
					ToggleResult result = new ToggleResult();
					// read but not used
					data.optInt(StringDecoder.decode("", ""), 0);
					// The 0 defaults make missing keys read as disabled, level 0 and 0 seconds.
					// enabled needs exactly 1.
					result.enabled = data.optInt(StringDecoder.decode("", ""), 0) == 1;
					result.level = data.optInt(StringDecoder.decode("", ""), 0);
					result.seconds = data.optInt(StringDecoder.decode("", ""), 0);
					body = result;
					return 1;
				}
			}
						
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached for a non-200 code, a missing data object, an empty reply or a JSON error.
		return 2;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public String getExtraParams() {
		return null;
	}
	
	public static class ToggleResult{
		public boolean enabled;
		public int level;
		/** how long the state stays on, in seconds */
		public int seconds;
	}
}
