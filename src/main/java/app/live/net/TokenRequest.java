/*
 * Builds a request with needSign set that carries a room id, a source string and CommonsSDK's
 * common parameters. One constructor sets a callback and the other sets a source. parseResponse
 * stores the parsed JSONObject in body, or null if the reply was empty or unparsable. It returns
 * 3000001 when the reply code equals that value, 1 for any other code, and 2 when there was
 * nothing to parse.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {

	/**
	 * Starts non-null, so a request built with the callback constructor still sends a source
	 * value.
	 */
	public String source = "";
	public String roomId;

	static {
		StringDecoder.decode("", "");
	}

	public TokenRequest(String roomid,Callback callback) {
		super(false);
		this.listener = callback;
		roomId = roomid;		
		needSign = true;
	}
	public TokenRequest(String roomid,String source) {
		super(false);
        this.roomId = roomid;
        this.source = source;
		needSign = true;
	}
	
	@Override
	public String getBaseUrl() {
		return VcallUtils.buildPath(new StringBuilder(), "", "");
	}

	@Override
	public int parseResponse(String json) {
		
		JSONObject jo = null;
		int state = 2;
		if(!TextUtils.isEmpty(json)) {
			try {
				jo = new JSONObject(json);
				// optInt reads a missing code as 0, and 0 counts as success (state 1).
				int code = jo.optInt(StringDecoder.decode("", ""));
				// 3000001 is passed on as the state, any other code counts as success
				if(code!=3000001)
					state = 1;
				else 
					state = code;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// body holds the JSONObject even when the code was 3000001, so the caller can inspect that
		// reply. On a JSONException, jo is still null because only the constructor can throw.
		body = jo;
		return state;
	}


	@Override
	public Map<String, String> getParams() {
		return null;
	}
	
	
	@Override
	public String getExtraParams() {
        String roomId = this.roomId;
        String source = this.source;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""), roomId);
        params.put(StringDecoder.decode("", ""), source);
        // Common parameters are merged last and replace the room id or source value if they share
        // a key.
        params.putAll(CommonsSDK.getCommonParams());

        return ChatUtils.buildQueryString(params);
    }
}
