/*
 * Builds request URLs, formats counts, turns room JSON into RoomInfo objects and starts three HTTP
 * requests. Each request method wraps the caller's ErrorResultListener in an adapter and hands the
 * request to the shared HttpManager instance. The room detail request uses ResultCallback with
 * type 0, so the listener gets a RoomInfo only on status 1.
 */
package app.adapter

import androidx.constraintlayout.core.state.h_2
import app.common.callback.ErrorResultListener
import app.dispatch.DispatchAdapter
import request5.DetailRequest
import request5.Item
import request5.ListRequest
import request5.PageRequest
import request5.RoomInfo
import com.hl.common.http.HttpManager
import config.ServerConfig
import util.strings.StringDecoder
import org.json.JSONException
import org.json.JSONObject
import app.text.StringAppender as StringHelper

object LiveApi {
    init {
        StringDecoder.decode("", "")
    }

    /**
     * The URL is joined in a fixed order: the configured server host, then a decoded segment, then
     * path.
     */
    fun buildUrl(path: String): String {
        val builder = StringBuilder()
        StringHelper.append(builder, "", "")
        return builder.append(ServerConfig.Companion.getInstance().host).append(StringDecoder.decode("", ""))
            .append(path).toString()
    }

    /**
     * Null and non-positive counts each map to their own fixed text, and 1 to 999 print as plain
     * digits, so 250 gives "250". Every value of 1000 or more yields one fixed text, whatever its
     * size.
     */
    fun formatCount(count: Int?): String {
        return when {
            count == null -> StringDecoder.decode("", "")
            count <= 0 -> StringDecoder.decode("", "")
            count < 1000 -> count.toString()
            else -> StringDecoder.decode("", "")
        }
    }

    /**
     * Every field is read with an opt call, so a missing key gives an empty string or 0 instead of
     * throwing. Only getJSONObject in the item loop can throw JSONException, when an array element
     * is not an object.
     */
    @Throws(JSONException::class)
    fun parseRoom(`object`: JSONObject): RoomInfo {
        val data = RoomInfo()
        data.id = `object`.optString(StringDecoder.decode("", ""))
        data.name = `object`.optString(StringDecoder.decode("", ""))
        data.imageUrl = `object`.optString(StringDecoder.decode("", ""))
        data.description = `object`.optString(StringDecoder.decode("", ""))
        data.category = `object`.optInt(StringDecoder.decode("", ""), 0x0)
        data.timestamp = `object`.optLong(StringDecoder.decode("", ""), 0x0)
        // Flags are true only for the exact value 1, so 2 or -1 also give false.
        data.isLive = (`object`.optInt(StringDecoder.decode("", ""), 0x0) == 1)
        data.width = `object`.optInt(StringDecoder.decode("", ""), 0x0)
        data.height = `object`.optInt(StringDecoder.decode("", ""), 0x0)
        data.status = `object`.optInt(StringDecoder.decode("", ""), 0x0)
        data.startTime = `object`.optLong(StringDecoder.decode("", ""), 0x0)
        data.watchCount = `object`.optInt(StringDecoder.decode("", ""), 0x0)
        data.fee = `object`.optInt(StringDecoder.decode("", ""), 0x0)
        data.isFollower = (`object`.optInt(StringDecoder.decode("", ""), 0x0) == 1)
        `object`.optInt(StringDecoder.decode("", ""), 1)
        val findArray = `object`.optJSONArray(StringDecoder.decode("", ""))
        // When the array is missing or empty, items is not assigned and keeps whatever default
        // RoomInfo gives it.
        if (findArray != null && findArray.length() > 0) {
            val panels = mutableListOf<Item>()
            for (stone in 0 until findArray.length()) {
                val value = findArray.getJSONObject(stone)
                val eventGroup = Item()
                eventGroup.subtitle = value.optString(StringDecoder.decode("", ""))
                eventGroup.url = value.optString(StringDecoder.decode("", ""))
                eventGroup.index = value.optInt(StringDecoder.decode("", ""))
                eventGroup.selected = (value.optInt(StringDecoder.decode("", "")) == 1)
                eventGroup.title = value.optString(StringDecoder.decode("", ""))
                panels.add(eventGroup)
            }
            data.items = panels
        }
        return data
    }

    fun requestList(page: Int, pageSize: Int, callback: ErrorResultListener<MutableList<RoomInfo>>) {
        StringDecoder.decode("", "")
        val request = ListRequest(page, pageSize, h_2(callback, 1))
        HttpManager.getInstance().execute(request)
    }

    fun requestLiveInfo(roomId: String, watchType: Int, type: Int, callback: ErrorResultListener<RoomInfo>) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Type 0 selects the RoomInfo branch of ResultCallback, which matches the RoomInfo
        // listener type.
        val request = DetailRequest(roomId, watchType, type, ResultCallback(callback, 0))
        HttpManager.getInstance().execute(request)
    }

    fun requestLogin(username: String, password: String?, callback: ErrorResultListener<PageRequest.PageResult>) {
        StringDecoder.decode("", "")
        val request = PageRequest(username, password, DispatchAdapter(callback, 0))
        HttpManager.getInstance().execute(request)
    }
}
