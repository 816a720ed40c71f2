/*
 * Adapts a raw status-and-object callback to an ErrorResultListener, and resultType chooses what
 * counts as success. The cast to T is unchecked, so the caller must pair type 0 with a RoomInfo
 * listener and any other type with a TokenResult listener. Otherwise a ClassCastException can
 * surface inside the listener.
 */
package app.adapter

import app.listener2.Callback
import app.common.callback.ErrorResultListener
import request5.RoomInfo
import request5.TokenRequest
import app.assets.ResourceHelper
import com.highlive.live.R
import java.util.Objects
import util.strings.StringDecoder

class ResultCallback<T>(val callback: ErrorResultListener<T>, val resultType: Int) : Callback {

    @Suppress("UNCHECKED_CAST")
    override fun onResult(i: Int, o: Any?) {
        when (resultType) {
            0 -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                Objects.toString(o)
                if (i == 1 && o != null && o is RoomInfo) {
                    callback.onSuccess(o as T)
                } else {
                    // A failed or mistyped response reports the raw status i with an empty
                    // message.
                    callback.onError(i, "")
                }
            }
            else -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                Objects.toString(o)
                if (i == 1 && o != null && o is TokenRequest.TokenResult) {
                    val code = o.code
                    // With status 1, the token result's own code decides the outcome: code 1 is
                    // success, and any other code, for example 3, goes to onError with the shared
                    // error text.
                    if (code == 1) {
                        callback.onSuccess(o as T)
                    } else {
                        val application = ResourceHelper.getInstance()
                        callback.onError(code, application.getString(R.string.aaxxjj))
                    }
                } else {
                    val application2 = ResourceHelper.getInstance()
                    callback.onError(i, application2.getString(R.string.aaxxjj))
                }
            }
        }
    }
}
