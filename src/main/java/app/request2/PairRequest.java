/*
 * Posts a signed name/value pair and maps the reply's code to one of four results. Only the 1241
 * case puts data in body.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import text.TextJoiner;
import util.strings.StringDecoder;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PairRequest extends ApiManager.BaseRequest{
	
	/**
	 * Both values are sent exactly as given, under two fixed keys in getExtraParams.
	 */
	public String name,value;
	
	public PairRequest(String name,String value,Callback listener){
		super(false);
		this.name = name;
		this.value = value;
		this.needSign = true;
		if(listener!=null)this.listener = listener;
		else this.listener = new NoopListener(this);
	}
	

	@Override
	public String getBaseUrl() {
		return TextJoiner.join(new StringBuilder(), "", "");
	}

	@Override
	public String getExtraParams() {
		Map<String,String> nameValuePairs_Temp = new HashMap<String, String>();
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), name);
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), value);
		String param_temp = ChatUtils.buildQueryString(nameValuePairs_Temp);
		return param_temp;
	}

	@Override
	public int parseResponse(String response) {
		if(TextUtils.isEmpty(response)){
			return 2;
		}
		try {
			JSONObject j = new JSONObject(response);
			final int code = j.optInt(StringDecoder.decode("", ""));
			// The checks run in the order 404, 1241, 200, and each returns at once, so at most one
			// of them applies.
			if(code==404){
				return 4;
			}
			if(code==1241){
				// Reads an integer from a nested object, defaulting to 48 when the inner key is
				// absent. For example, a reply with code 1241 and no such inner key sets body to
				// 48 and returns 8.
				body = j.optJSONObject(StringDecoder.decode("", "")).optInt(StringDecoder.decode("", ""), 48);
				return 8;
			}
			if(code==200){
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 2;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

}
