/*
 * Describes a gift with fifteen string fields and two optional bitmaps. An instance is built
 * either from JSON through parse or from a Parcel through CREATOR. parse reads each field with
 * optString under a key from StringDecoder, so a missing key gives "". A null JSON object gives an
 * instance whose fields all stay "". writeToParcel and CREATOR move only the strings, in one fixed
 * order, so a copy rebuilt from a Parcel has both bitmaps null.
 */
package com.hl.game.garritia.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import util.strings.StringDecoder

class GarriTiaGiftInfo : Parcelable {

    @JvmField
    var giftName: String = ""
    @JvmField
    var giftIcon: String = ""
    @JvmField
    var giftDesc: String = ""
    @JvmField
    var giftType: String = ""
    @JvmField
    var giftUrl: String = ""
    /**
     * Kept as text like every field here; optString turns a JSON number into its string form, e.g.
     * 100 becomes "100".
     */
    @JvmField
    var giftPrice: String = ""
    @JvmField
    var giftCount: String = ""
    @JvmField
    var giftTag: String = ""
    @JvmField
    var giftColor: String = ""
    @JvmField
    var giftBadge: String = ""
    @JvmField
    var giftLabel: String = ""
    @JvmField
    var giftExpire: String = ""
    @JvmField
    var giftSubtitle: String = ""
    @JvmField
    var giftRarity: String = ""
    @JvmField
    var giftNote: String = ""

    /**
     * Held only in memory: neither writeToParcel nor CREATOR handles these two, so they are null
     * on any instance rebuilt from a Parcel until something sets them again.
     */
    @JvmField
    var iconBitmap: Bitmap? = null
    @JvmField
    var glowBitmap: Bitmap? = null

    /**
     * Write order must match the read order in CREATOR field by field, including giftExpire coming
     * before giftSubtitle, since values are matched only by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(giftName)
        parcel.writeString(giftIcon)
        parcel.writeString(giftDesc)
        parcel.writeString(giftType)
        parcel.writeString(giftUrl)
        parcel.writeString(giftPrice)
        parcel.writeString(giftCount)
        parcel.writeString(giftTag)
        parcel.writeString(giftColor)
        parcel.writeString(giftBadge)
        parcel.writeString(giftLabel)
        parcel.writeString(giftExpire)
        parcel.writeString(giftSubtitle)
        parcel.writeString(giftRarity)
        parcel.writeString(giftNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Runs once, when the companion object is first initialized, which happens before the
         * first parse call or CREATOR use.
         */
        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        @JvmStatic
        fun parse(json: JSONObject?): GarriTiaGiftInfo {
            val info = GarriTiaGiftInfo()
            // With a null object every field keeps its "" default, so the result looks like a gift
            // with no data instead of failing.
            if (json != null) {
                info.giftName = json.optString(StringDecoder.decode("", ""))
                info.giftIcon = json.optString(StringDecoder.decode("", ""))
                info.giftDesc = json.optString(StringDecoder.decode("", ""))
                info.giftType = json.optString(StringDecoder.decode("", ""))
                info.giftUrl = json.optString(StringDecoder.decode("", ""))
                info.giftPrice = json.optString(StringDecoder.decode("", ""))
                info.giftCount = json.optString(StringDecoder.decode("", ""))
                info.giftTag = json.optString(StringDecoder.decode("", ""))
                info.giftColor = json.optString(StringDecoder.decode("", ""))
                info.giftBadge = json.optString(StringDecoder.decode("", ""))
                info.giftLabel = json.optString(StringDecoder.decode("", ""))
                info.giftSubtitle = json.optString(StringDecoder.decode("", ""))
                info.giftExpire = json.optString(StringDecoder.decode("", ""))
                info.giftSubtitle = json.optString(StringDecoder.decode("", ""))
                info.giftRarity = json.optString(StringDecoder.decode("", ""))
                info.giftNote = json.optString(StringDecoder.decode("", ""))
            }
            return info
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GarriTiaGiftInfo> {
            // Builds an empty instance and fills the fifteen strings in writeToParcel's order; the
            // bitmaps stay at their null defaults.
            override fun createFromParcel(parcel: Parcel): GarriTiaGiftInfo {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                val info = GarriTiaGiftInfo()
                // A null entry read from the parcel becomes "", keeping the non-null field type.
                info.giftName = parcel.readString() ?: ""
                info.giftIcon = parcel.readString() ?: ""
                info.giftDesc = parcel.readString() ?: ""
                info.giftType = parcel.readString() ?: ""
                info.giftUrl = parcel.readString() ?: ""
                info.giftPrice = parcel.readString() ?: ""
                info.giftCount = parcel.readString() ?: ""
                info.giftTag = parcel.readString() ?: ""
                info.giftColor = parcel.readString() ?: ""
                info.giftBadge = parcel.readString() ?: ""
                info.giftLabel = parcel.readString() ?: ""
                info.giftExpire = parcel.readString() ?: ""
                info.giftSubtitle = parcel.readString() ?: ""
                info.giftRarity = parcel.readString() ?: ""
                info.giftNote = parcel.readString() ?: ""
                return info
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<GarriTiaGiftInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
