/*
 * When run, it acts only if the owner has a barrageManager and the listener's enabled flag is
 * true. In that case it drops every pending callback and message on that manager's handler, then
 * sends it message 0.
 */
package app.live.room

import app.gift.anim.GiftFlyController

class DelayedHideRunnable(listener: AnimationEndListener) : Runnable {
    @JvmField
    val listener: AnimationEndListener

    init {
        this.listener = listener
    }

    override fun run() {
        val owner = listener.owner
        val barrageManager: GiftFlyController? = owner.barrageManager
        if (barrageManager != null && listener.enabled) {
            val handler = barrageManager.handler
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessage(0)
        }
    }
}
