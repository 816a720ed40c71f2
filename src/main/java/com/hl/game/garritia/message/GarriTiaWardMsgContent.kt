/*
 * Message content for a turnplate award, tagged live:turnplateawardmsg, holding who got which
 * gift, the gift's icon and the turnplate id. The string constructor parses those four fields out
 * of a JSON object. The Parcel constructor and writeToParcel carry them across a Parcel in one
 * fixed order.
 */
package com.hl.game.garritia.message

import android.os.Parcel
import android.os.Parcelable

import app.msgtag.ModuleTag

import util.strings.StringDecoder

import com.tallavik.immsgmodel.AbsBaseMsgContent

import org.json.JSONException
import org.json.JSONObject

@ModuleTag("live:turnplateawardmsg")
class GarriTiaWardMsgContent : AbsBaseMsgContent {
    // 礼物用户名
    var userName = ""
    // 礼物名称
    var giftName = ""
    // 礼物图标
    var giftIcon = ""
    // 转盘id
    var plateId = ""

    @Throws(JSONException::class)
    constructor(msgContent: String?) : super(msgContent) {
        parseMsgContent(msgContent)
    }

    constructor() : super()

    @Throws(JSONException::class)
    private fun parseMsgContent(msgContent: String?) {
        // With null content the fields keep their empty defaults.
        if (msgContent != null) {
            val jsonObj = JSONObject(msgContent)
            // optString yields an empty string when a key is missing, so absent fields end up
            // empty rather than null.
            userName = jsonObj.optString(StringDecoder.decode("", ""))
            giftName = jsonObj.optString(StringDecoder.decode("", ""))
            giftIcon = jsonObj.optString(StringDecoder.decode("", ""))
            plateId = jsonObj.optString(StringDecoder.decode("", ""))
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base class writes its data first, and the four strings follow it.
        super.writeToParcel(dest, flags)
        dest.writeString(userName)
        dest.writeString(giftName)
        dest.writeString(giftIcon)
        dest.writeString(plateId)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(dest: Parcel) {
        userName = dest.readString() ?: ""
        giftName = dest.readString() ?: ""
        giftIcon = dest.readString() ?: ""
        plateId = dest.readString() ?: ""
    }

    companion object CREATOR : Parcelable.Creator<GarriTiaWardMsgContent> {
        override fun createFromParcel(source: Parcel): GarriTiaWardMsgContent {
            return GarriTiaWardMsgContent(source)
        }

        override fun newArray(size: Int): Array<GarriTiaWardMsgContent?> {
            return arrayOfNulls(size)
        }
    }
}
