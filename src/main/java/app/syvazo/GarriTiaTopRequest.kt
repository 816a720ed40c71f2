/*
 * Builds a signed request whose three fields travel as one query string from getExtraParams, and
 * turns the JSON reply into GarriTiaTopInfo records stored in body. parseResponse returns 1 only
 * when the status field matches the expected value and a payload object is present, and returns 2
 * otherwise. The init block sets needSign to true.
 */
package app.syvazo

import android.text.TextUtils
import app.net3.ApiManager
import app.net6.AppConfig
import util.strings.StringDecoder
import app.util2.ChatUtils
import com.hl.game.garritia.bean.GarriTiaTopInfo
import org.json.JSONObject

class GarriTiaTopRequest(val activityId: String, val userId: String, val token: String) : ApiManager.BaseRequest(true) {
    override fun getUrl(): String {
        return AppConfig.getRootUrl() + StringDecoder.a("", "")
    }

    /**
     * Returning null leaves every parameter to getExtraParams.
     */
    override fun getParams(): MutableMap<String, String>? {
        return null
    }

    override fun getExtraParams(): String {
        val params = mutableMapOf<String, String>()
        params.put(StringDecoder.a("", ""), activityId)
        params.put(StringDecoder.a("", ""), userId)
        params.put(StringDecoder.a("", ""), token)
        // Activity id, user id and token are joined by ChatUtils.buildQueryString into one string.
        val serialize = ChatUtils.buildQueryString(params)
        return serialize
    }

    override fun parseResponse(response: String?): Int {
        // A null or empty reply fails with 2 before any JSON parsing.
        if (TextUtils.isEmpty(response)) {
            return 2
        }

        val json = JSONObject(response)
        val statusDesc = json.optString(StringDecoder.a("", ""))
        if (statusDesc == StringDecoder.a("", "")) {
            val items = mutableListOf<GarriTiaTopInfo>()
            val payload = json.optJSONObject(StringDecoder.a("", ""))

            // A matching status without a payload object still counts as failure.
            if (payload == null) {
                return 2
            }

            val records = payload.optJSONArray(StringDecoder.a("", ""))
            // A missing or empty array still succeeds, with an empty list in body.
            if (records != null && records.length() > 0) {
                for (index in 0 until records.length()) {
                    val recordJson = records.optJSONObject(index)
                    // A null entry still adds a default GarriTiaTopInfo, so three slots with one
                    // null yield three items.
                    val info = GarriTiaTopInfo()
                    if (recordJson != null) {
                        info.nickname = recordJson.optString(StringDecoder.a("", ""))
                        info.avatar = recordJson.optString(StringDecoder.a("", ""))
                        info.giftName = recordJson.optString(StringDecoder.a("", ""))
                        info.giftIcon = recordJson.optString(StringDecoder.a("", ""))
                        info.score = recordJson.optString(StringDecoder.a("", ""))
                        info.rank = recordJson.optString(StringDecoder.a("", ""))
                        info.userId = recordJson.optString(StringDecoder.a("", ""))
                        info.time = recordJson.optString(StringDecoder.a("", ""))
                    }
                    items.add(info)
                }
            }

            body = items
            return 1
        }

        return 2
    }

    init {
        StringDecoder.a("", "")
        StringDecoder.a("", "")
        StringDecoder.a("", "")
        needSign = true
    }
}
