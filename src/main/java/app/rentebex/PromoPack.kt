/*
 * Models a promotion read from JSON: type, texts, time range, limits, image and link URLs, a list
 * of ScoreRecord items and a nested UserInfo2. fromJson fills it field by field and yields null on
 * null input or on any exception while reading. RewardDialog then reads items and promo to build
 * its views. Equality looks only at the title, and toString writes the fields out in a fixed
 * order.
 */
package app.rentebex

import android.text.TextUtils
import util.strings.StringDecoder
import app.dispatch.ChatHelper
import app.format.TextHelper
import org.json.JSONObject

class PromoPack {
    var type = 0
    var title: String? = null
    var subtitle: String? = null
    var startTime: Long = 0
    var endTime: Long = 0

    var limit = 0
    var priority = 0
    var imageUrl: String? = null
    var linkUrl: String? = null
    var updateTime: Long = 0
    var items: ArrayList<ScoreRecord>? = null
    var promo: UserInfo2? = null
    var count = 0
    /** The monster's id of the last status message (m_id). */
    var monsterId: String? = null

    var ruleHtml: String = ""
    var footer: String = ""

    fun updateEndTime(d: Long) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "") + d
        endTime = d
    }

    /**
     * Packs with the same title are equal even if every other field differs, and TextUtils.equals
     * also counts two null titles as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is PromoPack) return false
        val pack = other
        return TextUtils.equals(title, pack.title)
    }
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): PromoPack? {
            // Callers get either a filled pack or null; keys that are absent only produce opt
            // defaults and do not fail.
            if (json == null) return null
            try {
                val pack = PromoPack()
                pack.type = json.optInt(StringDecoder.decode("", ""))
                pack.title = json.optString(StringDecoder.decode("", ""))
                pack.subtitle = json.optString(StringDecoder.decode("", ""))
                pack.startTime = json.optLong(StringDecoder.decode("", ""))
                pack.endTime = json.optLong(StringDecoder.decode("", ""))
                pack.imageUrl = json.optString(StringDecoder.decode("", ""))
                pack.linkUrl = json.optString(StringDecoder.decode("", ""))
                pack.updateTime = json.optLong(StringDecoder.decode("", ""))
                pack.count = json.optInt(StringDecoder.decode("", ""))
                pack.limit = json.optInt(StringDecoder.decode("", ""))
                pack.priority = json.optInt(StringDecoder.decode("", ""))
                val items = json.optJSONArray(StringDecoder.decode("", ""))
                // items stays null, not an empty list, when the array is absent or empty, and
                // RewardDialog checks for that case.
                if (items != null && items.length() > 0) {
                    pack.items = ArrayList()
                    for (i in 0 until items.length()) {
                        // A non-object entry makes getJSONObject throw outside the inner try, so
                        // the outer catch rejects the whole pack. An exception while filling a
                        // record skips only that record.
                        val item = items.getJSONObject(i)
                        val rr: ScoreRecord?
                        rr = if (item != null) {
                            try {
                                val record = ScoreRecord()
                                record.id = item.optString(StringDecoder.decode("", ""))
                                record.iconUrl = item.optString(StringDecoder.decode("", ""))
                                record.amount = item.optLong(StringDecoder.decode("", ""))
                                record.duration = item.optLong(StringDecoder.decode("", ""))
                                record.price = item.optLong(StringDecoder.decode("", ""))
                                record
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                        if (rr != null) pack.items!!.add(rr)
                    }
                }
                // When the key is absent, UserInfo2.parse receives null, and the result then
                // depends on UserInfo2.
                pack.promo = UserInfo2.parse(json.optJSONObject(StringDecoder.decode("", "")))
                // ruleHtml and footer are non-null Strings; optString returns "" for missing keys,
                // so they stay non-null.
                pack.ruleHtml = json.optString(StringDecoder.decode("", ""))
                pack.footer = json.optString(StringDecoder.decode("", ""))
                return pack
            } catch (e: Exception) {
            }
            return null
        }
    }

    /**
     * The dump lists count, type, title, start and end time, image URL, update time, link URL,
     * subtitle, items, promo, ruleHtml and footer in that order. items and promo use their own
     * toString, and the last call returns the finished text ending in ')'.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringDecoder.decode("", ""))
        twitter4j.c_2.r(sb, count, "", "")
        twitter4j.c_2.r(sb, type, "", "")
        sb.append(title)
                .append(StringDecoder.decode("", ""))
        ChatHelper.appendLongAndDecoded(sb, startTime, "", "")
        ChatHelper.appendLongAndDecoded(sb, endTime, "", "")
        sb.append(imageUrl)
                .append(StringDecoder.decode("", ""))
        ChatHelper.appendLongAndDecoded(sb, updateTime, "", "")
        sb.append(linkUrl)
                .append(StringDecoder.decode("", ""))
                .append(subtitle)
                .append(StringDecoder.decode("", ""))
                .append(items)
                .append(StringDecoder.decode("", ""))
                .append(promo)
                .append(StringDecoder.decode("", ""))
        TextHelper.appendPair(sb, ruleHtml, "", "")
        return androidx.appcompat.widget.c_2.o(sb, footer, ')')
    }
}
