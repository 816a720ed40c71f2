/*
 * Fetches a configuration payload whose body arrives encrypted and turns it into a
 * DecryptedPayload. getUrl and getExtraParams supply the request target and an empty query string.
 * parseResponse takes the raw reply, checks its status, validates the salt and encrypted fields,
 * then calls decrypt. decrypt derives a key and IV from the salt, decrypts through
 * FormEncoder.decryptAes, gunzips the result and reads a content string and a code from the inner
 * JSON. A failure anywhere in that chain makes decrypt return null and parseResponse return 2;
 * only a full success stores the payload in body and returns 1.
 */
package app.location;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.util6.StringCodec;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.FormEncoder;
import app.vcall.ninebeam.VcallUtils;
import utils.HttpUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedConfigRequest extends ApiManager.BaseRequest {
    static {
        StringCodec.decode("", "");
    }

    /**
     * A null callback is replaced by a NoopListener bound to this request, so listener is never
     * null after construction.
     */
    public EncryptedConfigRequest(Callback callback) {
        super(true);
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return FormEncoder.buildQueryString(new HashMap<>());
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(str);
            // optInt yields 0 when the status field is missing or not numeric, so such replies
            // fall through to 2 like any other non-200 status.
            if (json.optInt(StringCodec.decode("", "")) == 200) {
                String salt = json.optString(StringCodec.decode("", ""));
                String encryptedBody = json.optString(StringCodec.decode("", ""));

                // decrypt keeps the last five characters of the salt, and a shorter salt would
                // make its substring call throw; this guard rejects such a salt first.
                if (TextUtils.isEmpty(salt) || salt.length() < 5) {
                    return 2;
                }

                if (TextUtils.isEmpty(encryptedBody)) {
                    return 2;
                }

                DecryptedPayload payload = decrypt(salt, encryptedBody);
                if (payload != null) {
                    this.body = payload;
                    return 1;
                }
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    // Key and IV are built from fixed prefixes plus the last five characters of the salt.
    public DecryptedPayload decrypt(String salt, String encryptedData) {
        // Example: for an 8-character salt, substring(3, 8) keeps characters 3 through 7 as the
        // tail.
        String tail = salt.substring(salt.length() - 5, salt.length());
        String rawKey = new StringBuilder()
                .append(StringCodec.decode("", ""))
                .append(tail)
                .toString();
        String rawIv = new StringBuilder()
                .append(StringCodec.decode("", ""))
                .append(tail)
                .toString();
        String cipherType = StringCodec.decode("", "");
        String algorithm = StringCodec.decode("", "");

        byte[] decrypted = FormEncoder.decryptAes(encryptedData, cipherType, algorithm, rawKey, rawIv);
        // Null or empty decryption output skips straight to return null.
        if (decrypted != null && decrypted.length > 0) {
            ByteArrayInputStream bais = new ByteArrayInputStream(decrypted);
            byte[] decompressed = HttpUtils.gunzip(bais);
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The gunzipped bytes are read as UTF-8 JSON. A missing inner code reads as 0 and a
            // missing content field as an empty string, so the payload is still built in those
            // cases.
            if (decompressed != null && decompressed.length > 0) {
                try {
                    String jsonStr = new String(decompressed, 0, decompressed.length, StandardCharsets.UTF_8);
                    JSONObject obj = new JSONObject(jsonStr);
                    String data = obj.optString(StringCodec.decode("", ""));
                    int code = obj.optInt(StringCodec.decode("", ""));
                    DecryptedPayload result = new DecryptedPayload();
                    result.content = data;
                    result.code = code;
                    return result;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Holds the inner content string and status code read from the decrypted JSON; parseResponse
     * stores an instance in body.
     */
    public static class DecryptedPayload {
        public String content;
        public int code;
    }
}
