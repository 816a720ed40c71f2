/*
 * Posts each callback result as a RoomEventRunnable on the owner's uiHandler. guideEnabled and
 * overlayEnabled travel along and select the runnable's token-result branch.
 */
package app.live.room

import app.listener2.Callback

class RoomEventListener(owner: LiveRoomFragment3, guideEnabled: Boolean, overlayEnabled: Boolean) :
    Callback {
    @JvmField
    val owner: LiveRoomFragment3

    @JvmField
    val guideEnabled: Boolean

    @JvmField
    val overlayEnabled: Boolean
    override fun onResult(type: Int, data: Any?) {
        owner.uiHandler.post(RoomEventRunnable(this, type, data))
    }

    init {
        this.owner = owner
        this.guideEnabled = guideEnabled
        this.overlayEnabled = overlayEnabled
    }
}
