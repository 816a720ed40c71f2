/*
 * Parses a status-200 JSON reply into an ArrayList of Product, built by Product.fromJson from an
 * array inside a nested object, and stores the list in the inherited body field. It sends no map
 * or extra parameters. parseResponse returns 1 on success, and 2 for an empty body, any other
 * status or any exception, which it prints.
 */
package app.vcall.net;

import android.text.TextUtils;

import app.chat.model.Product;
import app.listener2.Callback;
import app.net3.ApiManager;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListResponseParser extends ApiManager.BaseRequest {

    public ListResponseParser(Callback callback) {
        super(true);
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder baseSb = new StringBuilder();
        baseSb.append("");
        baseSb.append("");
        return baseSb.toString();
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
    public int parseResponse(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(responseBody);

            int status = json.optInt(StringDecoder.decode("", ""));
            if (status == 200) {
                // If the nested object is missing, optJSONObject returns null and the next line
                // throws. The catch prints the trace and the method returns 2.
                JSONObject contentObj = json.optJSONObject(StringDecoder.decode("", ""));
                JSONArray listJson = contentObj.optJSONArray(StringDecoder.decode("", ""));

                ArrayList<Product> modelList = new ArrayList<Product>();
                // A missing or empty array still counts as success and gives an empty list.
                if (listJson != null && listJson.length() > 0) {
                    for (int i = 0; i < listJson.length(); i += 1) {
                        // Each element goes to Product.fromJson as it is, which includes null for
                        // a non-object element.
                        modelList.add(Product.fromJson(listJson.optJSONObject(i)));
                    }
                }
                body = modelList;
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }
}
