/*
 * Describes a signed, paged list query for ApiManager. The six constructor values become an
 * ordered query string for a path appended to the configured root URL, and any reply that parses
 * as a JSON object yields result code 1.
 */
package app.api

import app.net3.ApiManager
import app.net6.AppConfig
import util.strings.StringDecoder
import app.util2.ChatUtils
import org.json.JSONObject

class PagedListRequest(
    var category: String,
    var keyword: String,
    var sortBy: String,
    var page: Int,
    var pageSize: Int,
    var type: Int,
) : ApiManager.BaseRequest(true) {

    init {
        needSign = true
    }

    override fun getUrl(): String {
        return AppConfig.getRootUrl() + StringDecoder.a("", "")
    }

    override fun getExtraParams(): String {
        // LinkedHashMap keeps insertion order, so type comes before page and pageSize in the
        // query; the Int values are sent as decimal text, so page 3 becomes "3".
        val m = LinkedHashMap<String, String>()
        m[StringDecoder.a("", "")] = category
        m[StringDecoder.a("", "")] = keyword
        m[StringDecoder.a("", "")] = sortBy
        m[StringDecoder.a("", "")] = type.toString()
        m[StringDecoder.a("", "")] = page.toString()
        m[StringDecoder.a("", "")] = pageSize.toString()
        val result = ChatUtils.buildQueryString(m)
        return result
    }

    override fun getParams(): Map<String, String>? {
        return null
    }

    // Any parseable JSON response counts as success
    override fun parseResponse(response: String?): Int {
        try {
            val obj = JSONObject(response)
            obj.optInt(StringDecoder.a("", ""))
            return 1
        } catch (e: Exception) {
            // The failure is only printed, and control falls through to result 2.
            e.printStackTrace()
        }
        return 2
    }

}
