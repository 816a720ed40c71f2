/*
 * Global layout listener that sizes a dialog area after layout, chosen by type. Type 0 fits a
 * reward dialog's scroll container to its message height plus a margin; any other type caps an
 * alert's message scroll height.
 */
package app.chat.card

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util8.DisplayUtils
import com.highlive.live.R
import com.hl.game.constellation.ConstelRewardDialog
import com.hl.security.util.AlertDialog
import com.lorbenix.lmdialogcomponent.LMDialogProxy

class LayoutSizeListener(
    proxy: LMDialogProxy?,
    val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    val target: Any? = proxy

    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val dialog = target as ConstelRewardDialog
                val messageContainer = dialog.findViewById(R.id.aaooll) as LinearLayout?
                val scrollViewContainer = dialog.findViewById(R.id.aaoooo) as FrameLayout?
                val messageHeight = messageContainer!!.height
                // Example: a 200px message with 31dp at 62px gives 262px.
                val newHeight = DisplayUtils.dpToPx(31.0f) + messageHeight
                val params = scrollViewContainer?.layoutParams
                // Writing only when the height differs stops the layout pass that this write
                // triggers from resizing again and again.
                if (params != null && params.height != newHeight) {
                    params.height = newHeight
                    scrollViewContainer?.layoutParams = params
                }
                val observer = messageContainer?.viewTreeObserver
                observer?.removeOnGlobalLayoutListener(NoOpLayoutListener.INSTANCE)
            }
            else -> {
                val dialog = target as AlertDialog
                // There is nothing to measure until the scroll view holds a child.
                val contentView = dialog.messageScroll.getChildAt(0) ?: return
                val contentHeight = contentView.height
                // The cap is 60% of screen height minus 140dp. Example: a 2000px screen at 3x
                // density gives 1200 - 420 = 780px, so 1000px content becomes 780px and 500px
                // content stays 500px.
                val maxHeight = (DisplayUtils.getScreenHeight() * 0.6f - DisplayUtils.dpToPx(140.0f)).toInt()
                val constrainedHeight = if (contentHeight > maxHeight) maxHeight else contentHeight
                DisplayUtils.setViewSize(dialog.messageScroll, -3, constrainedHeight)
            }
        }
    }
}
