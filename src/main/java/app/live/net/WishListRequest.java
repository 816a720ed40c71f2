/*
 * Fetches wish entries for a room and language and keeps only those visible to the current token.
 * The query holds the room id and the language. The room id's key is the string returned by
 * ViewHelper.putCountAndGetString, which is also passed the params map and userKey. parseResponse
 * needs code 200 and a data object holding an array, and passes each element through
 * WishBean.fromJson. The filtered list is stored in body with state 1, and other replies return 2.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.bridge3.AppBridge;
import app.util2.ChatUtils;
import app.numfmt.ViewHelper;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import com.valnelor.video.chat.presenter.wishlist.bean.WishBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishListRequest extends ApiManager.BaseRequest {

    public String roomId;
    public String language;


    public WishListRequest(String roomId, String language) {
        super(true);
        needSign = true;
        this.roomId = roomId;
        this.language = language;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        String userKey = StringDecoder.decode("", "");
        params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, userKey, "", ""), roomId);
        params.put(StringDecoder.decode("", ""), language);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(json);
            if (root.optInt(StringDecoder.decode("", "")) == 200) {
                JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    List<WishBean> wishList = new ArrayList<>();
                    // getJSONArray throws when the array is missing, and getJSONObject throws on a
                    // non-object element. Either way the partial list is dropped and 2 is
                    // returned.
                    JSONArray array = data.getJSONArray(StringDecoder.decode("", ""));
                    for (int i = 0, length = array.length(); i < length; i++) {

                        JSONObject wishObject = array.getJSONObject(i);
                        WishBean wishBean = WishBean.fromJson(wishObject);
                        // Entries for which fromJson returns null are skipped silently rather than
                        // failing the whole list.
                        if(wishBean != null){
                            // A null or empty allowedUids means no restriction. A non-empty one
                            // keeps the entry only if it contains AppBridge.getToken(), which is
                            // fetched for each entry. For example, allowedUids [a, b] keeps the
                            // entry with token b and drops it with token c.
                            if(wishBean.allowedUids!=null){
                                if(wishBean.allowedUids.size()>0){
                                    String token = AppBridge.getToken();
                                    if(wishBean.allowedUids.contains(token)) {
                                        wishList.add(wishBean);
                                    }
                                }else{
                                    wishList.add(wishBean);
                                }
                            }else{
                                wishList.add(wishBean);
                            }
                        }
                    }

                    body = wishList;

                    return 1;
                }
            }
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.toString();
        }

        // Reached for a non-200 code, a missing data object, an empty reply or any JSON error,
        // with body left untouched.
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

}
