package app.gift6

import android.view.View
import android.widget.FrameLayout
import animation.LiveAnimView
import com.highlive.live.R
import app.gift.anim.LookupUtil

/**
 * Sets the animation view's container position and makes it visible.
 *
 * Position values are percentages of the view's width/height.
 */
class PlayerPositionTask(
    val view: LiveAnimView,
    val xPercent: Int,
    val yPercent: Int
) : Runnable {

    override fun run() {
        val initialFrame = LiveAnimView.initialFrame

        val widthLog = buildString {
            append(LookupUtil.lookup("", ""))
            append(view.width)
            append(LookupUtil.lookup("", ""))
            append(view.height)
        }
        view.log(widthLog)

        val container = view.findViewById<FrameLayout>(R.id.ccbbrr) ?: return

        container.translationX = view.width * xPercent / 100.0f
        container.translationY = view.height * yPercent / 100.0f
        container.visibility = View.VISIBLE
    }
}
