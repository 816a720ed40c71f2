/*
 * Sends a token with the current user id in a signed request. When the reply code is 200, it
 * stores one string from a nested object in body. Other known codes map to distinct results
 * without touching body.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest2 extends ApiManager.BaseRequest{
	
	public String token;

	public TokenRequest2(String token,Callback listener){
		super(false);
		this.token = token;
		this.needSign = true;
		// A missing callback becomes a NoopListener, so listener is never left null.
		if(listener!=null)this.listener = listener;
		else this.listener = new NoopListener(this);
	}
	

	@Override
	public String getBaseUrl() {
		return VcallUtils.concat(new StringBuilder(), "", "");
	}

	@Override
	public String getExtraParams() {
		Map<String,String> nameValuePairs_Temp = new HashMap<String, String>();
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), token);
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
		String param_temp = ChatUtils.buildQueryString(nameValuePairs_Temp);
		return param_temp;
	}

	@Override
	public int parseResponse(String response) {
		if(TextUtils.isEmpty(response)){
			return 2;
		}
		try {
			JSONObject json = new JSONObject(response);
			// Codes map as follows: 403 to 8, 451 to 5, 456 to 4 and 200 to 1. Each check re-reads
			// the same field.
			if(json.optInt(StringDecoder.decode("", ""))==403){
				return 8;
			}
			if(json.optInt(StringDecoder.decode("", ""))==451){
				return 5;
			}
			if(json.optInt(StringDecoder.decode("", ""))==456){
				return 4;
			}
			if(json.optInt(StringDecoder.decode("", ""))==200){
				// optString returns an empty string when the inner key is absent, so body is still
				// set in that case and the result is still 1.
				body = json.optJSONObject(StringDecoder.decode("", "")).optString(StringDecoder.decode("", ""));
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlisted codes, and a missing code that reads as 0, end here with 2.
		return 2;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

}
