/*
 * Sends a room id and a sequence value as a signed query string. For a 200 reply, it stores a
 * ProfileInfo built from the data object's status and message in body. parseResponse returns 1
 * after building that object. It returns 2 for empty content, a non-200 code or a JSONException.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.listener2.Callback;
import app.format2.UiHelper;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRequest extends ApiManager.BaseRequest {
    public String  roomId;
    public String seq;

    public ProfileRequest(String roomId, String seq, Callback callback) {
        super(false);
        this.roomId = roomId;
        this.seq = seq;
        // The request is signed, and as in BindRequest a null callback falls back to a
        // NoopListener.
        this.needSign=true;
        if (callback != null) {
            this.listener = callback;
        } else {
            listener = new NoopListener(this);
        }
    }

    @Override
    public String getBaseUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }


    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), roomId);
        params.put(StringDecoder.decode("", ""), seq);
        String keyString = ChatUtils.buildQueryString(params);
        return keyString;
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(content);
            int resultCode = object.optInt(StringDecoder.decode("", ""));
            if (resultCode != 200) {
                return 2;
            }
            JSONObject resObject = object.optJSONObject(StringDecoder.decode("", ""));
            int result= resObject.optInt(StringDecoder.decode("", ""),48);
            // status defaults to 1 and message to "" when their keys are absent from the data
            // object, so a bare data object still yields a ProfileInfo.
            int status=resObject.optInt(StringDecoder.decode("", ""), 1);
            String message=resObject.optString(StringDecoder.decode("", ""), "");


            ProfileRequest.ProfileInfo baseInfo = new ProfileRequest.ProfileInfo();
            baseInfo.status=status;
            baseInfo.message=message;
            body = (ProfileRequest.ProfileInfo) baseInfo;

        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;

    }

    /**
     * Plain holder for the two values parseResponse copies from the data object; body holds one
     * after a result of 1.
     */
    public static class ProfileInfo
    {

        public int status;
        public String message;

    }

}
