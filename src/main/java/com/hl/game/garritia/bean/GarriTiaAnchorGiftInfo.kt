/*
 * Carries one integer count through a Parcel. The Parcel constructor reads back exactly the int
 * that writeToParcel writes, and CREATOR builds each instance through that constructor.
 */
package com.hl.game.garritia.bean

import android.os.Parcel
import android.os.Parcelable

class GarriTiaAnchorGiftInfo() : Parcelable {

    @JvmField
    var count: Int = 0

    /**
     * Reads the single int in the position where writeToParcel put it; any new field must be
     * written and read in the same order.
     */
    constructor(parcel: Parcel) : this() {
        count = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (parcel != null) {
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GarriTiaAnchorGiftInfo> {
            override fun createFromParcel(parcel: Parcel): GarriTiaAnchorGiftInfo? {
                return GarriTiaAnchorGiftInfo(parcel)
            }

            override fun newArray(size: Int): Array<GarriTiaAnchorGiftInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
