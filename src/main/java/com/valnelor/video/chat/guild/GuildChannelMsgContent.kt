/*
 * Holds a guild room notification message, parsed from a JSON string when it is constructed. parse
 * reads the type, union id, expire and menu times and the admin uid list. When the channel key is
 * present, it also reads vid and name from a JSON string stored under that key. Any exception is
 * caught and printed, so fields read before the failure keep their values and the rest keep their
 * defaults.
 */
package com.valnelor.video.chat.guild

import android.annotation.SuppressLint
import util.strings.StringDecoder
import com.tallavik.immsgmodel.AbsBaseMsgContent
import app.msgtag.ModuleTag
import org.json.JSONObject

@ModuleTag("liveme:unionroomnotifymsg")
@SuppressLint("ParcelCreator")
class GuildChannelMsgContent(content: String?) : AbsBaseMsgContent() {
    // 1-离开，2-返回直播间
    var type = 0

    // 公会id
    var unionId: String? = null
    /**
     * Stays -1 only if parsing fails before this key is read. A missing key gives 0 from optInt.
     */
    var expireTime = -1

    //频道号
    var vid: String = ""

    //频道名
    var name: String = ""

    var menuTime = -1

    //封面
    var cover: String = ""

    // 管理员列表
    val adminUids: MutableList<String> = ArrayList()

    //    0-5s内的随机时间
    val randomSecond: Int = (Math.random() * 5).toInt()

    init {
        parse(content)
    }

    fun parse(content: String?) {
        try {
            // Content that is not a JSON object throws here, and every field keeps its default.
            val jsonObject = JSONObject(content)
            expireTime = jsonObject.optInt(StringDecoder.decode("", ""))
            unionId = jsonObject.optString(StringDecoder.decode("", ""))
            type = jsonObject.optInt(StringDecoder.decode("", ""))
            menuTime = jsonObject.optInt(StringDecoder.decode("", ""))

            val jsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""))
            var i = 0
            val count = jsonArray.length()
            while (i < count) {
                val uid = jsonArray.getString(i++)
                adminUids.add(uid)
            }

            if (jsonObject.has(StringDecoder.decode("", ""))) {
                // The channel value is read as a string and parsed again as its own JSON object.
                val channelObject = JSONObject(jsonObject.optString(StringDecoder.decode("", "")))
                vid = channelObject.optString(StringDecoder.decode("", ""))
                name = channelObject.optString(StringDecoder.decode("", ""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These match the values of type: 1 for leave and 2 for returning to the live room.
     */
    companion object {
        // 1-离开，2-返回直播间
        const val GUILDE_TYPE_LEAVE = 1
        const val GUILDE_TYPE_COME = 2
    }
}
