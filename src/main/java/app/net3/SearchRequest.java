/*
 * Searches by the nickname of a RoomInfo and returns a number read from the reply. getExtraParams
 * trims and URL-encodes the nickname into the query text. parseResponse logs the reply and parses
 * one string field of it as an int, which becomes the result code itself.
 */
package app.net3;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest extends ApiManager.BaseRequest {

    public static final String logTag = StringDecoder.decode("", "");
    public RoomInfo source = null;

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String jsonStr) {
        UiHelper.logMessage("", "", new StringBuilder(), jsonStr, logTag);
        try {
            // The field is read with getString, so a missing field raises JSONException and the
            // method returns -1.
            return Integer.parseInt(new JSONObject(jsonStr).getString(StringDecoder.decode("", "")));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        StringBuilder sb = new StringBuilder();
        try {
            // If the encoding name is not supported, the exception is printed and an empty query
            // is returned.
            sb.append(StringDecoder.decode("", "") + URLEncoder.encode(this.source.nickname.trim(), StringDecoder.decode("", "")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public SearchRequest(RoomInfo source, Callback listener) {
        super(true);
        this.source = source;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }
}
