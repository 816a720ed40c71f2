package app.bootstrap

import network.ResponseParser
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the network check's configuration (LogManager.upload) from its JSON answer: each host named in the
 * answer's lists (a text entry, or an entry object's first text value) becomes one ParsedConfig.
 */
object JsonToResultMapper : ResponseParser<ParseResult>({ json -> mapConfig(json) })

private fun mapConfig(json: JSONObject?): ParseResult {
    val result = ParseResult()
    if (json != null) {
        addHosts(json, result)
    }
    return result
}

private fun addHosts(json: JSONObject, result: ParseResult) {
    val keys = json.keys()
    while (keys.hasNext()) {
        when (val value = json.opt(keys.next())) {
            is JSONArray -> addHosts(value, result)
            is JSONObject -> addHosts(value, result)
        }
    }
}

private fun addHosts(array: JSONArray, result: ParseResult) {
    for (i in 0 until array.length()) {
        val label = when (val entry = array.opt(i)) {
            is String -> entry
            is JSONObject -> firstText(entry)
            else -> null
        }
        if (!label.isNullOrEmpty()) {
            result.items.add(ParsedConfig(label))
        }
    }
}

private fun firstText(entry: JSONObject): String? {
    val keys = entry.keys()
    while (keys.hasNext()) {
        val value = entry.opt(keys.next())
        if (value is String) {
            return value
        }
    }
    return null
}
