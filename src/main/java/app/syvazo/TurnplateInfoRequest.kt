/*
 * Builds a signed turnplate info request and turns its JSON reply into a GarriTiaInfo object.
 * getUrl appends a decoded path to AppConfig's base URL, and getExtraParams turns the four
 * constructor values into the query string. parseResponse checks one status field of the reply.
 * When it matches, the method fills the info with its config, gift list, H5 link, extras map,
 * enabled flag and star info, stores it in body and returns 1. An empty reply or any other status
 * returns 2 and leaves body untouched.
 */
package app.syvazo

import android.text.TextUtils
import app.net6.AppConfig
import app.numfmt.ViewHelper
import util.strings.StringDecoder
import com.hl.game.garritia.bean.LuckTurnplateStarInfo
import com.hl.game.garritia.bean.GarriTiaConfig
import com.hl.game.garritia.bean.GarriTiaGiftInfo
import com.hl.game.garritia.bean.GarriTiaH5Link
import com.hl.game.garritia.bean.GarriTiaInfo
import app.util2.ChatUtils
import app.net3.ApiManager
import org.json.JSONObject

class TurnplateInfoRequest(
    val firstValue: String,
    val secondValue: String,
    val thirdValue: String,
    val fourthValue: String
) : ApiManager.BaseRequest(true) {
    
    /**
     * The decode calls here discard their results, so only the needSign assignment changes state
     * in this block.
     */
    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        needSign = true
    }

    override fun getUrl(): String {
        return AppConfig.getBaseUrl() + StringDecoder.decode("", "")
    }

    override fun getExtraParams(): String {
        // LinkedHashMap keeps insertion order, so the query string always lists the four values in
        // constructor order: first, second, third, fourth.
        val params = LinkedHashMap<String, String>()
        params[StringDecoder.decode("", "")] = firstValue
        params[StringDecoder.decode("", "")] = secondValue
        params[StringDecoder.decode("", "")] = thirdValue
        params[StringDecoder.decode("", "")] = fourthValue
        return ChatUtils.buildQueryString(params)
    }

    /**
     * Returns null because every parameter this request sends is built as a string in
     * getExtraParams.
     */
    override fun getParams(): Map<String, String>? {
        return null
    }

    /**
     * Returns 1 only after body holds a filled GarriTiaInfo. A null or empty reply, or a status
     * value that does not match, returns 2. Malformed JSON makes the JSONObject constructor throw,
     * and this method does not catch that.
     */
    override fun parseResponse(response: String?): Int {
        return if (TextUtils.isEmpty(response)) {
            2
        } else {
            val jsonObject = JSONObject(response)
            // Both sides of the comparison are decoded strings, and optString yields a string even
            // when the key is missing, so an absent status simply fails the match.
            if (jsonObject.optString(StringDecoder.decode("", "")) == StringDecoder.decode("", "")) {
                val dataObj = jsonObject.optJSONObject(StringDecoder.decode("", ""))
                StringDecoder.decode("", "")
                val info = GarriTiaInfo()
                val activityName = dataObj.optString(StringDecoder.decode("", ""))
                // Each string read from the reply is passed to ViewHelper.validateArgs before it
                // is stored in the matching field.
                ViewHelper.validateArgs("", "", activityName, "", "")
                info.activityName = activityName
                val title = dataObj.optString(StringDecoder.decode("", ""))
                ViewHelper.validateArgs("", "", title, "", "")
                info.title = title
                // The config object is created before the lookup, so info.config is set even when
                // the reply has no config object and then keeps its defaults.
                val config = GarriTiaConfig()
                val configObj = dataObj.optJSONObject(StringDecoder.decode("", ""))
                if (configObj != null) {
                    val configTitle = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", configTitle, "", "")
                    config.title = configTitle
                    val subtitle = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", subtitle, "", "")
                    config.subtitle = subtitle
                    val ruleText = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", ruleText, "", "")
                    config.ruleText = ruleText
                    val buttonText = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", buttonText, "", "")
                    config.buttonText = buttonText
                    val imageUrl = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", imageUrl, "", "")
                    config.imageUrl = imageUrl
                    val linkUrl = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", linkUrl, "", "")
                    config.linkUrl = linkUrl
                    val tipText = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", tipText, "", "")
                    config.tipText = tipText
                    val hintText = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", hintText, "", "")
                    config.hintText = hintText
                    val footerText = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", footerText, "", "")
                    config.footerText = footerText
                    val extraText = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", extraText, "", "")
                    config.extraText = extraText
                    val bgUrl = configObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", bgUrl, "", "")
                    config.bgUrl = bgUrl
                    // These four image-related fields are stored straight from optString, without
                    // the validateArgs call that the text fields above get.
                    config.plate = configObj.optString(StringDecoder.decode("", ""))
                    config.pointer = configObj.optString(StringDecoder.decode("", ""))
                    config.pointerBackground = configObj.optString(StringDecoder.decode("", ""))
                    config.buttonBackground = configObj.optString(StringDecoder.decode("", ""))
                }
                info.config = config
                val turnplateId = dataObj.optString(StringDecoder.decode("", ""))
                ViewHelper.validateArgs("", "", turnplateId, "", "")
                info.turnplateId = turnplateId
                val giftArray = dataObj.optJSONArray(StringDecoder.decode("", ""))
                val gifts = ArrayList<GarriTiaGiftInfo>()
                // The length check guards the loop below, which tests its exit only after one
                // pass, so it runs exactly length times. For example, length 3 reads indexes 0, 1
                // and 2 and then breaks. A missing or empty array leaves gifts as an empty list.
                if (giftArray != null && giftArray.length() > 0) {
                    val length = giftArray.length()
                    var i = 0
                    while (true) {
                        // getJSONObject throws if an element is not a JSON object, and nothing
                        // here catches that.
                        val giftObj = giftArray.getJSONObject(i)
                        val gift = GarriTiaGiftInfo.Companion.parse(giftObj)
                        gifts.add(gift)
                        i += 1
                        if (i >= length) break
                    }
                }
                info.gifts = gifts
                val linkObj = dataObj.optJSONObject(StringDecoder.decode("", ""))
                val h5Link = GarriTiaH5Link()
                if (linkObj != null) {
                    val h5Title = linkObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", h5Title, "", "")
                    h5Link.title = h5Title
                    val h5Url = linkObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", h5Url, "", "")
                    h5Link.url = h5Url
                    val h5ImageUrl = linkObj.optString(StringDecoder.decode("", ""))
                    ViewHelper.validateArgs("", "", h5ImageUrl, "", "")
                    h5Link.imageUrl = h5ImageUrl
                    h5Link.leftUrl = linkObj.optString(StringDecoder.decode("", ""))
                    h5Link.rightUrl = linkObj.optString(StringDecoder.decode("", ""))
                }
                info.h5Link = h5Link
                info.linkText = dataObj.optString(StringDecoder.decode("", ""))
                // Every key of the extra object is copied with optString, so numbers and booleans
                // are stored as their string form. A missing object gives an empty map.
                val extras = LinkedHashMap<String, String>()
                val extraObj = dataObj.optJSONObject(StringDecoder.decode("", ""))
                if (extraObj != null) {
                    val keys = extraObj.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = extraObj.optString(key)
                        extras[key] = value
                    }
                }
                info.extras = extras
                // optInt returns 0 for a missing or non-numeric value, so enabled is true only
                // when the reply holds exactly 1.
                info.enabled = dataObj.optInt(StringDecoder.decode("", "")) == 1
                val starObj = dataObj.optJSONObject(StringDecoder.decode("", ""))
                val starInfo = LuckTurnplateStarInfo()
                if (starObj != null) {
                    // getInt and getLong throw on a missing key, and the catch keeps whatever was
                    // already set. For example, if only the second key is missing, starLevel is
                    // filled while currentValue and targetValue keep their defaults.
                    try {
                        starInfo.starLevel = starObj.getInt(StringDecoder.decode("", ""))
                        starInfo.currentValue = starObj.getLong(StringDecoder.decode("", ""))
                        starInfo.targetValue = starObj.getLong(StringDecoder.decode("", ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                info.starInfo = starInfo
                // body receives the finished info only on this success path, right before 1 is
                // returned.
                body = info
                1
            } else {
                2
            }
        }
    }
}
