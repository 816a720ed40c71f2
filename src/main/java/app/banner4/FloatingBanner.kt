/*
 * Drives a banner inflated from a ViewStub that slides sideways out of view while a list scrolls
 * one way and slides back when it scrolls the other way. hide() and show() only flip the hidden
 * flag and post message 1 or 2 to a main-looper handler 20 ms later. The handler then animates
 * root's offset and fades the close view, with SlideAnimationListener switching that view's
 * visibility. bind() decides whether there is content at all, and while hasContent is false both
 * onScrolled and the handler do nothing. release() detaches the owner and drops pending messages,
 * after which queued work is ignored.
 */
package app.banner4

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.widget.TextView
import app.chat.card.ClickActionListener
import app.net3.RoomInfo
import app.util2.LocaleHelper
import app.util8.DisplayUtils
import app.assets.ResourceHelper
import app.widget5.ServerImageView
import com.highlive.live.R
import com.hl.live.utils.CommonsSDK
import base.BaseActivity
import util.strings.StringDecoder

/**
 * 随列表滚动滑出、滑回的横幅条
 */
class FloatingBanner(stub: ViewStub?, owner: BaseActivity?) {
    /**
     * Every message is dropped when the owner is gone or destroyed, when there is no content, or
     * when root was never inflated.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (this@FloatingBanner.owner == null || this@FloatingBanner.owner!!.destroyed || !hasContent) {
                return
            }
            if (root == null) {
                return
            }
            if (msg.what == 1) {
                val translationX = root!!.translationX
                // Slides out only from rest: a banner already offset, or partway through an
                // animation, ignores the message.
                if (translationX != 0f) {
                    return
                }
                // Moves by slideDistance toward the trailing side, so in a left-to-right layout 0
                // becomes +slideDistance and in right-to-left it becomes -slideDistance; the
                // decoded property of root is then animated over 200 ms.
                val newTranslationX = if (LocaleHelper.isRtlLayout()) translationX - slideDistance else translationX + slideDistance
                ObjectAnimator.ofFloat(root, StringDecoder.decode("", ""), translationX, newTranslationX).setDuration(200).start()
                if (closeView != null) {
                    closeView!!.clearAnimation()
                    val animation = AlphaAnimation(1.0f, 0.0f)
                    animation.duration = 200
                    // The close view fades out over the same 200 ms, and the listener hides it
                    // when the fade ends.
                    animation.setAnimationListener(SlideAnimationListener(true, this@FloatingBanner))
                    closeView!!.startAnimation(animation)
                }
            } else if (msg.what == 2) {
                val translationX = root!!.translationX
                // Slides back only from the fully slid-out position: with a slideDistance of 300
                // px, an offset of 300 or -300 passes and 150 is ignored.
                if (Math.abs(translationX) != slideDistance.toFloat()) {
                    return
                }
                // Reverses the slide-out step, taking either sign back to 0.
                val newTranslationX = if (LocaleHelper.isRtlLayout()) translationX + slideDistance else translationX - slideDistance
                ObjectAnimator.ofFloat(root, StringDecoder.decode("", ""), translationX, newTranslationX).setDuration(200).start()
                if (closeView != null) {
                    closeView!!.clearAnimation()
                    val animation = AlphaAnimation(0.0f, 1.0f)
                    animation.duration = 200
                    // Fades the close view back in; the listener makes it visible at the start of
                    // the fade.
                    animation.setAnimationListener(SlideAnimationListener(false, this@FloatingBanner))
                    closeView!!.startAnimation(animation)
                }
            }
        }
    }
    var owner: BaseActivity? = null
    var root: View? = null
    var contentView: View? = null
    var iconView: ServerImageView? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null
    var closeView: View? = null
    /**
     * Set at once by hide() and show(), before the slide runs, so repeated calls in the same
     * direction return early.
     */
    var hidden = false
    /**
     * Top of the list's first child at the last direction decision; scroll distance is measured
     * from here.
     */
    var lastTop = 0
    var lastScrollState = 0
    var touchSlop = 0
    var hasContent = false
    /**
     * Slide offset in pixels, converted from 102 dp.
     */
    val slideDistance = DisplayUtils.dpToPx(102f)

    init {
        // Without both a stub and an owner nothing is inflated and root stays null, so bind()
        // returns at once and the handler ignores all messages.
        if (stub != null && owner != null) {
            this.owner = owner
            root = stub.inflate()
            contentView = root?.findViewById(R.id.ggppee)
            iconView = root?.findViewById(R.id.ggppdd)
            titleText = root?.findViewById(R.id.ggppgg)
            closeView = root?.findViewById(R.id.ggppbb)
            closeView?.setOnClickListener(ClickActionListener.RETRY_ACTION)
            subtitleText = root?.findViewById(R.id.ggoozz)
            // Icon clicks toggle the banner through ClickDispatcher kind 0.
            iconView?.setOnClickListener(ClickDispatcher(this, 0))
            // If the lookup gives null, touchSlop stays 0 and any movement counts.
            if (CommonsSDK.l() != null) {
                touchSlop = CommonsSDK.l().scaledTouchSlop
            }
        }
    }

    /**
     * A change of state decides direction directly: a larger value hides and a smaller one shows.
     * With the same state, the first child's top must move more than touchSlop. With touchSlop 8
     * and lastTop 100, a top of 90 hides and becomes the new base, while 95 does nothing and
     * lastTop stays 100, so small moves add up.
     */
    fun onScrolled(view: ViewGroup, state: Int) {
        if (!hasContent) {
            return
        }
        if (view.getChildAt(0) == null) {
            return
        }
        val currentTop = view.getChildAt(0).top
        if (state != lastScrollState) {
            if (state > lastScrollState) {
                hide()
            } else {
                show()
            }
            lastTop = currentTop
        } else if (Math.abs(currentTop - lastTop) > touchSlop) {
            if (currentTop > lastTop) {
                show()
            } else if (currentTop < lastTop) {
                hide()
            }
            lastTop = currentTop
        }
        lastScrollState = state
    }

    fun release() {
        owner = null
        // Clearing owner makes the handler ignore anything still queued, and pending messages are
        // removed as well.
        handler.removeCallbacksAndMessages(null)
        if (closeView != null) {
            closeView!!.clearAnimation()
        }
        if (root != null) {
            root!!.clearAnimation()
        }
    }

    fun bind(extraInfo: RoomInfo.ExtraInfo?) {
        if (root == null) {
            return
        }
        // Content needs both a non-empty icon and a non-empty name; otherwise the banner is set to
        // GONE and hasContent turns false.
        if (extraInfo != null && !TextUtils.isEmpty(extraInfo.icon) && !TextUtils.isEmpty(extraInfo.name)) {
            root!!.visibility = View.VISIBLE
            hasContent = true
            iconView?.loadImage(extraInfo.icon, R.drawable.aawwnn)
            if (titleText != null) {
                val str = ResourceHelper.getInstance().getString(R.string.ddoohh)
                // The title is the localized template filled with the name; the template must not
                // be null.
                titleText!!.text = String.format(str!!, extraInfo.name)
            }
            subtitleText?.text = extraInfo.icon
            // Has an effect only if the banner was hidden earlier; on the first bind hidden is
            // false, so show() returns at once.
            show()
        } else {
            root!!.visibility = View.GONE
            hasContent = false
        }
    }

    fun hide() {
        if (hidden) {
            return
        }
        hidden = true
        // Cancels any pending slide so only the latest direction is posted, 20 ms later.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(1, 20)
    }

    fun show() {
        if (!hidden) {
            return
        }
        hidden = false
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(2, 20)
    }

}
