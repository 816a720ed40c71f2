package app.json.model2

import org.json.JSONObject

/**
 * Parses a JSON object into an IntFlagPair.
 */
object BlockParser : (JSONObject) -> IntFlagPair {
    override fun invoke(json: JSONObject): IntFlagPair =
        IntFlagPair(json)
}
