/*
 * Builds a signed request that sends page number, page size and an optional keyword as query
 * parameters, then parses the reply into a PagedResult. getParams returns null, so getExtraParams
 * supplies the parameters. parseResponse stores the result in body and returns 1. It returns 2
 * when the reply is empty, unparseable, not code 200, or missing its data object.
 */
package api.request;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.model16.PagedResult;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PagedRequest extends ApiManager.BaseRequest {
	
	public String keyword="";
	public final int page;
	public final int size;

	/**
	 * A null listener is replaced by a NoopListener, so this constructor always leaves a listener
	 * in place.
	 */
	public PagedRequest(int page, int size,String keyword, Callback listener) {
		super(true);
		if (listener != null) {
			this.listener = listener;
		} else {
			this.listener= new NoopListener(this);
		}
		this.page = page;
		this.size = size;
		this.keyword = keyword;
		needSign = true;
	}

	/**
	 * Keyword keeps its empty default here, so getExtraParams omits it. The listener is stored as
	 * given, even when null.
	 */
	public PagedRequest(int page, int size, Callback listener) {
		super(true);
		this.listener = listener;
		this.page = page;
		this.size = size;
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
		String pageKey = StringDecoder.decode("", "");
		VcallUtils.putIntEntry(new StringBuilder(),page,"",params,pageKey);
		String sizeKey = StringDecoder.decode("", "");
		VcallUtils.putIntEntry(new StringBuilder(),size,"",params,sizeKey);
		// A null or empty keyword is left out. Page and size are always sent, zero included.
		if(!TextUtils.isEmpty(keyword)){
			params.put(StringDecoder.decode("", ""), keyword);
		}
		return ChatUtils.buildQueryString(params);
	}

	@Override
	public int parseResponse(String json) {
		if(TextUtils.isEmpty(json)) return 2;

		try {
			JSONObject jo = new JSONObject(json);
			int code = jo.optInt(StringDecoder.decode("", ""));
			if (code == 200) {
				JSONObject data = jo.optJSONObject(StringDecoder.decode("", ""));
				if (data == null)
					return 2;
				body = PagedResult.parse(data);
			} else {
				return 2;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 2;
		}
		return 1;
	}
}
