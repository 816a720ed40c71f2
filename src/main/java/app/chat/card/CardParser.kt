/*
 * Turns a JSON response into a CardInfo plus a status code. The code is 1 when a card was read,
 * and 2 for empty input, malformed JSON, a missing data object or a failed card read. Every JSON
 * key is produced at call time by StringDecoder.decode rather than written as a literal.
 * parseResponse picks the nested data object and hands it to parseCardInfo. parseCardInfo copies
 * each field with optInt or optString, so absent fields become 0 or an empty string rather than
 * errors.
 */
package app.chat.card

import android.text.TextUtils
import util.strings.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object CardParser {

    @JvmStatic
    fun parseResponse(json: String): Pair<Int, CardInfo?> {
        // Empty or null input returns status 2 with no card, without touching the parser.
        if (TextUtils.isEmpty(json)) {
            return Pair(2, null)
        }

        try {
            val rootObj = JSONObject(json)
            val fieldData = StringDecoder.decode("", "")
            // getJSONObject throws JSONException when the key is absent or is not an object; the
            // catch turns that into status 2.
            val dataObj = rootObj.getJSONObject(fieldData)
            val cardInfo = parseCardInfo(dataObj)
            return if (cardInfo != null) Pair(1, cardInfo) else Pair(2, null)
        } catch (e: JSONException) {
            e.printStackTrace()
            return Pair(2, null)
        }
    }

    @JvmStatic
    fun parseCardInfo(obj: JSONObject?): CardInfo? {
        // Returns null for null input or any exception while reading; otherwise it returns a card
        // even when no key matches.
        if (obj == null) return null

        return try {
            val card = CardInfo()

            val fieldCardId = StringDecoder.decode("", "")
            card.cardId = obj.optInt(fieldCardId)

            val fieldTitle = StringDecoder.decode("", "")
            card.title = obj.optString(fieldTitle)

            val fieldSubtitle = StringDecoder.decode("", "")
            card.subtitle = obj.optString(fieldSubtitle)

            val fieldImage = StringDecoder.decode("", "")
            card.imageUrl = obj.optString(fieldImage)

            val fieldType = StringDecoder.decode("", "")
            card.type = obj.optInt(fieldType)

            val fieldCount = StringDecoder.decode("", "")
            // count is nullable in CardInfo, but optInt always yields a number, so a parsed card
            // never has a null count.
            card.count = obj.optInt(fieldCount)

            val fieldStartText = StringDecoder.decode("", "")
            val startText = obj.optString(fieldStartText)
            StringDecoder.decode("", "")
            card.startText = startText

            val fieldEndText = StringDecoder.decode("", "")
            val endText = obj.optString(fieldEndText)
            StringDecoder.decode("", "")
            card.endText = endText

            val fieldName = StringDecoder.decode("", "")
            card.name = obj.optString(fieldName)

            val fieldIcon = StringDecoder.decode("", "")
            card.icon = obj.optString(fieldIcon)

            val fieldLink = StringDecoder.decode("", "")
            card.link = obj.optString(fieldLink)

            val fieldWidth = StringDecoder.decode("", "")
            card.width = obj.optInt(fieldWidth)

            val fieldHeight = StringDecoder.decode("", "")
            card.height = obj.optInt(fieldHeight)

            val ctaLabelKey = StringDecoder.decode("", "")
            val ctaLabel = obj.optString(ctaLabelKey)
            StringDecoder.decode("", "")
            card.ctaLabel = ctaLabel

            val ctaUrlKey = StringDecoder.decode("", "")
            val ctaUrl = obj.optString(ctaUrlKey)
            StringDecoder.decode("", "")
            card.ctaUrl = ctaUrl

            card
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Plain mutable holder: the defaults apply to cards built directly, while parsed cards
     * overwrite every field. title and subtitle are exposed as Java fields.
     */
    class CardInfo {
        var cardId: Int = 0
        @JvmField var title: String? = null
        @JvmField var subtitle: String? = null
        var imageUrl: String? = null
        var type: Int = 0
        var count: Int? = 0
        var startText: String = ""
        var endText: String = ""
        var name: String? = null
        var icon: String? = null
        var link: String? = null
        var width: Int = 0
        var height: Int = 0
        var ctaLabel: String = ""
        var ctaUrl: String = ""
    }
}
