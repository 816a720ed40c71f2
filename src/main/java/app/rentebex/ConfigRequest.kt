/*
 * Builds a network request that sends user, device and client fields plus a scene number to a path
 * under the configured root URL, and turns a successful JSON reply into a Summary stored in the
 * inherited body field. BaseRequest drives it through the overridden methods: getBaseUrl and
 * getParams describe the call, and parseResponse returns 1 for a parsed reply or 2 otherwise. The
 * constructor's callback is kept only in the inherited listener field.
 */
package app.rentebex

import android.text.TextUtils
import util.strings.StringDecoder
import app.net6.AppConfig
import app.net3.ApiManager.BaseRequest
import app.listener2.Callback
import org.json.JSONObject

class ConfigRequest(
    val token: String?,
    val userId: String?,
    val deviceId: String?,
    val appVersion: String?,
    val channel: String?,
    val platform: String?,
    val extraInfo: String?,
    val scene: Int,
    listener: Callback?
) : BaseRequest(false) {

    /**
     * The callback is stored on the inherited listener field rather than as a property of this
     * class.
     */
    init {
        this.listener = listener
    }

    override fun getBaseUrl(): String {
        return AppConfig.getRootUrl() + StringDecoder.decode("", "")
    }

    /**
     * Each nullable field is joined with "", so a null value is sent as the text "null" instead of
     * being left out; scene is sent in decimal, e.g. 3 becomes "3".
     */
    override fun getParams(): Map<String?, String?>? {
        val param: MutableMap<String?, String?> =
            HashMap()
        param.put(StringDecoder.decode("", ""), userId + "")
        param.put(StringDecoder.decode("", ""), token + "")
        param.put(StringDecoder.decode("", ""), deviceId + "")
        param.put(StringDecoder.decode("", ""), appVersion + "")
        param.put(StringDecoder.decode("", ""), channel + "")
        param.put(StringDecoder.decode("", ""), platform + "")
        param.put(StringDecoder.decode("", ""), extraInfo + "")
        param.put(StringDecoder.decode("", ""), scene.toString())
        return param
    }

    /**
     * Returns 2 for an empty reply, for text that is not JSON, or for a reply without the data
     * object, because getJSONObject throws and the catch falls through to the final return. Keys
     * missing inside the data object fall back to the opt defaults ("" or 0).
     */
    override fun parseResponse(response: String): Int {
        if (TextUtils.isEmpty(response)) return 2
        try {
            val obj = JSONObject(response)
            val data = obj.getJSONObject(StringDecoder.decode("", ""))
            if (data != null) {
                val result = Summary()
                result.title = data.optString(StringDecoder.decode("", ""))
                result.startTime = data.optLong(StringDecoder.decode("", ""))
                result.level = data.optInt(StringDecoder.decode("", ""))
                result.score = data.optLong(StringDecoder.decode("", ""))
                result.rank = data.optInt(StringDecoder.decode("", ""))
                // body is assigned only on success, so a result of 2 leaves it as it was.
                body = result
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

    /**
     * Holds the parsed reply; startTime starts as null while the other numbers start at 0, but
     * parseResponse fills all five.
     */
    class Summary {
        var title: String? = null
        var startTime: Long? = null
        var level: Int? = 0
        var score: Long? = 0
        var rank: Int? = 0

        /**
         * Writes each field after its decoded label and closes with ")"; null fields appear as
         * "null".
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append(StringDecoder.decode("", "")).append(title)
                .append(StringDecoder.decode("", "")).append(startTime)
                .append(StringDecoder.decode("", "")).append(level)
                .append(StringDecoder.decode("", "")).append(score)
                .append(StringDecoder.decode("", "")).append(rank)
                .append(")")
            return sb.toString()
        }

    }
}
