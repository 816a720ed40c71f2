/*
 * Builds a list request from a uid, a request type and a request id, and parses the reply into a
 * ListResult. Type 1 reads an array of chat messages, each carrying its own filtered product list.
 * Types 2 and 3 read an array of products into users. In raw mode the JSON text itself becomes the
 * body. Parsing returns 1 after body is set, or 2 when the input is empty or any exception is
 * caught. The constructor fills every field that getParams later sends, and it defaults the
 * listener to a NoopListener when none is given.
 */
package app.gift3;

import android.text.TextUtils;

import app.chat.model.ChatMessage;
import app.chat.model.Product;
import util.strings.StringDecoder;
import app.listener2.Callback;
import gift.player.AppLog;
import app.net3.ApiManager;
import app.util8.DigestUtil;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest2 extends ApiManager.BaseRequest {
    public String requestParam;

    /**
     * Only type 1 sets a page limit, 48. Other types keep -1, so getParams leaves the limit out.
     */
    public ListRequest2(String uid, int requestType, String requestId, boolean rawMode, Callback cb) {
        super(false);
        this.requestParam = uid;
        this.requestType = requestType;
        this.requestValue = requestId;
        if (requestType == 1) {
            this.pageLimit = 48;
        }
        this.rawMode = rawMode;
        if (cb != null) {
            this.listener = cb;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
        this.enabled = true;
    }

    public int requestType;
    public String requestValue;
    /**
     * -1 means no limit parameter is sent.
     */
    public int pageLimit = -1;
    public boolean rawMode;

    @Override
    public int parseResponse(String json) {
        // This check runs before the raw-mode branch, so raw mode never hands over an empty body.
        if (TextUtils.isEmpty(json)) {
            return 2;
        }

        // In raw mode the unparsed response is handed over as the body
        if (rawMode) {
            this.body = json;
            return 1;
        }

        try {
            ListResult ret = new ListResult();
            ret.items = new ArrayList<>();
            ret.users = new ArrayList<>();
            JSONObject data = new JSONObject(json);

            // getJSONObject throws when the key is missing or not an object, which ends in the
            // failure return.
            JSONObject result = data.getJSONObject(StringDecoder.decode("", ""));
            ret.title = result.optString(StringDecoder.decode("", ""));
            // Missing keys fall back to defaults: resultCode 0, status 1, and score NaN from
            // optDouble.
            ret.resultCode = result.optInt(StringDecoder.decode("", ""), 0);
            result.optString(StringDecoder.decode("", ""));
            result.optString(StringDecoder.decode("", ""));
            ret.message = result.optString(StringDecoder.decode("", ""));
            ret.status = result.optInt(StringDecoder.decode("", ""), 1);
            ret.score = result.optDouble(StringDecoder.decode("", ""));

            if (this.requestType == 1) {
                // getJSONArray throws when the array is missing, so a type 1 reply without it
                // fails as a whole.
                JSONArray jsonItems = result.getJSONArray(StringDecoder.decode("", ""));
                if (jsonItems != null) {
                    for (int i = 0; i < jsonItems.length(); i++) {
                        JSONObject item = jsonItems.getJSONObject(i);
                        ChatMessage msg = new ChatMessage();
                        msg.msgId = item.optInt(StringDecoder.decode("", ""));
                        msg.msgType = item.optInt(StringDecoder.decode("", ""));
                        msg.text = item.optString(StringDecoder.decode("", ""));
                        // Only the value 1 counts as read, and a missing key reads as 0, so it is
                        // false.
                        msg.read = item.optInt(StringDecoder.decode("", "")) == 1;
                        msg.extra = item.optString(StringDecoder.decode("", ""));
                        msg.sender = item.optString(StringDecoder.decode("", ""));
                        msg.subType = item.optInt(StringDecoder.decode("", ""));
                        msg.url = item.optString(StringDecoder.decode("", ""));
                        msg.cover = item.optString(StringDecoder.decode("", ""));

                        // optJSONArray lets a message without products pass with an empty items
                        // list.
                        JSONArray prods = item.optJSONArray(StringDecoder.decode("", ""));
                        msg.items = new ArrayList<>();
                        if (prods != null) {
                            // With counts 1, 9000 and 5, items ends up holding two products.
                            for (int j = 0; j < prods.length(); j++) {
                                Product prod = Product.fromJson(prods.getJSONObject(j));
                                // Products with this count value are left out
                                if (prod.count == 9000) {
                                    continue;
                                }
                                msg.items.add(prod);
                            }
                        }
                        // The key is a hex digest of the item's JSON text, so items with identical
                        // text share a key.
                        msg.uniqueKey = DigestUtil.digestHex(item.toString());
                        ret.items.add(msg);
                    }
                }
            } else if (this.requestType == 2 || this.requestType == 3) {
                JSONArray jsonItems = result.optJSONArray(StringDecoder.decode("", ""));
                if (jsonItems != null) {
                    for (int i = 0; i < jsonItems.length(); i++) {
                        JSONObject item = jsonItems.getJSONObject(i);
                        Product prod = Product.fromJson(item);
                        ret.users.add(prod);
                    }
                }
            }
            // body is set only after every item has parsed, so an exception midway leaves the
            // previous body in place.
            this.body = ret;
            return 1;
        } catch (JSONException e) {
            AppLog.logException(StringDecoder.decode("", ""), e);
        } catch (Exception e) {
            AppLog.logException(StringDecoder.decode("", ""), e);
        }
        return 2;
    }


    @Override
    public Map<String, String> getParams() {
        Map<String, String> ret = new HashMap<>();
        ret.put(StringDecoder.decode("", ""), requestParam);
        // Sent only when pageLimit differs from -1, as the constructor arranges for type 1 by
        // using 48.
        if (pageLimit != -1) {
            ret.put(StringDecoder.decode("", ""), String.valueOf(pageLimit));
        }
        ret.put(StringDecoder.decode("", ""), String.valueOf(requestType));
        // String.valueOf turns a null requestValue into the literal text "null".
        ret.put(StringDecoder.decode("", ""), String.valueOf(requestValue));

        return ret;
    }

    @Override
    public String getPath() {
        StringBuilder ret = new StringBuilder();
        return VcallUtils.buildPath(ret, "", "");
    }

    @Override
    public String getExtraParams() {
        // All parameters for this request come from getParams.
        return null;
    }

    public static class ListResult {
        public String title;
        public List<ChatMessage> items;
        public List<Product> users;
        public int resultCode;
        public String message;
        public int status;
        public double score;
    }
}
