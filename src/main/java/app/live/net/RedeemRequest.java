/*
 * Builds a request that sends a prize id, room id and token, and parses the reply into a
 * RedeemResult. The query is built from four decoded keys holding those three values plus the
 * current user id from UserManager. parseResponse stores its result in the inherited body field.
 * It returns 1 when it stored a result and 2 otherwise.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemRequest extends ApiManager.BaseRequest {

	public String roomId; 
	public String token;
	public String prizeId;

	public RedeemRequest(String prizeId, String roomId,String token) {
		super(true);
		needSign = true;
		this.prizeId = prizeId;
		this.roomId = roomId;
		this.token = token;
	}

	@Override
	public String getBaseUrl() {
		return VcallUtils.buildPath(new StringBuilder(), "",
				"");
	}
	
	@Override
	public String getExtraParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(StringDecoder.decode("", ""), roomId);
		params.put(StringDecoder.decode("", ""), token);
		params.put(StringDecoder.decode("", ""), prizeId);
		params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
		return ChatUtils.buildQueryString(params);
	}
	

	@Override
	public int parseResponse(String json) {
		// An empty or null reply counts as failure (2) and leaves body untouched.
		if(TextUtils.isEmpty(json)){
			return 2;
		}
		try{
			JSONObject root = new JSONObject(json);
			if(root.optInt(StringDecoder.decode("", "")) == 200){
				JSONObject record = root.optJSONObject(StringDecoder.decode("", ""));	
				if(record != null){
					int status = record.optInt(StringDecoder.decode("", ""));
					RedeemResult result = new RedeemResult();
					// Only status 10001 counts as success. Any other status still yields a stored
					// result, with success false and state 1.
					result.success = status == 10001;
					if(result.success){
						// getJSONObject throws when this key is missing, which jumps to the catch
						// and returns 2 instead of storing a result.
						JSONObject data = record.getJSONObject(StringDecoder.decode("", ""));
						if(data!=null){
							result.message = data.getString(StringDecoder.decode("", ""));
							result.code = data.getInt(StringDecoder.decode("", ""));
							result.detail = record.getString(StringDecoder.decode("", ""));
						}					
					}
					body = result;
					return 1;
				}
			}
						
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when the top-level code is not 200, when the record object is missing, or when
		// parsing threw.
		return 2;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}
	
	public static class RedeemResult{
		public int code;
		public String detail;
		public String message;
		public boolean success;
	}
}
