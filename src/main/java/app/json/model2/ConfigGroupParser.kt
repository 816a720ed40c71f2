package app.json.model2

import org.json.JSONObject

/**
 * Parses a JSON object into a ConfigGroup.
 */
object ConfigGroupParser : (JSONObject) -> ConfigGroup {
    override fun invoke(json: JSONObject): ConfigGroup {
        return ConfigGroup(json)
    }
}
