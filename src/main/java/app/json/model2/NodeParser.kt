package app.json.model2

import org.json.JSONObject

/**
 * Parses a JSON object into a JsonIntPair.
 */
object NodeParser : (JSONObject) -> JsonIntPair {
    override fun invoke(json: JSONObject): JsonIntPair {
        return JsonIntPair(json)
    }
}
