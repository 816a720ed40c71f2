/*
 * Fetches the user's bulletin list and an optional info block, turning the JSON reply into a
 * FetchResult stored as the request body. parseResponse returns 1 when the reply's status field is
 * 200. It returns 2 otherwise, including for malformed JSON, and these are the codes the callbacks
 * test.
 */
package app.bulletin;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.search.net.GiftInfo;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BulletinFetchRequest extends ApiManager.BaseRequest {

	public BulletinFetchRequest(Callback callback) {
		super(false);
		this.listener = callback;
	}

	@Override
	public String getPath() {
		return VcallUtils.buildPath(new StringBuilder(), "", "");
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public String getExtraParams() {
		return null;
	}

	@Override
	public int parseResponse(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			int code = obj.optInt(StringDecoder.decode("", ""));
			if (code == 200) {
				JSONArray data = obj.optJSONArray(StringDecoder.decode("", ""));
				ArrayList<BulletinInfo.BulletinRes> content = new ArrayList<>();
				// A missing array gives an empty list; elements that are not objects are skipped,
				// and each object is serialized again for BulletinRes.parse.
				if (data != null) {
					for (int i = 0; i < data.length(); i++) {
						JSONObject temp = data.optJSONObject(i);
						if (temp != null) {
							BulletinInfo.BulletinRes r = BulletinInfo.BulletinRes.parse(temp.toString());
							content.add(r);
						}
					}
				}

				// A missing info object gives null, which getCurrentIndex later treats as no extra
				// leading position.
				GiftInfo info = parseInfo(obj.optJSONObject(StringDecoder.decode("", "")));
				FetchResult r = new FetchResult();
				r.bulletins = content;
				r.info = info;
				this.body = r;

				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 2;
	}

	/**
	 * Missing fields fall back to optInt's 0 and optString's empty string instead of failing.
	 */
	public final GiftInfo parseInfo(JSONObject json) {
		if (json == null) {
			return null;
		}
		int type = json.optInt(StringDecoder.decode("", ""));
		String title = json.optString(StringDecoder.decode("", ""));
		String desc = json.optString(StringDecoder.decode("", ""));
		String link = json.optString(StringDecoder.decode("", ""));
		return new GiftInfo(type, title, desc, link);
	}

	public static class FetchResult {
		public ArrayList<BulletinInfo.BulletinRes> bulletins;
		public GiftInfo info;
	}
}
