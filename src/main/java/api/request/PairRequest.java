/*
 * Sends a signed request with a name, a value and a flag, and wraps the whole reply with
 * ApiResponse.parse.
 */
package api.request;

import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.model16.ApiResponse;
import app.net3.ApiManager;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

public class PairRequest extends ApiManager.BaseRequest {

	public final String name;
	public final String value;
	public boolean enabled8;

	public PairRequest(String name, String pass, boolean enabled8, Callback l) {
		super(true);
		this.listener = l;
		this.name = name;
		this.value = pass;
		this.enabled8=enabled8;
		needSign = true;
	}

	@Override
	public String getBaseUrl() {
		StringBuilder sb = new StringBuilder();
		return UiHelper.buildUrl(sb, "", "");
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public String getExtraParams() {
		Map<String, String> params = new HashMap<>();
		params.put(StringDecoder.decode("", ""), name);
		params.put(StringDecoder.decode("", ""), value);
		// The flag chooses which of two decoded strings is sent as the third parameter.
		params.put(StringDecoder.decode("", ""), StringDecoder.decode(enabled8?"":"",""));
		return ChatUtils.buildQueryString(params);
	}

	@Override
	public int parseResponse(String json) {
		// No status check happens here, and 1 is returned for any reply. Callers must inspect the
		// parsed ApiResponse to tell outcomes apart.
		body=ApiResponse.parse(json);
		return 1;
	}
}
