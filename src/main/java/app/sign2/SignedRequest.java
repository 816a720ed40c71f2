/*
 * Builds an API request whose query string carries an app key, a nonce, a platform value, a
 * timestamp in seconds and a signature, and then interprets the JSON reply. getExtraParams signs
 * the sorted values with a MAC keyed by ApiManager.appId. getUrl appends a fixed endpoint to the
 * configured root URL. parseResponse maps the reply status to an integer outcome and stores either
 * the raw body or the status code in body; on success it may also pass a data value to
 * ApiManager.setUserId.
 */
package app.sign2;

import android.text.TextUtils;

import app.AppRuntime;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net6.AppConfig;
import app.format.TextHelper;
import app.login3.TextResolver;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import app.util6.StringCodec;
import app.util8.DigestUtil;
import app.util8.SignatureUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedRequest extends ApiManager.BaseRequest {

    public String appKey;

    /**
     * A null listener is replaced with a NoopListener bound to this request, so listener is never
     * null after construction.
     */
    public SignedRequest(String appKey, Callback listener) {
        super(true);
        this.appKey = appKey;
        this.listener = listener != null ? listener : new NoopListener(this);
        this.enabled = true;
    }

    /**
     * There is no parameter map; the request data is built in getExtraParams.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Seven values enter the signed string: the channel, CommonsSDK.m(), a fixed string, three
     * entries read back from paramMap, and the cached token. The signature key is added to
     * paramMap only at the end, so the signature is not part of what gets signed.
     */
    @Override
    public String getExtraParams() {
        String packageName = ApiManager.appChannel;

        Map<String, String> paramMap = new HashMap();
        paramMap.put(TextResolver.resolve("", ""), this.appKey);
        String hidingParam = SignatureUtils.generateNonce();
        paramMap.put(TextResolver.resolve("", ""), hidingParam);
        String platformValue = TextResolver.resolve("", "");
        paramMap.put(TextResolver.resolve("", ""), platformValue);
        // Integer division drops the milliseconds, for example 12,999 ms gives 12.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        String signature = "";
        paramMap.put(TextResolver.resolve("", ""), "" + currentTimeSeconds);
        String signatureKey = TextResolver.resolve("", "");
        List<String> paramsList = new ArrayList();

        paramsList.add(packageName);
        paramsList.add(CommonsSDK.m());

        String nativeString = TextResolver.resolve("", "");
        paramsList.add(nativeString);
        // These values are read back from paramMap by key. The list is sorted next, so the order
        // in which they are added here does not affect the signed string.
        paramsList.add(paramMap.get(TextResolver.resolve("", "")));
        paramsList.add(paramMap.get(TextResolver.resolve("", "")));
        paramsList.add(paramMap.get(TextResolver.resolve("", "")));

        String token = ((ActivityLifecycleTracker2) AppRuntime.tracker).getCachedToken();
        paramsList.add(token);

        // Values are signed in sorted order, joined by a separator
        Collections.sort(paramsList, new StringComparator());
        String joinedStr = "";
        String separator = TextResolver.resolve("", "");

        // The separator goes only between values. Sorted values a, b, c join as a, separator, b,
        // separator, c, with no trailing separator.
        for (int i = 0; i < paramsList.size(); ++i) {
            joinedStr = TextHelper.newBuilder(joinedStr).append(paramsList.get(i)).toString();
            if (i != paramsList.size() - 1) {
                joinedStr = TextHelper.newBuilder(joinedStr).append(separator).toString();
            }
        }

        String TAG = "";
        String logPrefix = TextResolver.resolve("", "");
        String content = logPrefix + joinedStr;
        FileLogger.logMessage(TAG, content);
        String secret = ApiManager.appId;
        char[] hexDigits = DigestUtil.hexDigits;

        try {
            Mac mac = Mac.getInstance(StringCodec.encode("", ""));
            // Both the key and the signed text use String.getBytes(), which applies the platform
            // default charset.
            SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(), StringCodec.encode("", ""));
            mac.init(secretKey);
            byte[] result = mac.doFinal(joinedStr.getBytes());

            StringBuilder hexString = new StringBuilder();

            for (int i = 0; result != null && i < result.length; ++i) {
                // Masking with 255 maps a signed byte into 0 to 255. For example, -1 becomes 255
                // and is written ff; without the mask it would print as ffffffff.
                String hex = Integer.toHexString(result[i] & 255);
                // Single-digit values are padded, for example 10 gives a and becomes 0a, so every
                // byte yields exactly two characters.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }

            signature = hexString.toString().toLowerCase();

            System.out.println(signature);
        } catch (Exception e) {
            System.out.println(StringCodec.encode("", "") + e.getMessage());
        }

        // The value sent is DigestUtil.hashHex applied to the MAC hex string, not the MAC hex
        // string itself.
        paramMap.put(signatureKey, DigestUtil.hashHex(signature));
        return ChatUtils.buildQueryString(paramMap);
    }

    /**
     * Defaults to 2. An Integer is returned as-is, and a String is parsed as JSON with one integer
     * field read, falling back to 2. Null, other types, empty text or invalid JSON all give 2. For
     * example, Integer 7 gives 7.
     */
    public static int parseCode(Object value) {
        int resultCode = 2;
        if (value instanceof Integer) {
            resultCode = (Integer) value;
        } else if (value instanceof String) {
            String valueString = (String) value;

            if (TextUtils.isEmpty(valueString)) {
                resultCode = 2;
            } else {
                try {
                    JSONObject json = new JSONObject(valueString);
                    resultCode = json.optInt(TextResolver.resolve("", ""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return resultCode;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(AppConfig.getRootUrl());
        String endpoint = TextResolver.resolve("", "");
        builder.append(endpoint);
        return builder.toString();
    }

    @Override
    public int parseResponse(String responseStr) {
        if (TextUtils.isEmpty(responseStr)) {
            return 2;
        } else {
            try {
                JSONObject responseObject = new JSONObject(responseStr);
                int statusCode = responseObject.getInt(TextResolver.resolve("", ""));
                if (statusCode == 200) {
                    JSONObject dataObject = responseObject.getJSONObject(TextResolver.resolve("", ""));
                    String keyValue1 = dataObject.optString(TextResolver.resolve("", ""));
                    // A 200 reply whose data lacks this field is treated as a failure and logged
                    // together with the app key.
                    if (TextUtils.isEmpty(keyValue1)) {
                        String tag = "";
                        String message = TextResolver.resolve("", "");
                        String fullMessage = message + this.appKey;
                        FileLogger.logMessage(tag, fullMessage);
                        return 2;
                    } else {
                        keyValue1 = dataObject.optString(TextResolver.resolve("", ""));
                        // setUserId runs only when this field is non-empty, but the reply counts
                        // as success either way.
                        if (!TextUtils.isEmpty(keyValue1)) {
                            String tag = "";
                            String message = TextResolver.resolve("", "");
                            String fullMessage = message + keyValue1;
                            FileLogger.logMessage(tag, fullMessage);
                            ApiManager manager = ApiManager.instance;
                            manager.setUserId(keyValue1);
                        }

                        // On success body holds the whole response text; for other statuses it
                        // holds the integer status instead.
                        this.body = responseStr;
                        return 1;
                    }
                }
                // Only status 200 can return above. Every other status reaches this switch: 12053
                // gives 7, 12004 gives 5, and anything else gives 2, each storing the status in
                // body.
                switch (statusCode) {
                    case 12053:
                        FileLogger.logMessage("", TextResolver.resolve("", ""));
                        this.body = statusCode;
                        return 7;
                    case 12004: {
                        String tag = "";
                        String message = TextResolver.resolve("", "");
                        String fullMessage = message + this.appKey;
                        FileLogger.logMessage(tag, fullMessage);
                        this.body = statusCode;
                        return 5;
                    }
                    default: {
                        String tag = "";
                        String codeStr = TextResolver.resolve("", "");

                        String messageTemplate = codeStr + statusCode;
                        String bodyStr = TextResolver.resolve("", "");
                        String appKeyStr = this.appKey;
                        String message = messageTemplate + bodyStr + appKeyStr;
                        FileLogger.logMessage(tag, message);
                        this.body = statusCode;
                        return 2;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }
        }
    }

}
