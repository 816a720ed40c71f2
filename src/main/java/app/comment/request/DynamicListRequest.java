/*
 * Builds a signed request for a page of dynamic items and parses the JSON reply into DynamicBean
 * objects. A constructor stores the path suffix, tag, user id and the optional topic, extra and
 * voice flag. getBaseUrl joins the root URL with that suffix, and getExtraParams turns the fields
 * into a query string. When the suffix matches the hot or video dynamic URL, the query also gets
 * the current user's id and one fixed value. parseResponse reads the status code, converts each
 * array element with Gson, copies haveVoice and the at-mention maps of hot comments onto each
 * bean, and stores the result in body.
 */
package app.comment.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicHotCommentBean;
import com.hl.follow.message.DynamicConstant;

import app.util2.ChatUtils;
import app.net6.AppConfig;
import app.strings.StringHelper;
import app.logging.FileLogger;
import app.bridge3.AppBridge;
import app.net3.ApiManager;
import app.listener2.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicListRequest extends ApiManager.BaseRequest {

    public String tag;
    public String userId;
    public boolean haveVoice;
    public String topicId;
    public String extra;
    /**
     * Path suffix appended to the root URL; getExtraParams compares it with the hot and video
     * constants to choose extra keys.
     */
    public String url;
    public Gson gson = new Gson();

    public DynamicListRequest(String url, String tag, String userId, Callback listener) {
        super(false);
        this.userId = userId;
        // An empty url is ignored, so the field stays null for a new object.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        this.tag = tag;
        // Marks the request for signing by the base request.
        this.needSign = true;
        this.listener = listener;
    }

    public DynamicListRequest(String url, String tag, String userId, String topicId, String extra, boolean haveVoice, Callback listener) {
        super(false);
        this.userId = userId;
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        this.tag = tag;
        this.haveVoice = haveVoice;
        this.topicId = topicId;
        this.extra = extra;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.getRootUrl() + StringHelper.decode("", "") + url;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null userId into the text "null" rather than leaving the key out.
        map.put(StringHelper.decode("", ""), String.valueOf(userId));
        map.put(StringHelper.decode("", ""), tag);
        // Topic and extra are sent only when non-empty, so the four-argument constructor never
        // adds them.
        if (!TextUtils.isEmpty(topicId)){
            map.put(StringHelper.decode("", ""), topicId);
        }
        if (!TextUtils.isEmpty(extra)){
            map.put(StringHelper.decode("", ""), extra);
        }
        // Only the hot and video endpoints get the viewer's own id from AppBridge plus one
        // constant value; any other url sends just the keys above.
        if (url.equals(DynamicConstant.HOT_DYNAMIC_URL.getVal())) {
            map.put(StringHelper.decode("", ""), AppBridge.getUserId());
            map.put(StringHelper.decode("", ""), StringHelper.decode("", ""));
        } else if (url.equals(DynamicConstant.VIDEO_DYNAMIC_URL.getVal())) {
            map.put(StringHelper.decode("", ""), AppBridge.getUserId());
            map.put(StringHelper.decode("", ""), StringHelper.decode("", ""));
        }
        // The map is a HashMap, so parameter order in the query string is not fixed.
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public Map<String, String> getParams() {
        // No body parameters are supplied; the values go out through getExtraParams.
        return null;
    }

    @Override
    public int parseResponse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.optInt(StringHelper.decode("", ""));
            // Any code other than 200, or a 200 with a missing or empty array, falls through to
            // return 2 without setting body.
            if (code == 200) {
                DynamicListResult result = new DynamicListResult();
                result.code = jsonObject.optInt(StringHelper.decode("", ""));
                jsonObject.optString(StringHelper.decode("", ""));
                result.message = jsonObject.optString(StringHelper.decode("", ""));
                JSONArray dynamicArray = jsonObject.optJSONArray(StringHelper.decode("", ""));
                if (dynamicArray != null && dynamicArray.length() > 0) {
                    if (result.dynamics == null) {
                        result.dynamics = new ArrayList<>();
                    }
                    for (int i = 0; i < dynamicArray.length(); i++) {
                        // Each element is taken as raw JSON text so that Gson and fillOtherData
                        // both read the same source.
                        String itemDynamic = dynamicArray.optString(i);
                        DynamicBean bean = gson.fromJson(itemDynamic, DynamicBean.class);
                        if (bean != null) {
                            bean.setHaveVoice(haveVoice);
                            bean.fillOtherData(itemDynamic);
                            // Hot comments are read again from the raw JSON because at-mention
                            // data is parsed separately by DynamicBean.parseAtJson; the j < size
                            // check skips raw entries that have no matching bean from Gson.
                            JSONArray hotComments = dynamicArray.optJSONObject(i).optJSONArray(StringHelper.decode("", ""));
                            if (hotComments != null) {
                                for (int j = 0; j < hotComments.length(); j++) {
                                    String itemMsg = hotComments.getString(j);
                                    List<DynamicHotCommentBean> hotCommentBeans = bean.getHot_comments();
                                    if (hotCommentBeans != null && j < hotCommentBeans.size()) {
                                        hotCommentBeans.get(j).setmAtMap(DynamicBean.parseAtJson(itemMsg));
                                    }
                                }
                            }
                            result.dynamics.add(bean);
                        }
                    }
                    // On success body holds the DynamicListResult and 1 is returned; every failure
                    // path returns 2.
                    this.body = result;
                    return 1;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged together with the exception and the whole body, then
            // execution falls through to return 2.
            FileLogger.logMessage(StringHelper.decode("", ""),
                    StringHelper.decode("", "") + e
                    + StringHelper.decode("", "") + body);
        }
        return 2;
    }

    /**
     * Holder stored in body on success; dynamics stays null unless the array had at least one
     * element.
     */
    public static class DynamicListResult {
        public int code;
        public String message;
        public ArrayList<DynamicBean> dynamics;
    }
}
