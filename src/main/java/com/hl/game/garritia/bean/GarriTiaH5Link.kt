/*
 * Carries six strings through a Parcel: a page URL, title, text and image URL, and the turntable's
 * left and right page URLs. The Parcel constructor reads them in the order writeToParcel writes
 * them and turns any null entry into "". CREATOR builds instances only through that constructor.
 */
package com.hl.game.garritia.bean

import android.os.Parcel
import android.os.Parcelable
import util.strings.StringDecoder

class GarriTiaH5Link() : Parcelable {

    @JvmField
    var url: String = ""
    @JvmField
    var title: String = ""
    @JvmField
    var text: String = ""
    @JvmField
    var imageUrl: String = ""

    /** The pages the turntable's left and right buttons open (url is the one its draw button opens). */
    @JvmField
    var leftUrl: String = ""
    @JvmField
    var rightUrl: String = ""

    /**
     * Reads by position, so this order must match writeToParcel; swapping the last two reads in
     * only one place would put the right page into leftUrl.
     */
    constructor(parcel: Parcel) : this() {
        StringDecoder.decode("", "")
        url = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        text = parcel.readString() ?: ""
        imageUrl = parcel.readString() ?: ""
        leftUrl = parcel.readString() ?: ""
        rightUrl = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(imageUrl)
        parcel.writeString(leftUrl)
        parcel.writeString(rightUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GarriTiaH5Link> {
            // Delegates to the Parcel constructor so the read order is kept in one place.
            override fun createFromParcel(parcel: Parcel): GarriTiaH5Link {
                return GarriTiaH5Link(parcel)
            }

            override fun newArray(size: Int): Array<GarriTiaH5Link?> {
                return arrayOfNulls(size)
            }
        }
    }
}
