/*
 * Builds a group of config entries from one JSON object. The four integer fields are read with
 * optInt, so a missing key gives 0. The items array is read with getJSONArray, which throws
 * JSONException when the key is absent. parseItems turns each array element into a ConfigEntry,
 * deriving its boolean fields by comparing the stored integer with a fixed value. firstActiveItem
 * then inspects only the head of that list.
 */
package app.json.model2

import util.strings.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A group of config entries parsed from a single JSON object.
 */
data class ConfigGroup(
    val versionCode: Int,
    val minVersion: Int,
    val maxVersion: Int,
    val limit: Int,
    val items: List<ConfigEntry>,
) {
    /**
     * Construct from a JSONObject.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        json.optInt(StringDecoder.decode("", "")),
        json.optInt(StringDecoder.decode("", "")),
        json.optInt(StringDecoder.decode("", "")),
        json.optInt(StringDecoder.decode("", ""), 0),
        parseItems(json.getJSONArray(StringDecoder.decode("", ""))),
    )

    /**
     * Returns the first item if its timestamp is positive,
     * otherwise null.
     */
    fun firstActiveItem(): ConfigEntry? {
        // Only index 0 is examined, so a later item with a positive timestamp is never returned;
        // an empty list or a head timestamp of 0 (also what optLong gives for a missing key)
        // yields null.
        return if (items.isNotEmpty() && items[0].timestamp > 0L) items[0] else null
    }

    companion object {
        /** Parse the items array into ConfigEntry list. */
        private fun parseItems(json: JSONArray): List<ConfigEntry> {
            // An empty array returns the shared emptyList instead of allocating an ArrayList.
            if (json.length() == 0) return emptyList()
            val list = ArrayList<ConfigEntry>()
            for (i in 0 until json.length()) {
                // getJSONObject throws JSONException when an element is not an object, so one bad
                // element aborts building the whole group.
                val obj = json.getJSONObject(i)
                // Flags need an exact match: an enabled value of 2 gives false, while pinned is
                // true only for 2, and a missing key reads as 0 and so gives false everywhere.
                list.add(
                    ConfigEntry(
                        obj.optString(StringDecoder.decode("", "")),
                        obj.optString(StringDecoder.decode("", "")),
                        obj.optString(StringDecoder.decode("", "")),
                        obj.optInt(StringDecoder.decode("", "")),
                        obj.optString(StringDecoder.decode("", "")),
                        obj.optLong(StringDecoder.decode("", "")),
                        obj.optInt(StringDecoder.decode("", "")),
                        obj.optInt(StringDecoder.decode("", "")) == 1,
                        obj.optInt(StringDecoder.decode("", "")) == 1,
                        obj.optInt(StringDecoder.decode("", "")),
                        obj.optInt(StringDecoder.decode("", "")) == 2,
                        obj.optInt(StringDecoder.decode("", "")) == 1,
                        obj.optInt(StringDecoder.decode("", "")) == 1,
                        obj.optInt(StringDecoder.decode("", "")) == 1,
                    ),
                )
            }
            return list
        }
    }
}
