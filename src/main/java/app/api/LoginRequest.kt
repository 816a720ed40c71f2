/*
 * Describes a signed login call for ApiManager. The URL is the configured root URL plus a path
 * from StringDecoder, the user name and password go into an ordered query string while getParams
 * returns null, and the reply is reduced to result code 1 or 2.
 */
package app.api

import app.net3.ApiManager
import app.net6.AppConfig
import util.strings.StringDecoder
import app.util2.ChatUtils
import org.json.JSONObject

class LoginRequest(
    var userName: String,
    var password: String,
) : ApiManager.BaseRequest(true) {

    init {
        needSign = true
    }

    override fun getUrl(): String {
        return AppConfig.getRootUrl() + StringDecoder.a("", "")
    }

    override fun getExtraParams(): String {
        val m = LinkedHashMap<String, String>()
        m[StringDecoder.a("", "")] = userName
        m[StringDecoder.a("", "")] = password
        // Insertion order fixes the query order, with the user name first and then the password.
        val result = ChatUtils.buildQueryString(m)
        return result
    }

    override fun getParams(): Map<String, String>? {
        return null
    }

    // 1 when the response status is 200, otherwise 2
    override fun parseResponse(response: String?): Int {
        try {
            val obj = JSONObject(response)
            if (obj.optInt(StringDecoder.a("", "")) == 200) {
                return 1
            }
        } catch (e: Exception) {
        }
        return 2
    }

}
