/*
 * Builds a signed bind request that carries the current user id, the given key and the IM device
 * id, and reads back only a numeric code. When the SDK reports groups as enabled, one more fixed
 * parameter is added before the map is serialised.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import text.TextJoiner;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBindRequest2 extends ApiManager.BaseRequest{
	
	public String key;

	public DeviceBindRequest2(String key,Callback listener){
		super(false);
		this.key = key;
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
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), key);
		// Concatenating with an empty string turns the device id into text, whatever its type.
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), "" + LVIMSDK.sharedInstance().getDeviceID());
		if (LVIMSDK.sharedInstance().isGroupEnabled()){
			nameValuePairs_Temp.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		}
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
			int code = json.optInt(StringDecoder.decode("", ""));
			// Code 12233 is the one case that stores anything. body becomes the integer 12233 and
			// the result is still 2, so a caller can tell it apart from other 2 results by
			// checking body.
			if(code==12233){
				body = code;
				return 2;
			}
			if(code==200){
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Any other code ends here with 2. This includes a missing code, which optInt reads as 0.
		return 2;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

}
