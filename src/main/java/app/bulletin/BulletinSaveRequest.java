/*
 * Builds the save request used both for adding a bulletin and for updating info, sending its
 * fields as a URL-encoded parameter string. parseResponse maps a status of 200 to 1 and everything
 * else, including unreadable JSON, to 2.
 */
package app.bulletin;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BulletinSaveRequest extends ApiManager.BaseRequest {
	/**
	 * Both tasks pass their h5Url here.
	 */
	public String content = "";
	public int type = 1;
	public BulletinInfo bulletin;

	public BulletinSaveRequest(String content, BulletinInfo bulletin, int type, Callback callback) {
		super(true);
		this.content = content;
		this.bulletin = bulletin;
		this.type = type;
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
		StringBuilder sb = new StringBuilder();
		try {
			sb.append(StringDecoder.decode("", "")
					  + URLEncoder.encode(content, StringDecoder.decode("", "")));

			// With a bulletin, its id, text, x and y follow; without one, two fixed pairs are sent
			// instead. String concatenation turns a null id or text into the word null.
			if (bulletin != null) {
				sb.append(StringDecoder.decode("", "")
						  + URLEncoder.encode("" + bulletin.res.id, StringDecoder.decode("", "")));
				sb.append(StringDecoder.decode("", "")
						  + URLEncoder.encode("" + bulletin.text, StringDecoder.decode("", "")));
				sb.append(StringDecoder.decode("", "")
						  + URLEncoder.encode("" + bulletin.x, StringDecoder.decode("", "")));
				sb.append(StringDecoder.decode("", "")
						  + URLEncoder.encode("" + bulletin.y, StringDecoder.decode("", "")));
			} else {
				sb.append(StringDecoder.decode("", "")
						  + URLEncoder.encode(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
				sb.append(StringDecoder.decode("", "")
						  + URLEncoder.encode(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
			}

			// The type always comes last: 1 or 2 from AddBulletinTask, and 2 from UpdateInfoTask.
			sb.append(StringDecoder.decode("", "")
					  + URLEncoder.encode("" + type, StringDecoder.decode("", "")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// An encoding failure sends no extra parameters at all.
			return "";
		}
		return sb.toString().trim();
	}

	@Override
	public int parseResponse(String json) {
		// Starts at 2 so malformed JSON counts as failure; a missing status field reads as 0 and
		// also fails.
		int code = 2;
		try {
			JSONObject obj = new JSONObject(json);
			code = obj.optInt(StringDecoder.decode("", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (code == 200) {
			return 1;
		}
		return 2;
	}
}
