package app.json.model2

import util.strings.StringDecoder
import org.json.JSONObject

/**
 * Reads an integer flag (1 = true, otherwise false).
 */
object FlagReader : (JSONObject) -> Boolean {
    override fun invoke(json: JSONObject): Boolean =
        json.optInt(StringDecoder.decode("", "")) == 1
}
