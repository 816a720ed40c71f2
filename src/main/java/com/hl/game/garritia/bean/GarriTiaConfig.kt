/*
 * Holds fifteen string settings and moves them through a Parcel: texts, image and link URLs, and
 * the turntable's images. writeToParcel writes the fields in the order they are declared.
 * ConfigCreator reads them back by position in that same order and turns each null read into an
 * empty string, so the two lists must stay in step.
 */
package com.hl.game.garritia.bean

import android.os.Parcel
import android.os.Parcelable
import util.strings.StringDecoder

class GarriTiaConfig : Parcelable {

    @JvmField
    var title: String = ""
    @JvmField
    var subtitle: String = ""
    @JvmField
    var ruleText: String = ""
    @JvmField
    var buttonText: String = ""
    @JvmField
    var imageUrl: String = ""
    @JvmField
    var linkUrl: String = ""
    @JvmField
    var tipText: String = ""
    @JvmField
    var hintText: String = ""
    @JvmField
    var footerText: String = ""
    @JvmField
    var extraText: String = ""
    @JvmField
    var bgUrl: String = ""

    /** The turntable's images: its plate, its pointer and the pointer's background, and the draw button's background (DordeVexView shows them). */
    @JvmField
    var plate: String = ""
    @JvmField
    var pointer: String = ""
    @JvmField
    var pointerBackground: String = ""
    @JvmField
    var buttonBackground: String = ""

    /**
     * This order is the parcel layout, because createFromParcel reads by position. Adding a field
     * in only one of the two places shifts every later value. For example, a new write placed
     * before plate would make pointer's text land in plate.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(ruleText)
        parcel.writeString(buttonText)
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
        parcel.writeString(tipText)
        parcel.writeString(hintText)
        parcel.writeString(footerText)
        parcel.writeString(extraText)
        parcel.writeString(bgUrl)
        parcel.writeString(plate)
        parcel.writeString(pointer)
        parcel.writeString(pointerBackground)
        parcel.writeString(buttonBackground)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A named creator class whose single instance is exposed as the static CREATOR field, which is
     * how Android finds a Parcelable's creator when unparceling.
     */
    class ConfigCreator : Parcelable.Creator<GarriTiaConfig> {
        override fun createFromParcel(parcel: Parcel): GarriTiaConfig {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            val config = GarriTiaConfig()
            // The elvis fallback keeps every field non-null as declared, so a null entry in the
            // parcel becomes "".
            config.title = parcel.readString() ?: ""
            config.subtitle = parcel.readString() ?: ""
            config.ruleText = parcel.readString() ?: ""
            config.buttonText = parcel.readString() ?: ""
            config.imageUrl = parcel.readString() ?: ""
            config.linkUrl = parcel.readString() ?: ""
            config.tipText = parcel.readString() ?: ""
            config.hintText = parcel.readString() ?: ""
            config.footerText = parcel.readString() ?: ""
            config.extraText = parcel.readString() ?: ""
            config.bgUrl = parcel.readString() ?: ""
            config.plate = parcel.readString() ?: ""
            config.pointer = parcel.readString() ?: ""
            config.pointerBackground = parcel.readString() ?: ""
            config.buttonBackground = parcel.readString() ?: ""
            return config
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<GarriTiaConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ConfigCreator()
    }
}
