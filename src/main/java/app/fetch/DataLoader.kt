/*
 * Fetches a ConfigGroup for the stored id through ApiRequests and hands it to a load listener on
 * the caller's Handler. load wraps the listener in a ResultCallback, which reposts each result to
 * that handler as a ResultPost. On the handler's thread, kind 1 with a payload saves its
 * versionCode as the current user's revision and then delivers it, while any other kind delivers
 * an empty ConfigGroup instead.
 */
package app.fetch

import app.net3.UserManager
import android.os.Handler
import app.listener2.Callback
import app.json.model2.ApiRequests
import app.json.model2.ConfigGroup
import app.settings3.PrefsStore
import app.AppRuntime
import app.room.ui.RoomResultCallback
import app.text.TextDecoder
import app.gift3.GiftListCache
import loader.DataSource
import loader.LoadResultHandler
import java.util.ArrayList

open class DataLoader(@JvmField var id: String) : DataSource<ConfigGroup> {

    override fun load(
        z: Boolean, s: String?, handler: Handler?,
        f: GiftListCache.LoadListener<ConfigGroup>
    ) {
        val c1 = ResultCallback(handler, z, f)
        TextDecoder.decode("", "")
        ApiRequests.sendRequest(id, 1, 5, RoomResultCallback(c1))
    }

    inner class ResultCallback(
        val handler: Handler?,
        val flag: Boolean, val listener: GiftListCache.LoadListener<ConfigGroup>?
    ) : Callback {

        override fun onResult(i: Int, o: Any?) {
            // handler must be non-null here because of the !! dereference; Handler.post runs the
            // ResultPost later on the handler's thread rather than inside this call.
            handler!!.post(ResultPost(i, o))
        }

        inner class ResultPost(val kind: Int, val payload: Any?) : Runnable {

            override fun run() {
                // Kind 1 with a null payload delivers nothing at all, while every other kind still
                // delivers a fallback ConfigGroup, so a failed request does not leave the listener
                // waiting.
                if (kind == 1) {
                    payload?.let {
                        // The revision is saved before delivery, so a listener reading PrefsStore
                        // already sees the new versionCode.
                        PrefsStore.getInstance(AppRuntime.application).saveRevision(UserManager.INSTANCE.getUserId(),
                            (it as ConfigGroup).versionCode)
                        listener?.let { f ->
                            (f as LoadResultHandler<*>).deliver(flag, it, 4, false)
                        }
                    }
                } else {
                    listener?.let {
                        (it as LoadResultHandler<*>).deliver(flag, ConfigGroup(0, 0, 0, 1, ArrayList()), 4, false)
                    }
                }
            }
        }
    }

}
