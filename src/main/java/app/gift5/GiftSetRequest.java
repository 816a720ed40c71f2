/*
 * Fetches one gift set, chosen by an id and a session key sent as signed extra query parameters,
 * and parses it into a GiftSetInfoBean held in body. parseResponse returns 1 only when the JSON
 * status is 200 and an info object is present. Its items list is filled from the item array when
 * that array has elements. Every other outcome returns 2.
 */
package app.gift5;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.valnelor.video.chat.gift_v2.giftset.GiftSetInfoBean;
import com.valnelor.video.chat.gift_v2.giftset.GiftSetItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftSetRequest extends ApiManager.BaseRequest {
    public String giftSetId;
    public String sessionKey;

    public GiftSetRequest(String str, String str2, Callback callback) {
        super(false);
        this.giftSetId = str;
        this.sessionKey = str2;
        this.listener = callback;
        this.needSign = true;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String encodeBody() {
        return ViewHelper.appendDecoded(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String key = StringDecoder.decode("", "");
        // The key for giftSetId is whatever VcallUtils.putUserParam returns for this map and key.
        hashMap.put(VcallUtils.putUserParam(UserManager.instance, hashMap, key, "", ""), this.giftSetId);
        hashMap.put(StringDecoder.decode("", ""), this.sessionKey);
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject response = new JSONObject(str);
            if (response.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            JSONObject infoJson = response.optJSONObject(StringDecoder.decode("", ""));
            // A status of 200 without the info object still fails with 2.
            if (infoJson != null) {
                GiftSetInfoBean giftSetInfoBean = new GiftSetInfoBean();
                giftSetInfoBean.id = infoJson.optInt(StringDecoder.decode("", ""));
                giftSetInfoBean.name = infoJson.optString(StringDecoder.decode("", ""));
                giftSetInfoBean.description = infoJson.optString(StringDecoder.decode("", ""));
                giftSetInfoBean.iconUrl = infoJson.optString(StringDecoder.decode("", ""));
                JSONArray itemsJson = infoJson.optJSONArray(StringDecoder.decode("", ""));
                // A missing or empty item array leaves items unassigned on the bean, and the call
                // still succeeds.
                if (itemsJson != null && itemsJson.length() > 0) {
                    ArrayList<GiftSetItemBean> arrayList = new ArrayList<>();
                    int length = itemsJson.length();
                    for (int i = 0; i < length; i++) {
                        // A bean is made for every index, but only those backed by a JSON object
                        // are kept, so the list can be shorter than the array.
                        GiftSetItemBean giftSetItemBean = new GiftSetItemBean();
                        JSONObject itemJson = itemsJson.optJSONObject(i);
                        if (itemJson != null) {
                            giftSetItemBean.itemIcon = itemJson.optString(StringDecoder.decode("", ""));
                            giftSetItemBean.itemName = itemJson.optString(StringDecoder.decode("", ""));
                            giftSetItemBean.itemId = itemJson.optString(StringDecoder.decode("", ""));
                            giftSetItemBean.itemUrl = itemJson.optString(StringDecoder.decode("", ""));
                            // Only the number 1 marks an item selected; 0, 2 or a missing field
                            // all give false.
                            giftSetItemBean.selected = itemJson.optInt(StringDecoder.decode("", "")) == 1;
                            arrayList.add(giftSetItemBean);
                        }
                    }
                    giftSetInfoBean.items = arrayList;
                }
                this.body = giftSetInfoBean;
                return 1;
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and ends in failure code 2, leaving body unchanged.
            e.printStackTrace();
        }
        return 2;
    }
}
