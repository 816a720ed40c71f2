/*
 * Defines a request with needSign set whose URL comes from VcallUtils.buildPath and which returns
 * null from both parameter methods. parseResponse reads the reply as JSON into
 * RecommendAnchorsData stored in body. It maps the status this way: 404 gives 4, any other non-200
 * value or an empty or unparsable reply gives 2, and 200 gives 1 once body is set.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

import com.hl.letter.view.BO.RecommendAnchorsData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorsRequest extends BaseRequest {

    /**
     * The callback is stored as listener as given, with no NoopListener fallback when it is null.
     */
    public AnchorsRequest(Callback cb) {
        super(false);
        listener = cb;
        needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(),"","");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String resp) {
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        if (TextUtils.isEmpty(resp)) {
            return 2;
        }
        try {
            JSONObject oJson = new JSONObject(resp);
            int code = oJson.optInt(StringDecoder.decode("", ""));
            if(code==404){
                return 4;
            }
            if (code != 200) {
                return 2;
            }
            body = RecommendAnchorsData.fromJson(oJson.optJSONObject(StringDecoder.decode("", "")));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
