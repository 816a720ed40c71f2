/*
 * Sends a signed request holding a token plus the common parameters to a path appended to the
 * configured root URL. It maps the reply code to a result and never fills body.
 */
package app.request2;

import android.text.TextUtils;

import app.chat6.CommonParamsBuilder;
import keys.KeyJoiner;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PathRequest extends ApiManager.BaseRequest{
	
	public String token;
	public PathRequest(String token,Callback listener){
		super(false);
		this.token = token;
		this.listener = listener;
		this.needSign = true;
	}
	

	@Override
	public String getBaseUrl() {
		return AppConfig.getRootUrl()+KeyJoiner.decode("", "");
	}

	@Override
	public String getExtraParams() {
		Map<String,String> nameValuePairs_Temp = new HashMap<String, String>();
		nameValuePairs_Temp.put(KeyJoiner.decode("", ""), token);
	
		// Common parameters go in after the token, so a common entry under the same key would
		// replace the token.
		nameValuePairs_Temp.putAll(CommonParamsBuilder.buildCommonParams());
		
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
			// The code is read twice under the same key: 404 gives 4, 200 gives 1, and anything
			// else gives 2.
			if(json.optInt(KeyJoiner.decode("", ""))==404){
				return 4;
			}
			if(json.optInt(KeyJoiner.decode("", ""))==200){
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
