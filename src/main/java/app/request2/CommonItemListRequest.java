/*
 * Sends a keyword-and-type query and turns the JSON reply into a list of Account2 entries. The
 * constructor stores both values, getExtraParams serialises them together with the SDK common
 * parameters into a query string, and parseResponse fills body with the parsed accounts.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import util.strings.StringDecoder;
import app.userlist2.Account2;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import com.hl.live.utils.CommonsSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonItemListRequest extends ApiManager.BaseRequest{
	
	public int type;
	public String keyword;

	public CommonItemListRequest(int type,String keyword,Callback listener){
		super(false);
		this.type = type;
		this.keyword = keyword;
		// When no callback is given, a NoopListener takes its place, so listener is never left
		// null by this constructor.
		if(listener!=null)this.listener = listener;
		else this.listener = new NoopListener(this);
	}
	

	@Override
	public String getBaseUrl() {
		return VcallUtils.buildPath(new StringBuilder(), "", "");
	}

	@Override
	public String getExtraParams() {
		Map<String,String> nameValuePairs_Temp = new HashMap<String, String>();
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), keyword);
		nameValuePairs_Temp.put(StringDecoder.decode("", ""), ""+type);
		// Common parameters are merged last, so a common key that matches either key above
		// replaces keyword or type in the map.
		nameValuePairs_Temp.putAll(CommonsSDK.getCommonParams());
		String param_temp = ChatUtils.buildQueryString(nameValuePairs_Temp);
		return param_temp;
	}

	@Override
	public int parseResponse(String response) {
		if(TextUtils.isEmpty(response)){
			// An empty or null response yields 2 and leaves body unchanged.
			return 2;
		}
		try {
			List<Account2> users = new ArrayList<Account2>();
			JSONObject json = new JSONObject(response);
			JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
			Account2 user = null;
			for(int i=0;i<array.length();i++){
				user = Account2.parse(array.optJSONObject(i));
				// Entries that Account2.parse rejects are skipped, so body can hold fewer accounts
				// than the array has elements.
				if(user!=null){
					users.add(user);
				}
			}
			body = users;
			return 1;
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
