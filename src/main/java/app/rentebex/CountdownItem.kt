/*
 * Runs a per-second countdown for a promo pack of type 1, starting from its updateTime in seconds.
 * Each tick writes the remaining whole seconds back into the pack and passes it to the
 * StateListener. The finish sets updateTime to zero and reports it.
 */
package app.rentebex

import util.strings.StringDecoder
import app.util2.CountdownTimer

class CountdownItem(
    var item: PromoPack? = null,
    var listener: StateListener? = null
) {
    var timer: CountdownTimer? = null

    fun startCountdown() {
        val stateItem = item
        if (stateItem != null && stateItem.type == 1) {
            val duration = stateItem.updateTime
            if (duration > 0) {
                // Seconds become milliseconds for the timer, e.g. an updateTime of 90 gives 90000,
                // with ticks every 1000 ms.
                val millisFuture = duration * 1000
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // An earlier timer is cancelled before it is replaced, so a repeated call restarts
                // from the pack's current updateTime.
                timer?.cancel()
                timer = CountdownTimer(millisFuture, 1000)
                timer?.listener = object : CountdownTimer.TickListener {
                    override fun onTick(remainingMillis: Long) {
                        // The pack is read again on each tick, so if item was replaced by null or
                        // by a pack that is not type 1, the callback writes nothing.
                        val current = item
                        if (current != null && current.type == 1) {
                            current.updateTime = remainingMillis / 1000
                            listener?.onTick(current)
                        }
                    }

                    override fun onFinish() {
                        val current = item
                        if (current != null && current.type == 1) {
                            current.updateTime = 0L
                            listener?.onFinish(current)
                        }
                    }
                }
                timer!!.start()
            }
        }
    }

    interface StateListener {
        fun onTick(stateItem: PromoPack?)

        fun onFinish(stateItem: PromoPack?)
    }
}
