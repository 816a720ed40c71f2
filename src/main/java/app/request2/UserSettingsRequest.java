/*
 * Fetches data for one account plus common parameters and converts the reply's data object into a
 * ListState with an optional Product attached. parseResponse checks the status first: 404 gives 4
 * and anything but 200 gives 2. It then reads a product sub-object and a run of integer and string
 * fields, copies them onto the state, and stores the state as body. Any failure while parsing is
 * caught as Exception and gives 2, including a missing data object or a number that fails to
 * parse.
 */
package app.request2;

import android.text.TextUtils;

import app.chat.model.Product;
import app.chat6.CommonParamsBuilder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.userlist2.ListState;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import com.hl.letter.message.rong.MessageJsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserSettingsRequest extends ApiManager.BaseRequest {
    public String account;

    public UserSettingsRequest(String account, Callback callback) {
        super(false);
        this.account = account;
        this.listener = callback;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringDecoder.decode("", "");
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap map = new HashMap();
        map.put(StringDecoder.decode("", ""), this.account);
        // The common parameters are merged after the account, so a common key equal to the account
        // key replaces the account value.
        map.putAll(CommonParamsBuilder.buildCommonParams());
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 404) {
                return 4;
            }
            if (jsonObject.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            JSONObject productObject = data.optJSONObject(StringDecoder.decode("", ""));
            Product product = null;
            // The product stays null when its sub-object is absent. Its type, price and count are
            // parsed from strings, so an empty or non-numeric field throws and the whole call
            // returns 2, rather than just leaving out the product.
            if (productObject != null) {
                product = new Product();
                product.id = productObject.optString(StringDecoder.decode("", ""));
                product.type = Integer.parseInt(productObject.optString(StringDecoder.decode("", "")));
                product.name = productObject.optString(StringDecoder.decode("", ""));
                product.icon = productObject.optString(StringDecoder.decode("", ""));
                product.price = Double.parseDouble(productObject.optString(StringDecoder.decode("", "")));
                product.count = Integer.parseInt(productObject.optString(StringDecoder.decode("", "")));
            }
            ListState state = new ListState();
            int width = data.optInt(StringDecoder.decode("", ""));
            int loaded = data.optInt(StringDecoder.decode("", ""));
            int refreshing = data.optInt(StringDecoder.decode("", ""));
            int loading = data.optInt(StringDecoder.decode("", ""));
            int errorCode = data.optInt(StringDecoder.decode("", ""));
            int hasMore = data.optInt(StringDecoder.decode("", ""));
            int empty = data.optInt(StringDecoder.decode("", ""));
            int version = data.optInt(StringDecoder.decode("", ""));
            String cursorFirst = data.optString(StringDecoder.decode("", ""));
            String cursorSecond = data.optString(StringDecoder.decode("", ""));
            int selected = data.optInt(StringDecoder.decode("", ""));
            data.optString(StringDecoder.decode("", ""));
            int dirty = data.optInt(StringDecoder.decode("", ""));
            int start = data.optInt(StringDecoder.decode("", ""));
            // mode and end are set straight from the data, while the other integers were first
            // read into locals above.
            state.mode = data.optInt(StringDecoder.decode("", ""));
            state.end = data.optInt(StringDecoder.decode("", ""));
            state.width = width;
            state.loaded = loaded;
            // These four flags treat 1 as true. A value of 1 sets the flag, and any other value,
            // including 0 from a missing field, clears it.
            state.refreshing = refreshing == 1;
            state.loading = loading == 1;
            state.errorCode = errorCode;
            state.hasMore = hasMore == 1;
            state.empty = empty == 1;
            state.version = version;
            // dirty and enabled use the opposite test. Each is true when its field is 0, which is
            // also the case when the field is absent.
            state.dirty = dirty == 0;
            // The two cursor strings are combined into one value by MessageJsonUtil.buildPairJson.
            state.cursor = MessageJsonUtil.buildPairJson(cursorFirst, cursorSecond);
            state.selected = selected;
            state.enabled = data.optInt(StringDecoder.decode("", "")) == 0;
            state.pinnedProduct = product;
            state.start = start;
            this.body = state;
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
