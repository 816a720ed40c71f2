/*
 * Holds the outcome of one draw (the gifts won, an optional anchor gift, tags, a count and a win
 * flag) and carries it across a Parcel. writeToParcel and createFromParcel handle the five fields
 * in the same order, and the two must stay in step.
 */
package com.hl.game.garritia.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 抽奖结果
 */
class GarriTiaResultInfo() : Parcelable {

    /**
     * 礼物列表
     */
    @JvmField
    var gifts: MutableList<GarriTiaGiftInfo> = mutableListOf()

    /**
     * 主播礼物
     */
    @JvmField
    var anchorGift: GarriTiaAnchorGiftInfo? = null
    @JvmField
    var tags: MutableList<String> = mutableListOf()
    @JvmField
    var count: Int = 0
    @JvmField
    var hasWon = false

    /** Whether the draw brought gifts to show. */
    val resultShown: Boolean
        get() = gifts.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(gifts)
        dest.writeParcelable(anchorGift, flags)
        dest.writeStringList(tags)
        dest.writeInt(count)
        dest.writeByte((if (hasWon) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<GarriTiaResultInfo> {
        override fun createFromParcel(source: Parcel): GarriTiaResultInfo {
            val config = GarriTiaResultInfo()
            // readTypedList fills the empty list that the new instance already holds, so gifts is
            // never null after unparceling.
            source.readTypedList(config.gifts, GarriTiaGiftInfo.CREATOR)
            config.anchorGift = source.readParcelable(GarriTiaAnchorGiftInfo::class.java.getClassLoader())
            source.readStringList(config.tags)
            config.count = source.readInt()
            // Only a byte of exactly 1 reads back as won, and writeToParcel writes only 1 or 0.
            config.hasWon = source.readByte() == 1.toByte()
            return config
        }

        override fun newArray(size: Int): Array<GarriTiaResultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
