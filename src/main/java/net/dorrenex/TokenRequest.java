package net.dorrenex;

import android.text.TextUtils;

import app.bridge3.AppBridge;
import app.listener2.Callback;
import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends ApiManager.BaseRequest {
    public int pageNo;
    public int pageSize;
    public String keyword;
    public String type = textcodec.StringDecoder.decode("", "");
    public int mode;

    public TokenRequest(boolean toastError, int pageNo, int pageSize, String keyword, String type, Callback listener, int mode) {
        super(true);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.type = type;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        VcallUtils.putIntEntry(new StringBuilder(), pageNo, "", params, textcodec.StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), pageSize, "", params, textcodec.StringDecoder.decode("", ""));
        params.put(textcodec.StringDecoder.decode("", ""), keyword);
        params.put(textcodec.StringDecoder.decode("", ""), type);
        params.put(textcodec.StringDecoder.decode("", ""), AppBridge.getUserId());
        params.put(textcodec.StringDecoder.decode("", ""), textcodec.StringDecoder.decode("", ""));
        if (mode == 1) {
            params.put(textcodec.StringDecoder.decode("", ""), textcodec.StringDecoder.decode("", ""));
        }
        return params;
    }

    @Override
    public String getExtraParams() {
        textcodec.StringDecoder.decode("", "");
        textcodec.StringDecoder.decode("", "");
        textcodec.StringDecoder.decode("", "");
        textcodec.StringDecoder.decode("", "");
        return null;
    }

    @Override
    public int parseResponse(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return 2;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseBody);
            this.body = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
