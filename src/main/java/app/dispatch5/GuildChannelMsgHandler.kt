/*
 * Drives a guild channel feature from message events on the event bus, talking to a view callback
 * that is held only weakly. Each event is handled by expiry and type: hosts are shown error text,
 * while other users get a warning, a delayed game item, or a game item updated with union room
 * data. A separate countdown sends a guild room request when it finishes, but only if channelInfo
 * has been set by then. release (also reached through onReset) unregisters from the bus, drops the
 * view, stops the countdown and clears every pending main-thread callback, so no event or timer
 * reaches the view afterwards.
 */
package app.dispatch5

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.assets.ResourceHelper
import app.download2.CallbackDispatcher
import app.eventbus.EventBus
import app.guild2.GuildChannelSelection
import app.guild2.GuildInfo
import app.net3.ApiManager
import app.net3.UserManager
import app.net6.AppConfig
import app.report4.EventReporter
import app.report4.SelectionListener
import util.strings.StringDecoder
import app.util2.BaseCountdownTimer
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.valnelor.video.chat.guild.GuildChannelMsgContent
import live.room.GameItem
import org.json.JSONObject
import java.lang.ref.WeakReference

class GuildChannelMsgHandler(
    callback: TextCallback,
    isHost: Boolean,
    guildId: String?,
    channelId: String?,
    ownerName: String?
) : SelectionListener<TextCallback> {

    val isHost: Boolean
    /**
     * Written here only as false, both at construction and when an event arrives with expireTime
     * 0.
     */
    var isExpiring: Boolean
    /**
     * Weak so this handler does not keep the view alive; once it is cleared or collected, getView
     * throws.
     */
    var viewRef: WeakReference<TextCallback>? = null
    var mainHandler: Handler? = null
    var gameItem: GameItem? = null
    var ownerName = ""
    var channelId = ""
    var guildId = ""
    var countdownTimer: BaseCountdownTimer? = null
    /**
     * Posted by startPlayback on the main looper and removed before each repost, so at most one is
     * pending; it does nothing for the host or when there is no item yet.
     */
    val delayedFetch: Runnable = Runnable {
        if (isHost) return@Runnable
        val item = gameItem ?: return@Runnable
        getView().dismiss2()
        getView().onResult(item)
    }
    /**
     * Must be non-null when the countdown finishes, or that finish sends no request.
     */
    var channelInfo: GuildInfo? = null

    init {
        viewRef = WeakReference(callback)
        this.isHost = isHost
        this.ownerName = if (ownerName != null) ownerName else ""
        this.channelId = if (channelId != null) channelId else ""
        this.guildId = if (guildId != null) guildId else ""
        isExpiring = false
        // Checked first so the same instance is never registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Bound to the main looper so delayedFetch runs on the UI thread whatever thread calls
        // startPlayback.
        mainHandler = Handler(Looper.getMainLooper())

    }

    /**
     * Safe to call repeatedly; the field always ends up null, which is what startCountdown relies
     * on before creating a new timer.
     */
    fun cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer!!.cancel()
        }
        countdownTimer = null
    }

    fun release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (viewRef != null) {
            viewRef!!.clear()
            viewRef = null
        }
        cancelCountdown()

        if (mainHandler != null) {
            // A null token removes everything posted to this handler, including a pending
            // delayedFetch.
            mainHandler!!.removeCallbacksAndMessages(null)
        }
    }

    // SelectionListener<view>: a view attaches to the presenter (onSelect) and leaves it (onReset).
    override fun onSelect(item: TextCallback) {
        viewRef = WeakReference(item)
    }

    override fun onReset() {
        release()
    }

    fun getView(): TextCallback {
        // Throws when the view is gone, so any event that reaches a getView call after the view is
        // lost fails there.
        return viewRef?.get() ?: throw NullPointerException(StringDecoder.decode("", ""))
    }

    fun startPlayback(vid: String?, cover: String?, second: Long) {
        // An empty vid returns before the earlier pending delayedFetch is removed, so that one may
        // still fire.
        if (TextUtils.isEmpty(vid)) return
        if (mainHandler != null) {
            mainHandler!!.removeCallbacks(delayedFetch)
        }
        val item = GameItem("")
        item.rawJson!!.access_vid(vid, 2)
        item.rawJson!!.access_videocapture(cover, 2)
        item.reload()
        gameItem = item
        if (mainHandler != null) {
            // second is in seconds; for example 3 gives a 3000 ms delay.
            mainHandler!!.postDelayed(delayedFetch, second * 1000)
        }
    }

    fun startCountdown(randomSecond: Long) {
        // Zero is accepted and leaves only the random extra delay.
        if (randomSecond < 0) return
        cancelCountdown()
        // Random extra delay of 5 to 10 seconds
        val delay = (Math.random() * 5 + 5).toLong()
        // Ticks every 1000 ms, but onTick is empty, so only the finish matters.
        countdownTimer = object : BaseCountdownTimer((randomSecond + delay) * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish3() {
                if (channelInfo == null) {
                    return
                }
                val request = GuildRoomRequest(
                    UserManager.instance.getUserId(),
                    guildId,
                    channelId,
                    channelInfo?.guildId,
                    channelInfo?.guildName,
                    channelInfo?.description
                )
                // The response is routed back to this handler through the dispatcher with code 12.
                request.listener = CallbackDispatcher(this@GuildChannelMsgHandler,12)
                HttpManager.b().c(request)
            }
        }
        countdownTimer!!.start()
    }

    /**
     * Arguments are positional: the handler passes its guildId as channelId, its channelId as
     * unionId, and channelInfo's guildId, name and description as scope, title and desc.
     */
    class GuildRoomRequest(
        userId: String, channelId: String?,
        unionId: String?,
        scope: String?,
        title: String?,
        desc: String?
    ) :
        ApiManager.BaseRequest(true) {
        val userId: String
        val channelId: String?
        val unionId: String?
        val scope: String?
        val title: String?
        val desc: String?

        init {
            this.userId = userId
            this.channelId = channelId
            this.unionId = unionId
            this.scope = scope
            this.title = title
            this.desc = desc
        }


        override fun getBaseUrl(): String {
            return AppConfig.getRootUrl() + StringDecoder.decode("", "")
        }

        override fun getParams(): Map<String, String> {
            // Null fields are sent as empty strings so every map value is non-null.
            val params: MutableMap<String, String> = HashMap()
            params[StringDecoder.decode("", "")] = userId
            params[StringDecoder.decode("", "")] = if (channelId != null) channelId else ""
            params[StringDecoder.decode("", "")] = if (unionId != null) unionId else ""
            params[StringDecoder.decode("", "")] = if (scope != null) scope else ""
            params[StringDecoder.decode("", "")] = if (title != null) title else ""
            params[StringDecoder.decode("", "")] = if (desc != null) desc else ""
            return params
        }

        /**
         * Returns 1 and sets body only when the state matches; a different state or any parse
         * failure, including malformed JSON, gives 2.
         */
        override fun parseResponse(responseStr: String): Int {
            var result = 1
            try {
                val responseObj = JSONObject(responseStr)
                val state = responseObj.optString(StringDecoder.decode("", ""))
                if (state == StringDecoder.decode("", "")) {
                    // The data field holds JSON as a string and is parsed again below.
                    val jsonData = responseObj.optString(StringDecoder.decode("", ""))
                    val data = GuildChannelSelection()
                    val obj = JSONObject(jsonData)!!
                    data.label = obj.optString(StringDecoder.decode("", ""))
                    // These two fields are read but not kept
                    obj.optString(StringDecoder.decode("", ""))
                    obj.optString(StringDecoder.decode("", ""))
                    data.selectedIndex = obj.optInt(StringDecoder.decode("", ""))
                    this.body = data
                } else {
                    result = 2
                }
            } catch (e: Exception) {
                result = 2
                e.printStackTrace()
            }
            return result
        }

        // The base request asks for the extra signed parameters under this name.
        override fun getExtraParams(): String? = getRequestBody()

        /**
         * Returning null means this request adds no extra parameters.
         */
        fun getRequestBody(): String? {
            return null
        }
    }

    /**
     * A null event is ignored; expireTime 0 acts now, a positive value only warns, and a negative
     * value does nothing and is not reported.
     */
    fun onEventMainThread(event: GuildChannelMsgContent?) {
        if (event == null) {
            return
        }
        // An immediate event also stops any running countdown.
        if (event.expireTime == 0) {
            isExpiring = false
            cancelCountdown()
            if (event.type == 1) {
                if (isHost) {
                    getView().showError(ResourceHelper.getInstance().getString(R.string.ccrrii))
                } else {
                    startPlayback(event.vid, event.cover, event.randomSecond.toLong())
                }
            } else if (event.type == 2) {
                if (isHost) {
                    getView().showError(ResourceHelper.getInstance().getString(R.string.ccrrhh))
                } else {
                    // Built only for non-host users; the result is stored on the current game
                    // item.
                    val jsonResult = JSONObject()
                    jsonResult.put(StringDecoder.decode("", ""), event.vid ?: "")
                    jsonResult.put(StringDecoder.decode("", ""), event.unionId ?: "")
                    jsonResult.put(StringDecoder.decode("", ""), "")
                    jsonResult.put(StringDecoder.decode("", ""), event.menuTime)
                    // 1 when there is no admin list or the current user is in it, 0 otherwise
                    jsonResult.put(
                        StringDecoder.decode("", ""),
                        if (event.adminUids == null) 1 else if (event.adminUids!!.indexOf(
                                UserManager.instance.getUserId()
                            ) != -1
                        ) 1 else 0
                    )
                    val result = jsonResult.toString()
                    if (gameItem != null) {
                        gameItem!!.reserveD = result
                    }

                    if (gameItem?.rawJson!= null) {
                        gameItem!!.rawJson!!.access_union_room(result, 2)
                    }
                    // The item is replaced by whatever reload returns; with no item, nothing is
                    // stored and it stays null.
                    gameItem = if (gameItem != null) gameItem!!.reload() else null
                    getView().dismiss2()
                    getView().showMessage(
                        ResourceHelper.getInstance()
                            .getFormattedString(R.string.ccrrff, event.name)
                    )
                }
            }
            EventReporter.sendContent(event)
        } else if (event.expireTime > 0) {
            // Minutes come from integer division, so an expireTime of 150 shows 2.
            if (event.type == 1) {
                if (isHost) {
                    getView().showError(
                        ResourceHelper.getInstance().getFormattedString(
                            R.string.ccrrll,
                            event.expireTime / 60
                        )
                    )
                } else {
                    // Non-host users see the owner name, the minutes left and the event name.
                    getView().showMessage(
                        ResourceHelper.getInstance().getFormattedString(
                            R.string.ccrree,
                            ownerName,
                            event.expireTime / 60,
                            event.name
                        )
                    )
                }
            } else if (event.type == 2) {
                // For type 2 only the host is warned; other users get no message before expiry.
                if (isHost) {
                    getView().showError(
                        ResourceHelper.getInstance().getFormattedString(
                            R.string.ccrrkk,
                            event.expireTime / 60
                        )
                    )
                }
            }
            EventReporter.sendContent(event)
        }
    }
}
