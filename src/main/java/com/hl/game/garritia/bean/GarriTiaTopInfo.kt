/*
 * One entry of the top list: a user's nickname, avatar, gift, time, score, rank and id, all kept
 * as strings and carried across a Parcel.
 */
package com.hl.game.garritia.bean

import android.os.Parcel
import android.os.Parcelable

class GarriTiaTopInfo() : Parcelable {
    @JvmField
    var nickname: String = ""
    var avatar = ""
    var giftName = ""
    var giftIcon = ""
    var time = ""
    var score: String = ""
    var rank: String = ""

    /**
     * 用户id
     */
    var userId: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(giftName)
        parcel.writeString(giftIcon)
        parcel.writeString(score)
        parcel.writeString(rank)
        parcel.writeString(userId)
        // time is written last, after userId, and createFromParcel reads it last too. The read
        // order has to match this write order field by field, or each later string lands in the
        // wrong property.
        parcel.writeString(time)
    }

    companion object CREATOR : Parcelable.Creator<GarriTiaTopInfo> {
        override fun createFromParcel(source: Parcel): GarriTiaTopInfo {
            val info = GarriTiaTopInfo()
            // A null string from the parcel becomes an empty string, so every field stays
            // non-null.
            info.nickname = source.readString() ?: ""
            info.avatar = source.readString() ?: ""
            info.giftName = source.readString() ?: ""
            info.giftIcon = source.readString() ?: ""
            info.score = source.readString() ?: ""
            info.rank = source.readString() ?: ""
            info.userId = source.readString() ?: ""
            info.time = source.readString() ?: ""
            return info
        }

        override fun newArray(size: Int): Array<GarriTiaTopInfo?> {
            return arrayOfNulls(size)
        }
    }
}
