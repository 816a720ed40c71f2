/*
 * Asks for a group's detail list by group id and turns the reply into a list of GroupDetailBo
 * stored in body. The request is signed and sends the group id and the IM SDK's device id. It also
 * sends one extra flag entry when groups are enabled in that SDK. parseResponse returns 1 once the
 * list is built, and 2 for empty content, a non-200 code or a JSONException.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.listener2.Callback;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import com.hl.letter.view.BO.GroupDetailBo;
import com.im.imlogic.LVIMSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListRequest extends ApiManager.BaseRequest {

	public String groupId;
	public GroupListRequest(String groupId,Callback callback) {
		super(false);
		this.groupId = groupId;
		// needSign is set here so that this request is sent signed.
		this.needSign=true;
		if (callback != null) {
			this.listener = callback;
		} else {
			listener = new NoopListener(this);
		}
	}

	@Override
	public String getBaseUrl() {
		return ViewHelper.appendPrefixed(new StringBuilder(), "", "");
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public String getExtraParams() {
		Map<String, String> params = new HashMap<String, String>();

		params.put(StringDecoder.decode("", ""), groupId);
		// Prefixing "" turns the device id into a String whatever its declared type.
		params.put(StringDecoder.decode("", ""), "" + LVIMSDK.sharedInstance().getDeviceID());
		if(LVIMSDK.sharedInstance().isGroupEnabled())
		{
			// The flag entry is present only while the SDK reports groups as enabled; otherwise
			// the key is absent rather than sent with another value.
			params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		}

		String keyString = ChatUtils.buildQueryString(params);
		return keyString;
	}

	@Override
	public int parseResponse(String content) {
		if (TextUtils.isEmpty(content)) {
			return 2;
		}
		try {
			JSONObject object = new JSONObject(content);
			int resultCode = object.optInt(StringDecoder.decode("", ""));
			if (resultCode != 200) {
				return 2;
			}
			JSONObject objectData = object.optJSONObject(StringDecoder.decode("", ""));

			JSONArray jsonArray= objectData.optJSONArray(StringDecoder.decode("", ""));
			List<GroupDetailBo> letterItems=new ArrayList<>();
			// Elements go through GroupDetailBo.fromJson in array order, so the list keeps the
			// server's order. An empty array still gives an empty list and a result of 1.
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject=jsonArray.optJSONObject(i);
				letterItems.add(GroupDetailBo.fromJson(jsonObject));
			}
			// body is assigned only after the loop finishes, so if a JSONException reaches the
			// catch, body has not been set and 2 is returned.
			body = letterItems;


		} catch (JSONException e) {
			e.printStackTrace();
			return 2;

		}
		return 1;
	}
}
