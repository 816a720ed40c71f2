/*
 * Passes a null handler to ResultReceiver, so results are not posted to a looper. Every result,
 * whatever its code or bundle, ends in owner.hideControlsTask().
 */
package app.live.room

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

class ResultReceiverCallback(owner: LiveRoomFragment2, handler: Handler?) :
    ResultReceiver(null) {
    @JvmField
    val owner: LiveRoomFragment2
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        owner.hideControlsTask()
    }

    init {
        this.owner = owner
    }
}
