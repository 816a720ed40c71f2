/*
 * Sends a keyword search and converts the reply into a list of ItemDetail objects, each with
 * optional integer ids and nested ProductInfo entries. getExtraParams puts the keyword into the
 * query, and parseResponse walks the reply's array by hand, copying each field one at a time. On
 * success the method returns 1 and puts the list in body. An empty reply, a non-200 code, a
 * missing data object or a JSONException returns 2.
 */
package api.request2;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;
import app.listener2.Callback;
import app.format2.UiHelper;
import app.common.util.StringHelper;
import app.follow.entity.ItemDetail;
import app.follow.entity.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest extends ApiManager.BaseRequest {
    public String keyword;

    public SearchRequest(String keyword, Callback listener) {
        super(false);
        this.keyword = keyword;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // The keyword is stored exactly as given, and a null keyword goes into the map as a null
        // value.
        params.put(StringHelper.convert("", ""), keyword);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONObject dataObject = json.optJSONObject(StringHelper.convert("", ""));
            int code = json.optInt(StringHelper.convert("", ""));

            if ((code == 200) && dataObject != null) {
                JSONArray auctionList = dataObject.optJSONArray(StringHelper.convert("", ""));
                // When the array is absent, the method reports success without assigning body, so
                // body keeps its previous value. An empty array instead yields an empty list.
                if (auctionList == null) {
                    return 1;
                }

                ArrayList<ItemDetail> items = new ArrayList<>();
                for (int i = 0; i < auctionList.length(); i++) {
                    JSONObject orderJson = auctionList.optJSONObject(i);
                    ItemDetail item = new ItemDetail();
                    // Per the org.json opt defaults, missing string fields become empty strings,
                    // missing ints become 0, and a missing double becomes NaN.
                    item.title = orderJson.optString(StringHelper.convert("", ""));
                    item.subtitle = orderJson.optString(StringHelper.convert("", ""));
                    item.iconUrl = orderJson.optString(StringHelper.convert("", ""));
                    item.ratio = orderJson.optDouble(StringHelper.convert("", ""));
                    item.text = orderJson.optString(StringHelper.convert("", ""));
                    item.width = orderJson.optInt(StringHelper.convert("", ""));
                    item.count = orderJson.optInt(StringHelper.convert("", ""));
                    item.depth = orderJson.optInt(StringHelper.convert("", ""));
                    item.height = orderJson.optInt(StringHelper.convert("", ""));
                    item.type = orderJson.optInt(StringHelper.convert("", ""));

                    JSONArray data = orderJson.optJSONArray(StringHelper.convert("", ""));
                    // When the array is absent, ids keeps its initial ItemDetail value. Elements
                    // that are not numbers become 0, so [3, "x"] gives [3, 0].
                    if (data != null) {
                        ArrayList<Integer> codes = new ArrayList<>();
                        for (int k = 0; k < data.length(); k++) {
                            codes.add(data.optInt(k));
                        }

                        item.ids = codes;
                    }

                    // The same local variable is reused for the second nested array, which holds
                    // product objects.
                    data = orderJson.optJSONArray(StringHelper.convert("", ""));
                    if (data != null) {
                        ArrayList<ProductInfo> products = new ArrayList<>();
                        for (int k = 0; k < data.length(); k++) {
                            JSONObject productObject = data.optJSONObject(k);
                            ProductInfo product = new ProductInfo();
                            product.name = productObject.optString(StringHelper.convert("", ""));
                            product.path = productObject.optString(StringHelper.convert("", ""));
                            product.format = productObject.optString(StringHelper.convert("", ""));
                            // Like ratio, price is NaN when the field is absent rather than 0.
                            product.price = productObject.optDouble(StringHelper.convert("", ""));
                            product.width = productObject.optInt(StringHelper.convert("", ""));
                            product.height = productObject.optInt(StringHelper.convert("", ""));
                            product.sku = productObject.optString(StringHelper.convert("", ""));
                            product.stock = productObject.optInt(StringHelper.convert("", ""));
                            product.sold = productObject.optInt(StringHelper.convert("", ""));
                            product.description = productObject.optString(StringHelper.convert("", ""));
                            products.add(product);
                        }

                        // Each item gets its own products list, and both items and products keep
                        // the order of the reply's arrays.
                        item.items = products;
                    }

                    items.add(item);
                }

                // body is replaced only here, after a full parse, so a JSONException partway
                // through leaves the earlier body in place.
                body = items;
                return 1;
            }

            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

}
