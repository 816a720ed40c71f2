/*
 * Sends the app key, user id, token, device id and session id to a path under the configured root
 * URL. On success it keeps one string from the reply's data object as the inherited body.
 * parseResponse returns 1 when that object exists and 2 for an empty reply, a non-JSON reply or a
 * reply without it. The callback goes into the inherited listener field.
 */
package app.rentebex

import android.text.TextUtils
import util.strings.StringDecoder
import app.net6.AppConfig
import app.net3.ApiManager.BaseRequest
import app.listener2.Callback
import org.json.JSONObject

class TokenRequest(
    val appKey: String?, val userId: String?, val token: String?,
    val deviceId: String?, val sessionId: String?, callback: Callback?
) : BaseRequest(false) {

    init {
        listener = callback
    }

    override fun getBaseUrl(): String {
        return AppConfig.getRootUrl() + StringDecoder.decode("", "")
    }

    /**
     * Each value is joined with "", so a null is sent as the text "null".
     */
    override fun getParams(): Map<String?, String?>? {
        val param: MutableMap<String?, String?> = HashMap()
        param[StringDecoder.decode("", "")] = appKey + ""
        param[StringDecoder.decode("", "")] = userId + ""
        param[StringDecoder.decode("", "")] = token + ""
        param[StringDecoder.decode("", "")] = deviceId + ""
        param[StringDecoder.decode("", "")] = sessionId + ""
        return param
    }

    override fun parseResponse(response: String): Int {
        if (TextUtils.isEmpty(response)) return 2
        try {
            val obj = JSONObject(response)
            val data = obj.getJSONObject(StringDecoder.decode("", ""))
            if (data != null) {
                // optString gives "" for a missing key, so a reply with a data object but without
                // that field still returns 1 with an empty body.
                body = data.optString(StringDecoder.decode("", ""))
                return 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 2
    }

    override fun getExtraParams(): String? {
        return null
    }

}
