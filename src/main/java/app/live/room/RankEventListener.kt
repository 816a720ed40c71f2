/*
 * Posts each callback result, with its type and data, as a RankEventRunnable on the owner's
 * uiHandler. source travels along for logging.
 */
package app.live.room

import app.listener2.Callback

class RankEventListener(owner: LiveRoomFragment3, info: Int) : Callback {
    @JvmField
    val owner: LiveRoomFragment3
    @JvmField
    val source: Int
    override fun onResult(type: Int, data: Any?) {
        owner.uiHandler.post(RankEventRunnable(this, type, data))
    }

    init {
        this.owner = owner
        source = info
    }
}
