/*
 * Sends a signed turnplate result request in one of two modes, fixed by which constructor is used.
 * Mode 0 takes six strings and mode 1 takes three strings and three nullable ints. The mode then
 * picks the URL path, how the three anchor-related fields are turned into query values, and how
 * the reply is parsed. Mode 0 builds a GarriTiaResultInfo with gifts, an anchor gift count, a
 * count, a win flag and tags. Mode 1 stores a single int from the reply in body.
 */
package app.syvazo

import android.text.TextUtils
import app.net6.AppConfig
import app.util2.ChatUtils
import app.util8.DigestUtil
import util.strings.StringDecoder
import com.hl.game.garritia.bean.GarriTiaAnchorGiftInfo
import com.hl.game.garritia.bean.GarriTiaGiftInfo
import com.hl.game.garritia.bean.GarriTiaResultInfo
import app.net3.ApiManager
import org.json.JSONObject

class TurnplateResultRequest : ApiManager.BaseRequest {
    // 0: six string parameters, 1: three strings and three integers
    val mode: Int
    var gamePlayId: String
    var senderMid: String
    var groupId: String
    /**
     * These three fields are typed Any? because they hold Strings in mode 0 and Int? in mode 1.
     * getExtraParams casts them back by mode, so changing one of them after construction must keep
     * that type.
     */
    var anchorMid: Any?
    var anchorGroupId: Any?
    var position: Any?
    
