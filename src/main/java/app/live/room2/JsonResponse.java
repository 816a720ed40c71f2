/*
 * Keeps a raw JSON reply as text and parses an integer code and a data object from it, read under
 * decoded keys.
 */
package app.live.room2;

import android.text.TextUtils;

import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse {

	public JsonResponse(String raw) {
		super();

		this.raw = raw;

		// Empty or null text skips parsing; a parse failure is printed, so code stays 0 and data
		// stays null.
		if (!TextUtils.isEmpty(raw)) {
			try {
				JSONObject json = new JSONObject(raw);
				this.code = json.optInt(StringDecoder.decode("", ""), 0);
				json.optString(StringDecoder.decode("", ""));
				this.data = json.optJSONObject(StringDecoder.decode("", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable during) {
				during.printStackTrace();
			}
		}
	}

	@Override
	public String toString() {
		return this.raw;
	}

	public int code = 0;
	public JSONObject data = null;
	public Object extra = null;
	public String raw = null;

}
