/*
 * Click listener that serves two unrelated screens, chosen by type, and its three untyped
 * constructor values mean different things in each. For type 0 the target is an AdCardHolder and
 * url is the target user id; the other two values are strings sent with a click report before that
 * user's profile opens. For any other type the target is a MixedTreasureBoxPresenter, url is an
 * image address, and the two values are the container and card layouts to swap. Values of the
 * wrong type for a branch fail with ClassCastException.
 */
package app.chat.card

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.TaskReporter
import app.fight.ActRequestHandler
import app.net.json.SessionHolder
import app.ui7.UserProfileLauncher
import app.util2.DialogLauncher
import app.util8.DisplayUtils
import app.widget5.RoundedCornerLayout
import com.highlive.live.R
import com.valnelor.video.chat.presenter.mixedtreasurebox.MixedTreasureBoxPresenter
import java.util.Objects

class ClickAction(
    val target: Any,
    val url: String?,
    val homeOwner: Any?,
    val peerUserName: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val holder = target as AdCardHolder
                val actionUrl = url
                val ownerName = homeOwner as String?
                val peerName = peerUserName as String?

                if (holder.canInteract(actionUrl)) {
                    val callback = holder.callback
                    if (callback != null) {
                        val interactCallback = callback as ActRequestHandler
                        if (!interactCallback.parent.liveFragment.isEnabled()) {
                            TaskReporter.reportClick(ownerName, peerName, 7, 2, "", "")
                            val activity = interactCallback.parent.liveFragment.getActivity()
                            // The launch is skipped when the activity is gone or finishing, but
                            // the click report has already been sent by then.
                            if (activity != null && !activity.isFinishing) {
                                // Throws NullPointerException if the current session is null,
                                // which stops the profile launch.
                                Objects.requireNonNull(SessionHolder.getInstance().session as DialogLauncher?)
                                UserProfileLauncher.launch(
                                    activity,
                                    actionUrl,
                                    null,
                                    0,
                                    true
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val holder = target as MixedTreasureBoxPresenter
                val infoCardUrl = url
                val infoCardContainer = homeOwner as ConstraintLayout
                val infoCardView = peerUserName as ConstraintLayout

                // The card takes the container's current height, so the swap keeps the same layout
                // size.
                infoCardView.layoutParams.height = infoCardContainer.height
                infoCardView.requestLayout()

                val cardImageView = infoCardView.findViewById<RoundedCornerLayout>(R.id.vvgg)!!
                // The eight values are x and y radii for four corners, all 12dp, so every corner
                // is rounded the same.
                val corner12dp = DisplayUtils.dpToPx(12.0f).toFloat()
                cardImageView.setRadiusArray(
                    floatArrayOf(corner12dp, corner12dp, corner12dp,
                        corner12dp, corner12dp, corner12dp, corner12dp, corner12dp)
                )
                // url must be non-null here, or the !! throws.
                cardImageView.loadUrl(infoCardUrl!!)

                val treasureData = holder.treasureData
                if (treasureData != null) {
                    holder.contentView.loadImage(treasureData.backgroundUrl, -1, null)
                }

                // INVISIBLE keeps the container's space while the card shows in its place.
                infoCardContainer.visibility = View.INVISIBLE
                infoCardView.visibility = View.VISIBLE
            }
        }
    }
}
