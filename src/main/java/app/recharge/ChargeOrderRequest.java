/*
 * Fetches the charge options for a target token from the server. getExtraParams sends the token as
 * a single query parameter. parseResponse turns the JSON reply into a ChargeOptions object stored
 * in body, and its return code tells the request layer whether parsing worked. parseProducts
 * builds the product list for each stage.
 */
package app.recharge;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值订单请求
 */
public class ChargeOrderRequest extends ApiManager.BaseRequest {

    public final String token;

    /**
     * needSign and listener are inherited from BaseRequest; the given callback is stored as the
     * listener the base request reports to.
     */
    public ChargeOrderRequest(String token, Callback callback) {
        super(true);
        this.token = token;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // Only the token is sent, under one decoded key, and ChatUtils encodes it into a query
        // string.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), token);
        return ChatUtils.buildQueryString(params);
    }

    /**
     * Returns 1 on success and 2 on failure. Failure covers empty input, a status other than 200,
     * malformed JSON and a non-numeric value in any field parsed as a number. A reply with status
     * 200 but no data object also returns 1, with body left unset.
     */
    @Override
    public int parseResponse(String rawData) {
        if (TextUtils.isEmpty(rawData)) return 2;

        try {
            JSONObject root = new JSONObject(rawData);
            if (root.optInt(StringDecoder.decode("", "")) != 200) return 2;

            JSONObject dataObj = root.optJSONObject(StringDecoder.decode("", ""));
            if (dataObj == null) return 1;

            ChargeOptions options = new ChargeOptions();

            String vipLv = dataObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // A value that is not a whole number throws NumberFormatException, which the catch
            // below turns into code 2.
            options.vipLevel = Integer.parseInt(vipLv);

            dataObj.optString(StringDecoder.decode("", ""));
            Long.parseLong(dataObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            options.coins = dataObj.optInt(StringDecoder.decode("", ""));
            int chargeTimes = Integer.parseInt(dataObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            // isFirstCharge is true only for a charge count of exactly 1; both 0 and 2 give false.
            options.isFirstCharge = (chargeTimes == 1);

            Integer.parseInt(dataObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            String discount = dataObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            options.discount = Integer.parseInt(discount);

            Integer.parseInt(dataObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

            // stages starts empty, so a missing price list leaves an empty list. selectStage then
            // returns null, because defaultStage is never set here.
            options.stages = new ArrayList<>();
            JSONArray priceList = dataObj.optJSONArray(StringDecoder.decode("", ""));
            if (priceList != null) {
                for (int i = 0; i < priceList.length(); i++) {
                    JSONObject groupObj = priceList.optJSONObject(i);
                    // Entries that are not objects are skipped, so the stage list can be shorter
                    // than the JSON array.
                    if (groupObj == null) continue;

                    ChargeOptions.ChargeStage stage = new ChargeOptions.ChargeStage();
                    stage.id = groupObj.optInt(StringDecoder.decode("", ""));

                    JSONArray prices = groupObj.optJSONArray(StringDecoder.decode("", ""));
                    stage.products = parseProducts(prices);
                    options.stages.add(stage);
                }
            }
            // body is assigned only after the whole parse succeeds, so a failure code never leaves
            // a partial ChargeOptions.
            this.body = options;

            return 1;
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Returns an empty list, never null, when the array is missing. Entries that are not objects
     * are skipped, missing numeric fields read as 0, and missing strings read as empty.
     */
    public final List<ChargeOptions.ChargeProduct> parseProducts(JSONArray prices) {
        List<ChargeOptions.ChargeProduct> list = new ArrayList<>();
        if (prices == null) return list;

        for (int i = 0; i < prices.length(); i++) {
            JSONObject priceObj = prices.optJSONObject(i);
            if (priceObj == null) continue;

            ChargeOptions.ChargeProduct item = new ChargeOptions.ChargeProduct();
            priceObj.optInt(StringDecoder.decode("", ""));
            item.id = priceObj.optInt(StringDecoder.decode("", ""));
            item.title = priceObj.optString(StringDecoder.decode("", ""));
            item.subtitle = priceObj.optString(StringDecoder.decode("", ""));
            item.price = priceObj.optInt(StringDecoder.decode("", ""));
            item.bonus = priceObj.optInt(StringDecoder.decode("", ""));
            list.add(item);
        }
        return list;
    }
}
