/*
 * Builds a signed paged request for guide-invite entries and parses its JSON reply into a
 * GuideInviteResult. The page number and the page size go into a map, which is turned into a query
 * string. parseResponse returns 1 on success and stores the result in body. It returns 2 for empty
 * text, a code other than 200, or any exception while parsing.
 */
package app.net.requests;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;

import com.valnelor.video.chat.privatepaylive.bean.GuideInviteBean;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import app.numfmt.ViewHelper;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuideInviteRequest extends ApiManager.BaseRequest {
    /**
     * Defaults to 20 and is sent as the size entry of every request.
     */
    public int pageSize = 20;
    public int page;

    public GuideInviteRequest(int page, Callback listener) {
        super(true);
        this.page = page;
        this.listener = listener;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        String key = StringDecoder.decode("", "");
        // The string returned here becomes the key under which the page number is stored on the
        // next line.
        String nextKey = ViewHelper.putCountAndGetString(UserManager.instance, params, key, "", "");
        VcallUtils.putIntEntry(new StringBuilder(), page, "", params, nextKey);
        String sizeKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), pageSize, "", params, sizeKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(responseBody);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            JSONArray list = json.optJSONArray(StringDecoder.decode("", ""));
            GuideInviteResult result = new GuideInviteResult();
            // A missing or empty list leaves result.items as the empty list from its initializer,
            // so a successful parse never yields null items.
            if (list != null && list.length() > 0) {
                List<GuideInviteBean> items = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    GuideInviteBean bean = new GuideInviteBean();
                    // optJSONObject returns null for an element that is not an object, so the next
                    // read throws; the catch then turns that into result 2.
                    JSONObject item = list.optJSONObject(i);
                    bean.avatarUrl = item.optString(StringDecoder.decode("", ""));
                    bean.hint = item.optString(StringDecoder.decode("", ""));
                    bean.userName = item.optString(StringDecoder.decode("", ""));
                    bean.userId = item.optString(StringDecoder.decode("", ""));
                    items.add(bean);
                }
                result.items = items;
            }
            this.body = result;
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        // This request supplies no parameter map, since its values are built in getExtraParams.
        return null;
    }

    public static class GuideInviteResult {
        public List<GuideInviteBean> items = new ArrayList<>();
    }
}
