/*
 * Builds a network request carrying a user id, gift count, price, rank, position and name to a
 * fixed endpoint through ApiManager.BaseRequest. The constructor stores the values and binds a
 * NoopListener to this request. getExtraParams then turns the values into a query string. String
 * values go straight into a map, integers are added through VcallUtils.putIntEntry, and
 * ChatUtils.buildQueryString joins the result.
 */
package app.gift4;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import app.format2.UiHelper;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import util.strings.StringDecoder;

import app.net3.NoopListener;

public class CupidGiftRequest extends ApiManager.BaseRequest {
    static {
        StringDecoder.decode("", "");
    }

    public final String userId;
    public int giftCount;
    public int giftPrice;
    public int rank;
    public int position;
    public String giftName;

    public CupidGiftRequest(String userId, int giftCount, int giftPrice, int rank, int position, String giftName, Callback listener) {
        super(false);
        this.userId = userId;
        this.giftCount = giftCount;
        this.giftPrice = giftPrice;
        this.rank = rank;
        this.position = position;
        this.giftName = giftName;
        this.listener = new NoopListener(this);
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), userId);
        // UiHelper.putAndBuild receives the map as well as returning the key under which giftName
        // is stored, so it runs before that put.
        map.put(UiHelper.putAndBuild("", "", map,
                StringDecoder.decode("", ""), "",
                ""), giftName);

        // Each of the four integers gets a fresh StringBuilder, so no text built for one field
        // carries into the next.
        VcallUtils.putIntEntry(new StringBuilder(), giftCount, ""
                , map, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), giftPrice, ""
                , map, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), rank, "",
                map, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), position, "",
                map, StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(String responseString) {

        StringDecoder.decode("", "");
        TextUtils.isEmpty(responseString);
        // Returns 2 whatever responseString holds. In the sibling requests, 2 marks an empty or
        // unparseable reply and 1 marks success.
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        // Null here, while getExtraParams carries every field of this request.
        return null;
    }
}
