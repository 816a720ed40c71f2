/*
 * Requests a user's tag list and parses the reply into TagModel objects. getParams sends only the
 * user ID, and getExtraParams appends the logged-in user's ID and the Base64 client data, both
 * URL-encoded. parseResponse reads the tag array from the data object and stores the built list in
 * the inherited body field. It returns 1 for code 200 and 2 for bad JSON or any other code.
 */
package net.pelrilix;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.listener2.Callback;

import com.hl.live.utils.CommonsSDK;
import com.hl.user.hostTag.model.TagModel;
import com.im.imlogic.utils.Base64Utils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagListRequest extends ApiManager.BaseRequest {

    public String userId;

    /**
     * Unlike SimpleRequest, the callback is stored as given, so listener may be null here.
     */
    public TagListRequest(String uid, Callback listener) {
        super(true);
        this.userId = uid;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> ret = new HashMap<String, String>();
        String userId_ = StringDecoder.decode("", "");
        // The user ID is the only parameter; the map holds nothing the helper does not add.
        com.android.billingclient.api.c_2.z(new StringBuilder(), userId, "", ret, userId_);
        return ret;
    }

    @Override
    public String getExtraParams() {
        StringBuilder sb = new StringBuilder();
        try {
            // Same two segments as in SimpleRequest: a decoded prefix with the URL-encoded current
            // user ID, then one with the URL-encoded Base64 client data.
            sb.append(StringDecoder.decode("", "")
                    + URLEncoder.encode("" + UserManager.instance.getUserId(), StringDecoder.decode("", "")))
                    .append(StringDecoder.decode("", "") + URLEncoder.encode(""
                    + Base64Utils.encode(CommonsSDK.getClientData().getBytes(StringDecoder.decode("", ""))),
                    StringDecoder.decode("", "")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // A charset failure yields an empty string, not a partial one.
            return "";
        }
        return sb.toString().trim();
    }

    @Override
    public int parseResponse(String response) {
        try {
            // A fresh list is built on every parse, and body is replaced only when the tag array
            // is read, so a code-200 reply without a data object leaves body as it was while still
            // returning 1.
            ArrayList<TagModel> ret = new ArrayList<>();
            JSONObject src = new JSONObject(response);
            int code = src.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject data = src.optJSONObject(StringDecoder.decode("", ""));
                if (data != null){
                    // getJSONArray throws JSONException when the key is absent or not an array, so
                    // such a reply ends in the catch and returns 2 even though its code was 200.
                    JSONArray taglist = data.getJSONArray(StringDecoder.decode("", ""));
                    if (taglist != null){
                        // Each element must be an object, or getJSONObject throws and the partly
                        // built list is thrown away; missing string fields become empty strings
                        // through optString.
                        for (int i = 0; i < taglist.length(); i++){
                            TagModel model = new TagModel();
                            JSONObject tag = taglist.getJSONObject(i);
                            model.tagId = tag.optString(StringDecoder.decode("", ""));
                            model.name = tag.optString(StringDecoder.decode("", ""));
                            model.url = tag.optString(StringDecoder.decode("", ""));
                            model.text = tag.optString(StringDecoder.decode("", ""));
                            ret.add(model);
                        }
                        body = ret;
                    }
                }
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
