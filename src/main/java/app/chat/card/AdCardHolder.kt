/*
 * Builds and fills one chat card view, either in a full form (avatar, formatted title, count
 * badge, and an action area or a footer) or in a simple avatar-only form. The view tree is
 * inflated once in init. Each bind call then shows the root again, stores the source type and
 * index, registers the root with the presenter as a ViewItem, and installs new click listeners.
 * Root clicks go through ItemClickListener or ItemActionClickListener to Callback.sendInvite.
 * Action-area clicks go through ClickAction, which reads callback and canInteract back from this
 * holder, so callback must be set before clicks have any effect.
 */
package app.chat.card

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.AppRuntime
import app.assets.ResourceHelper
import chatpage.ChatPageView
import app.fight.ViewCallback
import app.ui6.ViewItem
import app.widget5.SafeImageView
import com.highlive.live.R
import com.valnelor.video.chat.presenter.act.ActPresenter
import app.net3.UserManager
import org.json.JSONObject
import java.util.HashMap

class AdCardHolder(
    chatPageView: ChatPageView?,
    var sessionId: String?,
    var ownerId: String?,
    var anonymous: Boolean
) {

    /**
     * Receives invite requests from the root click listeners; ClickAction also casts it to
     * ActRequestHandler, so an action-area click needs that type.
     */
    var callback: Callback? = null
    /**
     * Only used after a cast to ActPresenter, so any value set here must be one; while it is null
     * the card is never registered.
     */
    var viewCallback: ViewCallback? = null
    var listener: Listener? = null
    /**
     * Passed unchanged as the last argument of Callback.sendInvite on a root click, and may be
     * null.
     */
    var jsonMap: HashMap<Int, JSONObject>? = null
    /**
     * Both source fields are overwritten by each bind call, so they always hold the values of the
     * latest bind.
     */
    var sourceType: Int = 0
    var sourceIndex: Int = 0

    // Card root
    var rootView: View? = null

    // Content views
    var avatarView: SafeImageView? = null
    var contentView: View? = null
    var titleView: TextView? = null
    var badgeView: TextView? = null

    // Action area views
    var actionContainer: View? = null
    var actionIcon: SafeImageView? = null
    var actionLabel: TextView? = null
    var actionHintView: View? = null
    var footerView: TextView? = null

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * True only for a non-anonymous card whose target is neither the signed-in user nor the owner.
     * TextUtils.equals treats two nulls as equal, so a null target is rejected when the user id or
     * ownerId is also null. Example: anonymous false, ownerId "a" and target "a" gives false.
     */
    fun canInteract(targetUserId: String?): Boolean {
        return !anonymous &&
            !TextUtils.equals(targetUserId, UserManager.instance.userId) &&
            !TextUtils.equals(targetUserId, ownerId)
    }

    init {
        // Inflated without a parent, so the root has no layout params until a container adds it.
        // The three action views are looked up only inside actionContainer and stay null if it is
        // missing.
        val inflater: LayoutInflater = LayoutInflater.from(AppRuntime.application)
        rootView = inflater.inflate(R.layout.kkll, null)
        avatarView = rootView?.findViewById(R.id.aaoorr)
        contentView = rootView?.findViewById(R.id.aaooss)
        titleView = rootView?.findViewById(R.id.aaoogg)
        badgeView = rootView?.findViewById(R.id.aaooee)
        actionContainer = rootView?.findViewById(R.id.aaoocc)
        actionIcon = actionContainer?.findViewById(R.id.aaoobb)
        actionLabel = actionContainer?.findViewById(R.id.aaoodd)
        actionHintView = actionContainer?.findViewById(R.id.aaooaa)
        footerView = rootView?.findViewById(R.id.aaooff)
    }

    fun bindCard(
        userName: String?,
        avatarUrl: String?,
        title: String?,
        count: Int?,
        type: Int?,
        actionIconUrl: String?,
        actionText: String?,
        footerText: String?,
        targetUserId: String?,
        roomId: String?,
        userId: String?,
        sourceType: Int,
        sourceIndex: Int
    ) {
        AppRuntime.application.resources
        rootView?.visibility = View.VISIBLE

        val view: View? = rootView
        if (view != null) {
            this.sourceType = sourceType
            this.sourceIndex = sourceIndex
            // Registers the root, tagged with the source index, type and user id; any ViewCallback
            // that is not an ActPresenter fails here with ClassCastException.
            viewCallback?.let {
                (it as ActPresenter).addChatItem(ViewItem(view, sourceIndex, sourceType, 0xF, userId))
            }
        }

        avatarView?.loadImageFromString(avatarUrl, R.drawable.aauudd, null, false)
        contentView?.visibility = View.VISIBLE

        titleView?.let {
            // The raw title is placed into a resource format string, so the resource text decides
            // how the title reads.
            val formatted = ResourceHelper.getInstance().getFormattedString(R.string.aaxxss, title)
            it.setText(String.format(formatted))
        }

        // A null count sets null text, which leaves the badge empty.
        badgeView?.setText(count?.toString())

        // Only type 1 shows the action area; any other value, null included, shows the footer
        // instead, so the two never show together. Example: type 1 with targetUserId equal to
        // ownerId shows the action area but hides its hint.
        if (type != 1) {
            actionContainer?.visibility = View.GONE
            footerView?.visibility = View.VISIBLE
            footerView?.setText(footerText)
        } else {
            actionContainer?.visibility = View.VISIBLE
            footerView?.visibility = View.GONE
            actionIcon?.loadImageFromString(actionIconUrl, 0, null, false)
            actionLabel?.setText(actionText)
            if (canInteract(targetUserId)) {
                actionHintView?.visibility = View.VISIBLE
            } else {
                actionHintView?.visibility = View.GONE
            }
        }

        // Listeners are replaced on every bind, so they carry this bind's room, user and target
        // ids.
        rootView?.setOnClickListener(ItemClickListener(this, roomId, userId, userName))

        // Action click: report and open the target user's profile
        actionContainer?.setOnClickListener(ClickAction(this, targetUserId, roomId, userId, 0))

        footerView?.setOnClickListener(ClickActionListener.IDLE_ACTION)
    }

    /**
     * Avatar-only variant: it hides the content block and routes the root click through
     * ItemActionClickListener; the action and footer views are not touched here.
     */
    fun bindSimpleCard(
        userName: String?,
        avatarUrl: String?,
        roomId: String?,
        userId: String?,
        sourceType: Int,
        sourceIndex: Int
    ) {
        rootView?.visibility = View.VISIBLE

        val view: View? = rootView
        if (view != null) {
            this.sourceType = sourceType
            this.sourceIndex = sourceIndex
            viewCallback?.let {
                (it as ActPresenter).addChatItem(ViewItem(view, sourceIndex, sourceType, 0xF, userId))
            }
        }

        avatarView?.visibility = View.VISIBLE
        avatarView?.loadImageFromString(avatarUrl, R.drawable.aauugg, null, false)
        contentView?.visibility = View.GONE

        rootView?.setOnClickListener(ItemActionClickListener(this, roomId, userId, userName))
    }

    interface Listener

    /**
     * Implemented by the host; sendInvite is reached from both root click listeners.
     */
    interface Callback {
        fun handleInviteResult(card: CardParser.CardInfo)

        fun sendInvite(userId: String?, userName: String?, sessionId: String?, cardList: HashMap<Int, JSONObject>?)
    }
}
