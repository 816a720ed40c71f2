package app.dialog.presenter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.AppRuntime
import app.dispatch.ActionRunnable
import app.listener2.Callback
import app.net3.ApiManager
import app.net3.UserManager
import app.util2.ChatUtils
import app.vcall.ninebeam.VcallUtils
import com.hl.common.http.HttpManager
import com.hl.game.pk.rendabex.data.RendaBexDissmissData
import org.json.JSONObject
import util.strings.StringDecoder

/**
 * The PK opponent's "live ended" invite: the dialog on screen ([pkDialog], its countdown ticked by app.util2.StatsReporter),
 * the invite it answers ([pendingData]) and the answer sent to the server ([sendResponse]); the server's answer comes back
 * as app.dispatch.ActionRunnable (1: follow the opponent to the new room, 2: show the PK pop-up).
 */
object PkInviteManager {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** An invite is on screen or being answered. */
    @JvmField
    var inviting: Boolean = false

    /** The live room was closed because the opponent's invite was followed. */
    @JvmField
    var dismissedByOther: Boolean = false

    @JvmField
    var pkDialog: PkInviteDialog? = null

    @JvmField
    var pendingData: RendaBexDissmissData? = null

    /** Sends the answer [type] (2: no answer before the countdown ran out) to the invite [data]; [checked] is the dialog's box. */
    @JvmStatic
    fun sendResponse(type: Int, checked: Boolean, data: RendaBexDissmissData?) {
        inviting = false
        if (data == null) {
            return
        }
        val request = ResponseRequest(data, type, checked, Callback { code, result ->
            mainHandler.post(ActionRunnable(code, result, data))
        })
        HttpManager.getInstance().send(request)
    }

    /** Finishes the open PK screens (the activities of the PK game's packages). */
    @JvmStatic
    fun finishPkActivities() {
        val activities = AppRuntime.activities ?: return
        for (i in activities.size - 1 downTo 0) {
            val activity = activities[i]
            val name = activity.javaClass.name
            if (name.startsWith("pk.") || name.contains(".pk.")) {
                activity.finish()
            }
        }
    }

    /** Forgets the invite and closes its dialog. */
    @JvmStatic
    fun reset() {
        inviting = false
        pendingData = null
        val dialog = pkDialog
        pkDialog = null
        dialog?.dismissDialog()
    }

    /** The answer to an invite: the opponent's room, the answer, the box and the user; the body's data is the server's next step. */
    class ResponseRequest(@JvmField val data: RendaBexDissmissData, @JvmField val type: Int, @JvmField val checked: Boolean,
                          callback: Callback) : ApiManager.BaseRequest(true) {
        init {
            needSign = true
            listener = callback
        }

        override fun getPath(): String {
            return VcallUtils.buildPath(StringBuilder(), "", "")
        }

        override fun getExtraParams(): String {
            val map = HashMap<String, String>()
            map[StringDecoder.decode("", "")] = data.roomId
            map[StringDecoder.decode("", "")] = data.gameId
            map[StringDecoder.decode("", "")] = type.toString()
            map[StringDecoder.decode("", "")] = if (checked) "1" else "0"
            map[StringDecoder.decode("", "")] = UserManager.instance.getUserId().toString()
            return ChatUtils.buildQueryString(map)
        }

        override fun parseResponse(response: String?): Int {
            if (TextUtils.isEmpty(response)) {
                return 2
            }
            return try {
                val json = JSONObject(response)
                if (json.optInt(StringDecoder.decode("", "")) == 200) {
                    body = json.optInt(StringDecoder.decode("", ""))
                    1
                } else {
                    2
                }
            } catch (e: Exception) {
                2
            }
        }

        override fun getParams(): Map<String, String>? {
            return null
        }
    }
}