    constructor(
        gamePlayId: String,
        senderMid: String,
        groupId: String,
        anchorMid: String,
        anchorGroupId: String,
        position: String
    ) : super(true) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // The decode calls above discard their results, so this constructor only sets mode 0,
        // copies the six strings and turns on needSign.
        this.mode = 0
        this.gamePlayId = gamePlayId
        this.senderMid = senderMid
        this.groupId = groupId
        this.anchorMid = anchorMid
        this.anchorGroupId = anchorGroupId
        this.position = position
        this.needSign = true
    }
    
    constructor(
        gamePlayId: String,
        senderMid: String,
        groupId: String,
        anchorMid: Int?,
        anchorGroupId: Int?,
        position: Int?
    ) : super(true) {
        // The fields get placeholder values first and are then overwritten with the arguments, so
        // after construction they hold exactly the passed values.
        this.mode = 1
        this.gamePlayId = ""
        this.senderMid = ""
        this.groupId = ""
        this.anchorMid = 0
        this.anchorGroupId = 0
        this.position = 0
        this.gamePlayId = gamePlayId
        this.senderMid = senderMid
        this.groupId = groupId
        this.anchorMid = anchorMid
        this.anchorGroupId = anchorGroupId
        this.position = position
        this.needSign = true
    }
    
    override fun getUrl(): String {
        return if (mode == 0) {
            AppConfig.getBaseUrl() + StringDecoder.decode("", "")
        } else {
            AppConfig.getBaseUrl() + StringDecoder.decode("", "")
        }
    }
    
    /**
     * Both branches fill a LinkedHashMap in the same key order, so the query string lists
     * gamePlayId, senderMid, groupId and then the three anchor-related values.
     */
    override fun getExtraParams(): String {
        return if (mode == 0) {
            val params = LinkedHashMap<String, String>()
            params[StringDecoder.decode("", "")] = this.gamePlayId
            params[StringDecoder.decode("", "")] = this.senderMid
            params[StringDecoder.decode("", "")] = this.groupId
            // The String casts rely on the mode-0 constructor having stored Strings in these Any?
            // fields.
            params[StringDecoder.decode("", "")] = this.anchorMid as String
            params[StringDecoder.decode("", "")] = this.anchorGroupId as String
            params[StringDecoder.decode("", "")] = this.position as String
            ChatUtils.buildQueryString(params)
        } else {
            val params = LinkedHashMap<String, String>()
            params[StringDecoder.decode("", "")] = this.gamePlayId
            params[StringDecoder.decode("", "")] = this.senderMid
            params[StringDecoder.decode("", "")] = this.groupId
            // Nullable toString turns a stored int into its digits and null into the text "null".
            // For example, position 3 gives "3", while a null position gives "null".
            params[StringDecoder.decode("", "")] = (this.anchorMid as Int?).toString()
            params[StringDecoder.decode("", "")] = (this.anchorGroupId as Int?).toString()
            params[StringDecoder.decode("", "")] = (this.position as Int?).toString()
            ChatUtils.buildQueryString(params)
        }
    }
    
    override fun getParams(): Map<String, String>? {
        return null
    }
    
    /**
     * Mode 0 returns 2 for an empty reply or an unmatched status and lets malformed JSON throw.
     * Mode 1 catches every exception, returns 2 for those and returns 1 otherwise.
     */
    override fun parseResponse(response: String?): Int {
        return if (mode == 0) {
            if (TextUtils.isEmpty(response)) {
                2
            } else {
                val jsonObject = JSONObject(response)
                if (jsonObject.optString(StringDecoder.decode("", "")) == StringDecoder.decode("", "")) {
                    val dataObj = jsonObject.optJSONObject(StringDecoder.decode("", ""))
                    val resultInfo = GarriTiaResultInfo()
                    // With no data object, a default GarriTiaResultInfo still becomes body and the
                    // method returns 1.
                    if (dataObj != null) {
                        val giftArray = dataObj.optJSONArray(StringDecoder.decode("", ""))
                        // gifts stays null when the array is absent. The clear and addAll pair
                        // below then leaves resultInfo.gifts empty, and an empty array has the
                        // same effect.
                        var gifts: ArrayList<GarriTiaGiftInfo>? = null
                        if (giftArray != null) {
                            gifts = ArrayList<GarriTiaGiftInfo>()
                            val length = giftArray.length()
                            if (length > 0) {
                                var i = 0
                                while (true) {
                                    // optJSONObject yields null for an element that is not an
                                    // object, and that null is passed on to parse as it is.
                                    val giftObj = giftArray.optJSONObject(i)
                                    val gift = GarriTiaGiftInfo.Companion.parse(giftObj)
                                    gifts.add(gift)
                                    i += 1
                                    if (i >= length) break
                                }
                            }
                        }
                        resultInfo.gifts.clear()
                        gifts?.let { resultInfo.gifts.addAll(it) }
                        val anchorObj = dataObj.optJSONObject(StringDecoder.decode("", ""))
                        val anchorGift = GarriTiaAnchorGiftInfo()
                        if (anchorObj != null) {
                            // The only value this block copies into anchorGift is count, read with
                            // optInt, which gives 0 when the key is missing.
                            anchorGift.count = anchorObj.optInt(StringDecoder.decode("", ""))
                            val giftObj = anchorObj.optJSONObject(StringDecoder.decode("", ""))
                            giftObj.optString(StringDecoder.decode("", ""))
                            giftObj.optString(StringDecoder.decode("", ""))
                            giftObj.optString(StringDecoder.decode("", ""))
                            giftObj.optString(StringDecoder.decode("", ""))
                            giftObj.optString(StringDecoder.decode("", ""))
                            giftObj.optInt(StringDecoder.decode("", ""))
                            giftObj.optInt(StringDecoder.decode("", ""))
                            giftObj.optString(StringDecoder.decode("", ""))
                            giftObj.optInt(StringDecoder.decode("", ""), 0)
                            giftObj.optInt(StringDecoder.decode("", ""), 0)
                            giftObj.optInt(StringDecoder.decode("", ""))
                            DigestUtil.digestHex(giftObj.toString())
                        }
                        resultInfo.anchorGift = anchorGift
                        resultInfo.count = dataObj.optInt(StringDecoder.decode("", ""))
                        // hasWon is true only when the value is exactly 1, and a missing value
                        // reads as 0.
                        resultInfo.hasWon = dataObj.optInt(StringDecoder.decode("", "")) == 1
                        val tagArray = dataObj.optJSONArray(StringDecoder.decode("", ""))
                        var tags: ArrayList<String>? = null
                        if (tagArray != null) {
                            tags = ArrayList<String>()
                            val length = tagArray.length()
                            if (length > 0) {
                                var i = 0
                                while (true) {
                                    // Each tag is read with optString, so numeric or boolean
                                    // elements are stored in their string form.
                                    val tagValue = tagArray.optString(i)
                                    tags.add(tagValue)
                                    i += 1
                                    if (i >= length) break
                                }
                            }
                        }
                        // The existing tag list is cleared before the copy, so only tags from this
                        // reply remain.
                        resultInfo.tags.clear()
                        tags?.let { resultInfo.tags.addAll(it) }
                    }
                    body = resultInfo
                    1
                } else {
                    2
                }
            }
        } else {
            try {
                val jsonObject = JSONObject(response)
                val code = jsonObject.optInt(StringDecoder.decode("", ""))
                // A code other than 200, or a missing code that reads as 0, leaves body unchanged
                // but still returns 1. A missing nested object makes the chained call throw, and
                // the catch turns that into 2.
                if (code == 200) {
                    body = jsonObject.optJSONObject(StringDecoder.decode("", "")).optInt(StringDecoder.decode("", ""))
                }
            } catch (e: Exception) {
                return 2
            }
            1
        }
    }
}
