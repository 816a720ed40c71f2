/*
 * API request that packs one video-call session's gift data, and optionally item data, into a JSON
 * array sent as a form parameter next to the session id. The constructor turns each numeric
 * argument into a string through TextHelper.concatIntString, getParams builds the array, and
 * parseResponse only checks that the reply is JSON. A null item name drops the second element, so
 * the array holds one or two objects.
 */
package app.vcall2;

import android.text.TextUtils;

import app.format.TextHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VCallBatchRequest extends ApiManager.BaseRequest {
    /**
     * All counts, prices, levels and types are stored as strings built at construction, so code
     * that changes them later must assign strings.
     */
    public String bonusCount;
    public String bonusType;
    public String giftCount;
    public String giftLevel;
    public String giftPrice;
    public String giftType;
    public String itemCount;
    public String itemLevel;
    public String itemName;
    public String itemPrice;
    public String itemTier;
    public String peerId;
    public String sessionId;

    /**
     * Argument order matters: gift values come first, then the bonus pair, then item name, item
     * values and the callback; the bonus pair is written into both JSON objects.
     */
    public VCallBatchRequest(boolean post, String sessionIdParam, String peerIdParam, int giftCountParam, int giftPriceParam, int giftLevelParam, int giftTypeParam, int bonusCountParam, int bonusTypeParam, String itemNameParam, int itemCountParam, int itemPriceParam, int itemLevelParam, int itemTierParam, Callback callback) {
        super(post);
        this.sessionId = sessionIdParam;
        this.peerId = peerIdParam;
        this.giftCount = TextHelper.concatIntString(giftCountParam, "");
        this.giftPrice = TextHelper.concatIntString(giftPriceParam, "");
        this.giftLevel = TextHelper.concatIntString(giftLevelParam, "");
        this.giftType = TextHelper.concatIntString(giftTypeParam, "");
        this.itemName = itemNameParam;
        this.itemCount = TextHelper.concatIntString(itemCountParam, "");
        this.itemPrice = TextHelper.concatIntString(itemPriceParam, "");
        this.itemLevel = TextHelper.concatIntString(itemLevelParam, "");
        this.itemTier = TextHelper.concatIntString(itemTierParam, "");
        this.bonusCount = TextHelper.concatIntString(bonusCountParam, "");
        this.bonusType = TextHelper.concatIntString(bonusTypeParam, "");
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {

        HashMap hashMap = new HashMap();
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject1 = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        try {
            // The first object carries the peer id, the four gift fields and the bonus pair.
            jSONObject.put(StringDecoder.decode("" , ""), this.peerId);
            jSONObject.put(StringDecoder.decode("" , ""), this.giftCount);
            jSONObject.put(StringDecoder.decode("" , ""), this.giftPrice);
            jSONObject.put(StringDecoder.decode("" , ""), this.giftLevel);
            jSONObject.put(StringDecoder.decode("" , ""), this.giftType);
            jSONObject.put(StringDecoder.decode("" , ""), this.bonusCount);
            jSONObject.put(StringDecoder.decode("" , ""), this.bonusType);
            // The item object is built only when an item name is given, and it repeats bonusCount
            // and bonusType so both array entries carry the bonus pair.
            if (this.itemName != null) {
                jSONObject1.put(StringDecoder.decode("" , ""), this.itemName);
                jSONObject1.put(StringDecoder.decode("" , ""), this.itemCount);
                jSONObject1.put(StringDecoder.decode("" , ""), this.itemPrice);
                jSONObject1.put(StringDecoder.decode("" , ""), this.itemLevel);
                jSONObject1.put(StringDecoder.decode("" , ""), this.itemTier);
                jSONObject1.put(StringDecoder.decode("" , ""), this.bonusCount);
                jSONObject1.put(StringDecoder.decode("" , ""), this.bonusType);
            } else {
                // Nulling the item object here is what keeps it out of the array below.
                jSONObject1 = null;
            }
        } catch (JSONException jSONException) {
            // A JSONException is only logged; the objects are still added to the array with
            // whatever keys were put before the failure.
            jSONException.printStackTrace();
        }
        // The gift object is always first and the item object, if any, second, e.g. with a null
        // item name the array is [gift], otherwise [gift, item].
        jSONArray.put(jSONObject);
        if (jSONObject1 != null) {
            jSONArray.put(jSONObject1);
        }
        hashMap.put(StringDecoder.decode("" , ""), this.sessionId);
        // The whole array travels as its JSON text in one string parameter beside the session id.
        hashMap.put(StringDecoder.decode("" , ""), jSONArray.toString());
        return hashMap;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String s) {
        // Empty text returns 2, and any reply that parses as a JSON object returns 1 with an empty
        // Result2 as the body.
        if (TextUtils.isEmpty(s)) {
            return 2;
        }
        try {
            Result2 sendRoomGiftResult = new Result2();
            // only checks that the response is valid JSON
            new JSONObject(s);
            this.body = sendRoomGiftResult;
            return 1;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return 2;
        }
    }

    public static class Result2 {
    }

    /**
     * Result adds nothing to Result2, and parseResponse stores a Result2 instance, not a Result.
     */
    public static class Result extends Result2 {
    }
}
