/*
 * Paged list request. The constructor fixes offset and limit, getExtraParams sends them as query
 * parameters, and parseResponse turns a code-200 reply into a GiftSection with an id, a title,
 * optional labels and optional gifts. parseResponse returns 1 once body is set and 2 in every
 * other case.
 */
package discovery;

import android.text.TextUtils;

import app.format2.UiHelper;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import model.gift.GiftItem;
import model.gift.GiftSection;

import app.numfmt.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class ListRequest extends ApiManager.BaseRequest {
    public int offset = 0;
    public int limit = 15;

    public ListRequest(int offset, int limit, Callback listener) {
        super(true);
        // Negative offsets and limits become 0, and a limit of 0 stays 0 rather than falling back
        // to the field default of 15.
        this.offset = offset <= 0 ? 0 : offset;
        this.limit = limit <= 0 ? 0 : limit;
        super.listener = listener;
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap params = new HashMap<>();
        // The key for the offset entry is the value returned by this helper chain, while the limit
        // key is decoded directly.
        String offsetKey = ViewHelper.putDefaultValue(params,
                UiHelper.putAndBuild("", "", params, StringDecoder.decode("", ""), "", ""), "", "");

        VcallUtils.putIntEntry(new StringBuilder(), offset, "", params, offsetKey);
        VcallUtils.putIntEntry(new StringBuilder(), limit, "", params, StringDecoder.decode("", ""));

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String data) {
        if (TextUtils.isEmpty(data)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt yields 0 for a missing code, so such replies fail the 200 check and return 2.
            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject result = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                if (result != null) {
                    GiftSection body = new GiftSection();
                    result.optString(StringDecoder.decode("", ""));
                    result.optString(StringDecoder.decode("", ""));
                    body.sectionId = result.optInt(StringDecoder.decode("", ""));
                    body.title = result.optString(StringDecoder.decode("", ""));
                    JSONArray labels = result.optJSONArray(StringDecoder.decode("", ""));

                    int index = 0;
                    // An absent or empty labels array leaves body.labels unset rather than an
                    // empty list; the gifts array below is handled the same way.
                    if (labels != null && labels.length() > 0) {
                        ArrayList<String> labelList = new ArrayList<>();
                        for (index = 0; index < labels.length(); index++) {
                            labelList.add(labels.optString(index));
                        }
                        body.labels = labelList;
                    }
                    JSONArray items = result.optJSONArray(StringDecoder.decode("", ""));
                    if (items != null && items.length() > 0) {
                        ArrayList<GiftItem> list = new ArrayList<>();
                        for (index = 0; index < items.length(); index++) {
                            GiftItem gift = GiftItem.parse(items.optJSONObject(index));
                            // extra is read from the top-level object, not the nested result, so
                            // every gift gets the same string.
                            gift.extra = jsonObject.optString(StringDecoder.decode("", ""));
                            list.add(gift);
                        }
                        body.gifts = list;
                    }
                    // body is stored and 1 is returned even when neither array was present.
                    this.body = body;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map is returned; offset and limit go only through getExtraParams.
        return null;
    }
}
