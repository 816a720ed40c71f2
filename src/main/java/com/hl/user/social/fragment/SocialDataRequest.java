package com.hl.user.social.fragment;

import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The social tab's page request (SubSocialFragment.subStartRequests): it answers the page's JSON object, which
 * app.ui7.HomePageDataCallback spreads into the page's game, rank and PK sections. Its path is one of the app's hidden
 * strings, built as the other requests build theirs.
 */
public class SocialDataRequest extends ApiManager.BaseRequest {

    public SocialDataRequest(Callback callback) {
        super(false);
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap params = new HashMap();
        params.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            this.body = new JSONObject(str);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
