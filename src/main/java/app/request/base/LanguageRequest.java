/*
 * Request that sends the device language and region to the server and keeps the parsed JSON reply
 * as the body. getUrl picks its host from AppConfig or from UrlUtils, and getParams supplies the
 * two values as request parameters after logging them. parseResponse returns 1 for any well-formed
 * JSON object and 2 for an empty or unparsable reply.
 */
package app.request.base;

import android.text.TextUtils;

import app.bootstrap.UrlUtils;
import app.codec.TextHelper;
import app.core2.CountryResolver;
import app.core2.LocaleProvider;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net6.AppConfig;
import app.report4.AppUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageRequest extends BaseRequest {

    public LanguageRequest(Callback callback) {
        super(true);
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        // When AppConfig.enabled is set its suffixed base URL is used as is; otherwise a
        // TextHelper suffix is joined to the main host.
        String surl = AppConfig.enabled ? AppConfig.baseUrlWithSuffix : UrlUtils.getMainHost() + TextHelper.combine("", "");
        String path = TextHelper.combine("", "");
        StringBuilder builder = new StringBuilder();
        builder.append(surl).append(path);
        return builder.toString();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        Locale locale = LocaleProvider.getLocale();
        // getLanguage gives only the bare language code, without a country part; the region comes
        // separately from CountryResolver.
        String lang = locale.getLanguage();
        String region = CountryResolver.getRegion();
        String tag = StringDecoder.decode("", "");
        StringBuilder msg = new StringBuilder();
        String descx = StringDecoder.decode("", "");
        String descy = StringDecoder.decode("", "");
        msg.append(descx).append(lang).append(descy).append(region);
        AppUtils.logErrorWithTag(tag, msg.toString());

        String key = StringDecoder.decode("", "");
        params.put(key, lang);
        String si = StringDecoder.decode("", "");
        params.put(si, region);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        String reTagx = StringDecoder.decode("", "");
        AppUtils.logErrorWithTag(reTagx, response);
        // Unlike the remote requests, no status field is checked here: any JSON object counts as
        // success.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject resu = new JSONObject(response);
            this.body = resu;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
