/*
 * Holds references to the room screen's views and routes their clicks to a ControlsListener.
 * onClick picks the action from the clicked view's id. Seven ids go to plain handler methods such
 * as back, gift or mic, and four ids open a tip dialog with their own icon, title and body
 * resources. The view fields and controlsListener start as null and must be set from outside.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.widget5.LabelImageView
import com.highlive.live.R
import util.strings.StringDecoder

class RoomControlsClickListener(var rootView: View, var context: Context?) : View.OnClickListener {

    init {
        StringDecoder.decode("", "")
    }
    var avatarView: LabelImageView? = null
    var badgeView: View? = null
    var bottomBar: View? = null
    var coverView: View? = null
    var giftPanel: View? = null
    var hintText: TextView? = null
    var nameText: TextView? = null
    var overlayView: View? = null
    var progressView: View? = null
    var sideBar: View? = null
    var timeText: TextView? = null
    var titleView: TextView? = null
    var contentView: View? = null
    var subtitleView: TextView? = null
    var closeButton: View? = null
    var moreButton: View? = null
    var giftButton: View? = null
    var followButton: View? = null
    var shareButton: View? = null
    var reportButton: View? = null
    var messageText: TextView? = null
    var countText: TextView? = null
    /**
     * While this is null, the safe calls turn every click into a no-op rather than a crash.
     */
    var controlsListener: ControlsListener? = null
    var muteButton: View? = null
    var emojiButton: View? = null
    var ratingText: TextView? = null
    var micButton: View? = null
    var firstDialog: LabelImageView? = null
    var secondDialog: LabelImageView? = null
    var thirdDialog: LabelImageView? = null
    var visible: Boolean = false
    var statusText: TextView? = null
    var selfMode: Boolean = false
    var selfModeView: View? = null
    var selfModeButton: View? = null
    var viewerModeButton: View? = null
    var titleText: TextView? = null
    var selfModeBadge: View? = null
    var ownerPanel: View? = null
    var ownerMemberText: TextView? = null
    var ownerTimeText: TextView? = null
    var ownerPopularityText: TextView? = null
    var ownerActionButton: View? = null
    var guestPanel: View? = null
    var guestPanelHeader: View? = null
    var guestTimeText: TextView? = null
    var guestActionButton: View? = null
    var guestPopularityText: TextView? = null
    var scorePanel: View? = null
    var hostAvatarView: LabelImageView? = null
    var userAvatarView: LabelImageView? = null
    var hostScoreText: TextView? = null
    var userScoreText: TextView? = null
    var firstEntry: View? = null
    var secondEntry: View? = null
    var thirdEntry: View? = null
    var fourthEntry: View? = null
    var accessPanel: View? = null
    var lockedHint: View? = null
    var priceText: TextView? = null
    var unlockButton: View? = null
    var enterButton: View? = null

    /**
     * Callbacks for the control clicks. Every method gets the clicked view, and showTipDialog also
     * gets a drawable and two string resource ids chosen by onClick.
     */
    interface ControlsListener {
        fun onBackClick(view: View)

        fun onFollowClick(view: View)

        fun onGiftClick(view: View)

        fun onMicClick(view: View)

        fun onMoreClick(view: View)

        fun onReportClick(view: View)

        fun onShareClick(view: View)

        fun showTipDialog(view: View, iconRes: Int, titleRes: Int, contentRes: Int)
    }

    override fun onClick(view: View?) {
        // A null view is ignored, because its id is needed to pick a handler.
        if (view == null) {
            return
        }
        val id = view.id
        // Ids that are not listed fall through with no action, so a view wired to this listener
        // without a matching branch is silently ignored.
        when (id) {
            R.id.bbppgg -> controlsListener?.onBackClick(view)
            R.id.bbpphh -> controlsListener?.onMoreClick(view)
            R.id.bboocc -> controlsListener?.onGiftClick(view)
            R.id.bboovv -> controlsListener?.onFollowClick(view)
            R.id.bboooo -> controlsListener?.onShareClick(view)
            R.id.bbnnvv -> controlsListener?.onReportClick(view)
            // Each of these four branches passes a fixed icon, title and content triple, so a new
            // tip button needs its own branch with its own resources.
            R.id.bbppcc -> controlsListener?.showTipDialog(view, R.drawable.bbhhii, R.string.bbssnn, R.string.bbssoo)
            R.id.bbppdd -> controlsListener?.showTipDialog(view, R.drawable.bbhhhh, R.string.bbsspp, R.string.bbssqq)
            R.id.bbppee -> controlsListener?.showTipDialog(view, R.drawable.bbhhgg, R.string.bbssrr, R.string.bbssss)
            R.id.bbppff -> controlsListener?.showTipDialog(view, R.drawable.bbrrdd, R.string.bbsstt, R.string.bbssuu)
            R.id.bboorr -> controlsListener?.onMicClick(view)
        }
    }
}
