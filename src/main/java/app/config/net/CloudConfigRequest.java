/*
 * Builds a request that sends app, device, region and session values as form fields and turns the
 * reply into an ArticleInfo. getUrl and getParams supply the address and fields, and
 * getExtraParams adds nothing. parseResponse checks the status code and rebuilds an AES key and IV
 * from the last five characters of one reply field. It then decrypts and gunzips another field,
 * takes the first element of a JSON array and parses that element's content object. On success the
 * article goes into the inherited body field and 1 is returned; every other path returns 2.
 */
package app.config.net;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.bridge3.AppBridge;
import app.core2.CountryResolver;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.model15.ArticleInfo;
import app.net3.ApiManager.BaseRequest;
import app.net6.ErrorReporter;
import app.report2.AppKeys;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.hl.live.utils.cloudconfig.CloudParamsConfig;

import util.strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudConfigRequest extends BaseRequest {
    public static final String LOG_TAG = StringDecoder.a("", "");

    /**
     * A null listener is replaced with a NoopListener bound to this request, so the listener field
     * is never null after construction.
     */
    public CloudConfigRequest(Callback listener) {
        super(true);
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.appendPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // Most nullable values become an empty string before insertion. App version, token, app
        // key, SDK version, platform and the bridge token go in as returned, so a null from those
        // getters becomes a null map value, which HashMap allows.
        Map<String, String> params = new HashMap<String, String>();
        CloudParamsConfig netAppConfig = new CloudParamsConfig();
        // 网络请求配置，参数参考 CloudParamsConfig 中定义的参数
        params.put(StringDecoder.a("", ""), netAppConfig.getAppVersion());
        params.put(StringDecoder.a("", ""), netAppConfig.getToken());
        // getRegion is called twice: a non-null first result is sent as is, and a null becomes an
        // empty string.
        params.put(StringDecoder.a("", ""), null == CountryResolver.getRegion() ? "" : CountryResolver.getRegion());
        params.put(StringDecoder.a("", ""), netAppConfig.getAppKey());
        params.put(StringDecoder.a("", ""), null == netAppConfig.appKey ? "" : netAppConfig.appKey);
        params.put(StringDecoder.a("", ""), netAppConfig.getSdkVersion());
        params.put(StringDecoder.a("", ""), null == ErrorReporter.osVersion ? "" : ErrorReporter.osVersion);
        params.put(StringDecoder.a("", ""), null == netAppConfig.getNetworkType() ? "" : netAppConfig.getNetworkType());
        params.put(StringDecoder.a("", ""), netAppConfig.getSecret() == null ? "" : netAppConfig.getSecret());
        params.put(StringDecoder.a("", ""), "");
        params.put(StringDecoder.a("", ""), null == netAppConfig.region ? "" : netAppConfig.region);
        params.put(StringDecoder.a("", ""), "");
        params.put(StringDecoder.a("", ""), "");
        params.put(StringDecoder.a("", ""), null == AppKeys.label ? "" : AppKeys.label);
        params.put(StringDecoder.a("", ""), "");
        params.put(StringDecoder.a("", ""), "");
        params.put(StringDecoder.a("", ""), "");
        params.put(StringDecoder.a("", ""), netAppConfig.getPlatform());
        params.put(StringDecoder.a("", ""), null == netAppConfig.getLanguage2() ? "" : netAppConfig.getLanguage2());
        params.put(StringDecoder.a("", ""), AppBridge.getToken());
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // A null or empty reply fails with 2 before any parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            // Parse the top level object
            JSONObject root = new JSONObject(response);
            int code = root.optInt(StringDecoder.a("", ""));
            // Only a status of exactly 200 continues; optInt gives 0 when the field is missing,
            // which also fails here.
            if (code != 200) {
                return 2;
            }

            String keyStr = root.optString(StringDecoder.a("", ""));
            String valueStr = root.optString(StringDecoder.a("", ""));
            // At least five characters are needed because the last five are appended to both the
            // key prefix and the IV prefix. For example, a 12-character field contributes its
            // characters at indices 7 to 11 to each.
            if (TextUtils.isEmpty(keyStr) || keyStr.length() < 5) {
                return 2;
            }

            String last5Chars = keyStr.substring(keyStr.length() - 5);
            String key = StringDecoder.a("", "") + last5Chars;
            String iv = StringDecoder.a("", "") + last5Chars;
            // Decrypt the string
            byte[] decryptedBytes = ChatUtils.decryptAes(valueStr, StringDecoder.a("", ""), StringDecoder.a("", ""), key, iv);
            // Decompress the data
            ByteArrayInputStream inputStream = new ByteArrayInputStream(decryptedBytes);
            // The decrypted bytes must start with a GZIP header; if they do not, this constructor
            // throws and the catch below returns 2.
            GZIPInputStream gzipIn = new GZIPInputStream(inputStream);

            // Reads the inflated stream in chunks of up to 1024 bytes, decoding only the n bytes
            // filled on each pass, until read returns -1.
            byte[] buffer = new byte[1024];
            int n;
            StringBuilder streamString = new StringBuilder();
            while ((n = gzipIn.read(buffer)) != -1) { // -1 indicates the end of input stream
                streamString.append(new String(buffer, 0, n, StringDecoder.a("", "")));
            }
            // Parse the raw json string
            JSONObject infoJsonObj = new JSONObject(streamString.toString());
            JSONArray dataArr = infoJsonObj.optJSONArray(StringDecoder.a("", ""));
            // Only the first array element is used. An absent or empty array, a non-object first
            // element or a missing content object each yield 2.
            if (dataArr == null || dataArr.length() <= 0) {
                return 2;
            }

            JSONObject itemObj = dataArr.optJSONObject(0);
            if (itemObj == null) {
                return 2;
            }

            JSONObject contentObj = itemObj.optJSONObject(StringDecoder.a("", ""));
            if (contentObj == null) {
                return 2;
            }

            ArticleInfo article = ArticleInfo.parseJson(contentObj);
            // The parsed article is left in the inherited body field as the success result that
            // goes with the return of 1.
            body = article;

            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(LOG_TAG, StringDecoder.a("", "") + e);
            return 2;
        }
    }

}
