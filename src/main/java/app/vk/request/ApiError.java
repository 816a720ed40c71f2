/*
 * Models an API failure as a numeric code with optional detail, URL and extra strings, and renders
 * it as readable text. One constructor reads an error from a JSON object and wraps it as the cause
 * of an outer error with code -101. Another builds an error from a map of response parameters, and
 * a third takes a bare code. toString picks a message by code and recurses into the cause for
 * -101, so a nested error prints inside its wrapper.
 */
package app.vk.request;

import android.net.Uri;

import apimodel.ApiObject;

import com.vk.sdk.api.VKRequest;

import java.util.ArrayList;
import java.util.Map;

import jsonutil.JsonConverter;

import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiError extends ApiObject {

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Values -101 through -105 each get a fixed message in toString, and any other value is
     * formatted into the text as a number.
     */
    public int errorCode;
    public String detail;
    public String url;
    public String extra_1;
    public String extra_2;
    public String extra_3;
    /**
     * Set by the JSON constructor, which also gives the outer error code -101 so that toString
     * prints this cause.
     */
    public ApiError cause;

    public VKRequest request;

    public ApiError(int code) {
        this.errorCode = code;
    }

    /**
     * Wraps the error described by the JSON object as this error's cause.
     */
    public ApiError(JSONObject vkError) throws JSONException {
        // The JSON values are placed on a new inner error, not on this object. getInt and
        // getString throw JSONException when a required key is missing, so construction fails
        // instead of producing a partial error.
        ApiError apiError = new ApiError(vkError.getInt(StringDecoder.decode("", "")));
        apiError.url = vkError.getString(StringDecoder.decode("", ""));
        ArrayList requestParams = (ArrayList) JsonConverter.toList(vkError.getJSONArray(StringDecoder.decode("", "")));
        // Only codes 14 and 17 carry extra strings: code 14 fills extra_1 and extra_2, code 17
        // fills extra_3, and any other code leaves all three null.
        if (apiError.errorCode == 14) {
            apiError.extra_1 = vkError.getString(StringDecoder.decode("", ""));
            apiError.extra_2 = vkError.getString(StringDecoder.decode("", ""));
        }
        if (apiError.errorCode == 17) {
            apiError.extra_3 = vkError.getString(StringDecoder.decode("", ""));
        }
        this.errorCode = -101;
        cause = apiError;
    }

    /**
     * Builds an error from response parameters.
     *
     * @param response response parameters
     */
    public ApiError(Map<String, String> response) {
        // The code defaults to -101 and a later key check can change it to -102. Either check can
        // overwrite detail, and when both keys are present the second check wins.
        this.errorCode = -101;
        this.detail = response.get(StringDecoder.decode("", ""));
        String failingUrl = response.get(StringDecoder.decode("", ""));
        // Uri.decode undoes percent-encoding in the failing URL before it is stored.
        this.url = Uri.decode(failingUrl);
        if (response.containsKey(StringDecoder.decode("", ""))) {
            this.detail = StringDecoder.decode("", "");
        }
        if (response.containsKey(StringDecoder.decode("", ""))) {
            this.errorCode = -102;
            this.detail = StringDecoder.decode("", "");
        }
    }

    @Override
    public String toString() {
        StringBuilder detailedErrorString = new StringBuilder(StringDecoder.decode("", ""));
        switch (errorCode) {
            case -105: {
                detailedErrorString.append(StringDecoder.decode("", ""));
                break;
            }
            case -104: {
                detailedErrorString.append(StringDecoder.decode("", ""));
                break;
            }
            case -103: {
                detailedErrorString.append(StringDecoder.decode("", ""));
                break;
            }
            case -102: {
                detailedErrorString.append(StringDecoder.decode("", ""));
                break;
            }
            case -101: {
                detailedErrorString.append(StringDecoder.decode("", ""));
                // A null cause leaves the -101 message with no nested text after it.
                if (cause != null) {
                    detailedErrorString.append(cause.toString());
                }
                break;
            }
            default: {
                detailedErrorString.append(String.format(StringDecoder.decode("", ""), errorCode));
            }
        }
        // Detail and URL are added only when non-null, and they follow the code-specific part.
        if (detail != null) {
            detailedErrorString.append(String.format(StringDecoder.decode("", ""), detail));
        }
        if (url != null) {
            detailedErrorString.append(String.format(StringDecoder.decode("", ""), url));
        }
        detailedErrorString.append(StringDecoder.decode("", ""));
        return detailedErrorString.toString();
    }
}
