/*
 * Derives a purchase status from billing data. The constructor pulls one string out of the
 * purchase's original JSON and hands it to parseJson. parseJson parses that string, takes a
 * product id from a nested object and reads a second embedded JSON string as a payload. Parse
 * failures are caught and printed rather than thrown, so the outcome is reported only through
 * status.
 */
package app.billing.data;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import app.lang.KeyCombiner;

public class PurchaseInfo {
    /**
     * Stays -1 until parseJson runs, which then replaces it with zero, a negative error code or
     * the payload's number.
     */
    public int status = -1;

    public String json;
    public JSONObject parsedJson;
    public String productId;

    public PurchaseInfo(Purchase purchase) {
        if (purchase != null) {
            String originalJson = purchase.getOriginalJson();
            String productId = null;
            try {
                JSONObject purchaseJsonObject = new JSONObject(originalJson);
                // optString returns an empty string for a missing key, so a purchase lacking this
                // field leads parseJson to status 0.
                productId = purchaseJsonObject.optString(KeyCombiner.combine("", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Also runs after a caught failure, and a null argument ends with status 0.
            parseJson(productId);
        }
    }

    public void parseJson(String json) {
        // Resetting all four fields first means no value from an earlier call survives when this
        // one fails partway.
        this.json = null;
        productId = null;
        parsedJson = null;
        status = -1;

        this.json = json;
        if (!TextUtils.isEmpty(json)) {
            try {
                parsedJson = new JSONObject(json);
                JSONObject productJson = parsedJson.optJSONObject(KeyCombiner.combine("", ""));
                if (productJson != null) {
                    productId = productJson.optString(KeyCombiner.combine("", ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        final int PURCHASE_RESULT_ERROR = 0;
        final int PURCHASE_RESULT_ERROR_NO_JSON = -2;
        final int PURCHASE_RESULT_ERROR_NO_PAYLOAD = -3;
        final int PURCHASE_RESULT_ERROR_NO_PAYLOAD_JSON = -4;
        final int PURCHASE_RESULT_ERROR_NO_PAYLOAD_RST = -5;

        long result;
        // Reached when the input was empty or was not a JSON object.
        if (parsedJson == null) {
            status = PURCHASE_RESULT_ERROR;
        } else {
            status = -1;
            if (TextUtils.isEmpty(this.json)) {
                status = PURCHASE_RESULT_ERROR_NO_JSON;
            } else {
                try {
                    parsedJson = new JSONObject(this.json);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (parsedJson == null) {
                    status = PURCHASE_RESULT_ERROR;
                } else {
                    // An empty or missing payload string gives -3, and a string that is not a JSON
                    // object gives -4.
                    String payloadJson = parsedJson.optString(KeyCombiner.combine("", ""));
                    if (TextUtils.isEmpty(payloadJson)) {
                        status = PURCHASE_RESULT_ERROR_NO_PAYLOAD;
                    } else {
                        JSONObject payload = null;
                        try {
                            payload = new JSONObject(payloadJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (payload == null) {
                            status = PURCHASE_RESULT_ERROR_NO_PAYLOAD_JSON;
                        } else {
                            // optInt falls back to -5 when the key is absent or its value is not
                            // numeric, so a payload without that key gives status -5.
                            result = payload.optInt(KeyCombiner.combine("", ""), PURCHASE_RESULT_ERROR_NO_PAYLOAD_RST);
                            status = (int) result;
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Returns the raw string last passed to parseJson, which may be null.
        return json;
    }
}
