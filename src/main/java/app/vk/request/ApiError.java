package app.vk.request;

import android.net.Uri;

import apimodel.ApiObject;

import com.vk.sdk.api.VKRequest;

import java.util.ArrayList;
import java.util.Map;

import jsonutil.JsonConverter;

import multipart.MultipartStrings;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiError extends ApiObject {

    static {
        MultipartStrings.decode("", "");
        MultipartStrings.decode("", "");
        MultipartStrings.decode("", "");
    }

    public int errorCode;
    public String detail;
    public String url;
    public String extra_1;
    public String extra_2;
    public String extra_3;
    public ApiError cause;

    public VKRequest request;

    public ApiError(int code) {
        this.errorCode = code;
    }

    /**
     * Wraps the error described by the JSON object as this error's cause.
     */
    public ApiError(JSONObject vkError) throws JSONException {
        ApiError apiError = new ApiError(vkError.getInt(MultipartStrings.decode("", "")));
        apiError.url = vkError.getString(MultipartStrings.decode("", ""));
        ArrayList requestParams = (ArrayList) JsonConverter.toList(vkError.getJSONArray(MultipartStrings.decode("", "")));
        if (apiError.errorCode == 14) {
            apiError.extra_1 = vkError.getString(MultipartStrings.decode("", ""));
            apiError.extra_2 = vkError.getString(MultipartStrings.decode("", ""));
        }
        if (apiError.errorCode == 17) {
            apiError.extra_3 = vkError.getString(MultipartStrings.decode("", ""));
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
        this.errorCode = -101;
        this.detail = response.get(MultipartStrings.decode("", ""));
        String failingUrl = response.get(MultipartStrings.decode("", ""));
        this.url = Uri.decode(failingUrl);
        if (response.containsKey(MultipartStrings.decode("", ""))) {
            this.detail = MultipartStrings.decode("", "");
        }
        if (response.containsKey(MultipartStrings.decode("", ""))) {
            this.errorCode = -102;
            this.detail = MultipartStrings.decode("", "");
        }
    }

    @Override
    public String toString() {
        StringBuilder detailedErrorString = new StringBuilder(MultipartStrings.decode("", ""));
        switch (errorCode) {
            case -105: {
                detailedErrorString.append(MultipartStrings.decode("", ""));
                break;
            }
            case -104: {
                detailedErrorString.append(MultipartStrings.decode("", ""));
                break;
            }
            case -103: {
                detailedErrorString.append(MultipartStrings.decode("", ""));
                break;
            }
            case -102: {
                detailedErrorString.append(MultipartStrings.decode("", ""));
                break;
            }
            case -101: {
                detailedErrorString.append(MultipartStrings.decode("", ""));
                if (cause != null) {
                    detailedErrorString.append(cause.toString());
                }
                break;
            }
            default: {
                detailedErrorString.append(String.format(MultipartStrings.decode("", ""), errorCode));
            }
        }
        if (detail != null) {
            detailedErrorString.append(String.format(MultipartStrings.decode("", ""), detail));
        }
        if (url != null) {
            detailedErrorString.append(String.format(MultipartStrings.decode("", ""), url));
        }
        detailedErrorString.append(MultipartStrings.decode("", ""));
        return detailedErrorString.toString();
    }
}
