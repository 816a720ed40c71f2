/*
 * Signs request parameters and unpacks server payloads. signParams concatenates the key and value
 * of each scalar entry of a Map or Bundle and takes the token from the entries. It then hands the
 * joined text to computeSign, which hashes it with the token between the two salt strings.
 * decryptPayload strips a prefix, decrypts the remainder with values built from the last five
 * characters of a second string, and normalizes the result as JSON. All constants are set once in
 * the static initializer at class load.
 */
package app.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.AppRuntime;
import app.util2.ChatUtils;
import app.codec.TextHelper;
import app.net6.AppConfig;
import crypto.CryptoUtil;
import gift.player.AppLog;
import app.util8.DigestUtil;
import app.util8.LogChannel;

import com.hl.common.util.NetworkUtil;

import java.net.URLDecoder;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSigner {
    public static final String signKeyPrefix;
    public static final String paramPrefix;
    public static final String tokenKey;
    public static final String paramSuffix;
    public static final String signMarker;
    public static final String payloadKey;
    public static final String keyPadding;
    public static final String cipherKey;
    public static final String ivSeed;
    public static final String cipherIv;
    public static final String emptyFallback;
    public static final String errorValue;
    public static final String jsonFallback;
    public static final String encryptedPrefix;
    public static final String emptyInput;
    public static final String invalidValue;
    public static final String emptyPayload;
    public static final String emptyJson;
    public static final String saltPrefix;
    public static final String saltSuffix;
    public static String defaultSecret;
    // the signed request's parameter names and values that the login and api requests use
    public static final String accessTokenKey;
    public static final String commonsKey;
    public static final String salt;
    public static final String iv;
    public static final String description;
    public static final String nonce;
    public static final String prefix;
    public static final String paddingPrefix;
    public static final String javaSeed;
    public static final String COMMON_SALT_VALUE;
    public static final String timestampKey;
    public static final String commonValue;

    static {
        TextHelper.decode("", "");
        signKeyPrefix = TextHelper.decode("", "");
        TextHelper.decode("", "");
        TextHelper.decode("", "");
        paramPrefix = TextHelper.decode("", "");
        tokenKey = TextHelper.decode("", "");
        paramSuffix = TextHelper.decode("", "");
        signMarker = TextHelper.decode("", "");
        payloadKey = TextHelper.decode("", "");
        keyPadding = TextHelper.decode("", "");
        cipherKey = TextHelper.decode("", "");
        ivSeed = TextHelper.decode("", "");
        cipherIv = TextHelper.decode("", "");
        emptyFallback = TextHelper.decode("", "");
        errorValue = TextHelper.decode("", "");
        jsonFallback = TextHelper.decode("", "");
        encryptedPrefix = TextHelper.decode("", "");
        emptyInput = TextHelper.decode("", "");
        invalidValue = TextHelper.decode("", "");
        emptyPayload = TextHelper.decode("", "");
        TextHelper.decode("", "");
        emptyJson = TextHelper.decode("", "");
        boolean enabled = AppConfig.enabled;
        saltPrefix = TextHelper.decode("", "");
        // The first argument depends on AppConfig.enabled as read at class load, so changing that
        // flag later does not change saltSuffix.
        saltSuffix = TextHelper.decode(AppConfig.enabled ? "" : "", "");
        defaultSecret = TextHelper.decode("", "");
        accessTokenKey = TextHelper.decode("", "");
        commonsKey = TextHelper.decode("", "");
        salt = TextHelper.decode("", "");
        iv = TextHelper.decode("", "");
        description = TextHelper.decode("", "");
        nonce = TextHelper.decode("", "");
        prefix = TextHelper.decode("", "");
        paddingPrefix = TextHelper.decode("", "");
        javaSeed = TextHelper.decode("", "");
        COMMON_SALT_VALUE = TextHelper.decode("", "");
        timestampKey = TextHelper.decode("", "");
        commonValue = TextHelper.decode("", "");
    }

    /**
     * Synchronized on the class, as computeSign is. Anything but a Map or Bundle gives a pair of
     * two empty strings. Otherwise the first element is the signature, and the second is the
     * joined text followed by saltPrefix, the token and saltSuffix, with separator strings between
     * them.
     */
    public static synchronized Pair<String, String> signParams(Object obj) {
        String str = "";
        if (!(obj instanceof Map) && !(obj instanceof Bundle)) {
            return new Pair<>("", "");
        }
        // The concatenation order comes from NetworkUtil.sortedKeys, not from the map's or
        // bundle's own iteration order.
        Set<String> keys = NetworkUtil.sortedKeys(obj instanceof Map ? ((Map) obj).keySet() : obj instanceof Bundle ? ((Bundle) obj).keySet() : null);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                Object value;
                if (obj instanceof Map) {
                    value = ((Map) obj).get(key);
                } else if (obj instanceof Bundle) {
                    value = ((Bundle) obj).get(key);
                } else {
                    value = null;
                }
                // Only String, Boolean, Number, Date and Character values contribute. Null values
                // and nested objects are left out of both the joined text and the signature. For
                // example, entries a=x and b=2 taken in that order give "ax" followed by "b2",
                // with no separators.
                if (value != null && ((value instanceof String) || (value instanceof Boolean) || (value instanceof Number) || (value instanceof Date) || (value instanceof Character))) {
                    // The first key equal to tokenKey, ignoring case, with a non-empty value
                    // supplies the token, and later matches are ignored. That value must be a
                    // String, or the cast throws ClassCastException.
                    if (key.equalsIgnoreCase(tokenKey) && TextUtils.isEmpty(str)) {
                        str = (String) value;
                    }
                    sb.append(key);
                    sb.append(value.toString());
                }
            }
        }
        String joined;
        // Bundle text is used as it is. Map text is URL-decoded first, so "+" becomes a space and
        // %xx sequences become characters, and a malformed % sequence throws
        // IllegalArgumentException.
        if (obj instanceof Bundle) {
            joined = sb.toString();
        } else {
            joined = URLDecoder.decode(sb.toString());
        }
        TextHelper.decode("", "");
        // The signature covers the decoded text, and the same decoded text is returned in the
        // pair.
        String sign = computeSign(joined, str);
        TextHelper.decode("", "");
        return new Pair<>(sign,
                joined + TextHelper.decode("", "") + saltPrefix + TextHelper.decode("", "") + str
                        + TextHelper.decode("", "") + saltSuffix);
    }

    /**
     * Returns DigestUtil.hashHex of str, saltPrefix, str2 and saltSuffix concatenated in that
     * order. An empty str only triggers a log message, and the hash is still computed over the
     * salts and the token.
     */
    public static synchronized String computeSign(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            LogChannel channel = AppRuntime.store;
            String message = TextHelper.decode("", "");
            // Throws NullPointerException if AppRuntime.store is null. The cast throws
            // ClassCastException if the store is a different LogChannel type, and either way this
            // happens before any logging.
            Objects.requireNonNull((ChatUtils) channel);
            try {
                AppLog.info(message);
            } catch (Exception e) {
                // logging failures are ignored
            }
            TextHelper.decode("", "");
        }
        return DigestUtil.hashHex(str + saltPrefix + str2 + saltSuffix);
    }

    /**
     * An empty str gives emptyInput, and text without encryptedPrefix is returned unchanged.
     * Prefixed text needs a str2 of at least five characters, otherwise the result is
     * invalidValue. A prefix with nothing after it gives emptyPayload.
     */
    public static String decryptPayload(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return emptyInput;
        }
        String t = encryptedPrefix;
        if (str.startsWith(t)) {
            if (TextUtils.isEmpty(str2)) {
                return invalidValue;
            }
            // Guards the substring call below: with a four-character str2, length minus 5 is -1
            // and substring would throw StringIndexOutOfBoundsException.
            if (str2.length() < 5) {
                return invalidValue;
            }
            // the key material is completed with the last five characters of str2
            String substring = str2.substring(str2.length() - 5);
            String substring2 = str.substring(0, t.length());
            String payload = str.substring(t.length());
            // An empty remainder after the prefix skips decryption and falls through to return
            // emptyPayload.
            if (!TextUtils.isEmpty(substring2) && !TextUtils.isEmpty(payload)) {
                int mode = CryptoUtil.mode;
                TextHelper.decode("", "");
                TextHelper.decode("", "");
                if (!TextUtils.isEmpty(payload) && !TextUtils.isEmpty(substring)) {
                    // str5 and str6 append the same five characters to two different constants and
                    // become the last two arguments to CryptoUtil.decrypt.
                    String str5 = TextHelper.decode("", "") + substring;
                    String str6 = TextHelper.decode("", "") + substring;
                    try {
                        byte[] bytes = CryptoUtil.decrypt(payload, TextHelper.decode("", ""),
                                TextHelper.decode("", ""), str5, str6);
                        // The bytes are turned into text with the platform default charset.
                        payload = new String(bytes);
                    } catch (Exception e) {
                        // On a decryption failure the error is logged and payload becomes null,
                        // which skips the JSON step and returns emptyJson.
                        AppLog.error("", e);
                        payload = null;
                    }
                    TextHelper.decode("", "");
                }
                if (payload != null) {
                    try {
                        // Parsing and reserializing normalizes the JSON text. Text that is not a
                        // JSON object is returned as decrypted.
                        payload = new JSONObject(payload).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return payload;
                    }
                }
                // A null or empty result maps to emptyJson, so this branch never returns null.
                return TextUtils.isEmpty(payload) ? emptyJson : payload;
            }
            // Reached only when the prefix is present but its remainder is empty.
            str = emptyPayload;
        }
        return str;
    }
}
