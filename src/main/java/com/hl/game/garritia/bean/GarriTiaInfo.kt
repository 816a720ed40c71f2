package com.hl.game.garritia.bean

import android.os.Parcel
import android.os.Parcelable

import util.strings.StringDecoder

/**
 * 转盘基本信息
 */
class GarriTiaInfo() : Parcelable {
    /**
     * 名称
     */
    @JvmField
    var activityName = ""

    /**
     * 标题
     */
    @JvmField
    var title = ""

    @JvmField
    var config: GarriTiaConfig? = null

    /**
     * 转盘id
     */
    @JvmField
    var turnplateId = ""

    @JvmField
    var linkText: String = StringDecoder.decode("", "")

    @JvmField
    var enabled: Boolean = false

    /**
     * 礼物列表
     */
    @JvmField
    var gifts: List<GarriTiaGiftInfo>? = null

    /**
     * h5详细对象
     */
    @JvmField
    var h5Link: GarriTiaH5Link? = null

    @JvmField
    var extras: Map<String, String>? = null

    @JvmField
    var starInfo: LuckTurnplateStarInfo? = null

    /** Set while a draw of this turnplate is on its way (the result observer clears it). */
    @JvmField
    var inProgress: Boolean = false

    /** The getters the view model's Transformations name (the fields stay readable from Java as well). */
    fun getTitle(): String = title

    fun getExtras(): Map<String, String>? = extras

    fun getEnabled(): Boolean = enabled

    /** The gifts, the config's subtitle, button text and tip, under the names the view model reads. */
    val giftList: List<GarriTiaGiftInfo>?
        get() = gifts

    val subtitle: String
        get() = config?.subtitle ?: ""

    val buttonText: String
        get() = config?.buttonText ?: ""

    val tip: String
        get() = config?.tipText ?: ""

    /** The config's rule text and hint, and the draws left (linkText holds the count: a draw's result writes it there). */
    val description: String
        get() = config?.ruleText ?: ""

    val message: String
        get() = config?.hintText ?: ""

    val remainingTimes: Int
        get() = linkText.toIntOrNull() ?: 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(activityName)
        dest.writeString(title)
        dest.writeParcelable(config, flags)
        dest.writeString(turnplateId)
        dest.writeString(linkText)
        dest.writeByte((if (enabled) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<GarriTiaInfo> {
        /** The top list ordered by rank (entries without a numeric rank keep their order, after the ranked ones). */
        @JvmStatic
        fun getTopRanking(list: List<GarriTiaTopInfo>?): List<GarriTiaTopInfo> {
            return list?.sortedBy { it.rank.toIntOrNull() ?: Int.MAX_VALUE } ?: emptyList()
        }

        override fun createFromParcel(source: Parcel): GarriTiaInfo {
            val config = GarriTiaInfo()
            config.activityName = source.readString() ?: ""
            config.title = source.readString() ?: ""
            config.config = source.readParcelable(GarriTiaConfig::class.java.getClassLoader())
            config.turnplateId = source.readString() ?: ""
            config.linkText = source.readString() ?: ""
            config.enabled = source.readByte() != 0.toByte()
            return config
        }

        override fun newArray(size: Int): Array<GarriTiaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
