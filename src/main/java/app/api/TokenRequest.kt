/*
 * Describes a signed token request for ApiManager; on success it parses one field of the JSON
 * reply into a RendaBexUserList and stores it in the inherited body.
 */
package app.api

import app.net3.ApiManager
import app.net6.AppConfig
import app.rendabex.user.RendaBexUserList
import util.strings.StringDecoder
import app.util2.ChatUtils
import org.json.JSONObject

class TokenRequest(
    var token: String,
) : ApiManager.BaseRequest(true) {
    init {
        needSign = true
    }

    override fun getUrl(): String {
        return AppConfig.getRootUrl() + StringDecoder.a("", "")
    }

    override fun getExtraParams(): String {
        val res = LinkedHashMap<String, String>()
        res[StringDecoder.a("", "")] = token
        return ChatUtils.buildQueryString(res)
    }

    override fun getParams(): Map<String, String>? {
        return null
    }

    override fun parseResponse(response: String?): Int {
        try {
            // Invalid JSON, a missing field or a failing parse all throw before the assignment,
            // which leaves body unchanged and gives result 2.
            body = RendaBexUserList.parse(JSONObject(response).get(StringDecoder.a("", "")).toString())
            return 1
        } catch (e: Exception) {

        }
        return 2
    }

}
