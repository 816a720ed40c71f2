/*
 * A 56dp badge counts down once per second toward an end time and hides itself when no timer runs
 * or when the presenter shows a panel or dialog. show() cancels any old CountdownTimer, starts a
 * new one whose listener is built with this view, and clears timerStopped. onVisibilityChanged
 * reads that flag. applyVisibility applies the same rule to the frame icon of the BadgeController
 * reached through countdownListener. Set the root board view, the callback and the listener before
 * show(), because show() only reveals the badge when rootBoardView is set.
 */
package app.bonuschest

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.download2.CallbackDispatcher
import app.fight.ViewCallback
import app.logging.LogHolder
import app.util2.CountdownTimer
import app.util8.DisplayUtils
import app.widget5.SafeImageView
import util.strings.StringDecoder
import chatui.BadgeController
import com.highlive.live.R
import com.valnelor.video.chat.presenter.act.ActPresenter

class CountdownView : FrameLayout {
    @JvmField var countdownText: TextView? = null
    @JvmField var titleText: TextView? = null
    @JvmField var countDownTimer: CountdownTimer? = null
    @JvmField var countdownListener: CountdownListener? = null
    @JvmField var imageView: SafeImageView? = null
    @JvmField var imageUrl: String? = null
    @JvmField var rootBoardView: View? = null
    @JvmField var viewCallback: ViewCallback? = null
    /**
     * Starts true so onVisibilityChanged keeps the badge hidden until show() starts a timer, and
     * cancelTimer sets it back.
     */
    @JvmField var timerStopped: Boolean = true

    companion object {
        @JvmField
        val DEFAULT_OFFSET: Int = 0

        // Entry point for the timer's tick listener to update the countdown text.
        @JvmStatic
        fun updateCountDownText(view: CountdownView, seconds: Long) {
            // Negative seconds are dropped by setCountDownText, so the last shown value stays.
            view.setCountDownText(seconds)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Returns true only when the view is VISIBLE and nothing blocks it. A null viewCallback counts
     * as not blocked. A non-null viewCallback is cast to ActPresenter without a check, so it must
     * be one.
     */
    fun canShowCountdown(view: View): Boolean {
        if (view.getVisibility() == View.VISIBLE) {
            val callback = viewCallback
            val blocked = if (callback != null) {
                val presenter = callback as ActPresenter
                val actView = presenter.actView
                // A null actView means no panel or dialog, so the view is not blocked.
                actView != null && (actView.isPanelShowing() || presenter.actView.isDialogShowing())
            } else {
                false
            }
            if (!blocked) {
                return true
            }
        }
        return false
    }

    fun initView(context: Context) {
        // Inflates the layout directly into this FrameLayout, so the findViewById calls below
        // search that content.
        LayoutInflater.from(context).inflate(R.layout.bbyyqq, this)
        val epp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Replaces the WRAP_CONTENT size with a fixed 56dp square.
            height = DisplayUtils.dpToPx(56f)
            width = DisplayUtils.dpToPx(56f)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        layoutParams = epp

        countdownText = findViewById(R.id.aaqqzz)
        titleText = findViewById(R.id.hhoomm)
        imageView = findViewById(R.id.ppqq)
    }

    fun setCountdownTimerListener(listener: CountdownListener?) {
        countdownListener = listener
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Shows the badge only if rootBoardView is set, passes canShowCountdown and a timer is
        // running. A null rootBoardView makes the let yield null, and null == true is false.
        applyVisibility(rootBoardView?.let(::canShowCountdown) == true && ! timerStopped)
    }

    fun setRootBoardView(rootBoardView: View?) {
        this.rootBoardView = rootBoardView
    }

    fun setViewCallBack(viewCallback: ViewCallback?) {
        this.viewCallback = viewCallback
    }

  /**
   * Sets this view's visibility first, then mirrors canShowCountdown(this) onto the badge frame
   * icon. Because the visibility is set before that check, passing false always hides the icon.
   * The listener must be a CallbackDispatcher whose target is a BadgeController, since both casts
   * are unchecked.
   */
  fun applyVisibility(visible: Boolean) {
        LogHolder.FileLogger.logMessage(""
          , StringDecoder.decode("", "") + visible)
        setVisibility(if (visible) View.VISIBLE else View.GONE)
        countdownListener?.let { listener ->
            val sl = canShowCountdown(this)
            val url = imageUrl
            // A null imageUrl gives a null Uri to loadUri.
            val uu = if (url != null) Uri.parse(url) else null
            val bgff = (listener as CallbackDispatcher).target as BadgeController
            if (sl) {
                if(bgff.frameIcon != null) {
                    bgff.frameIcon?.setVisibility(VISIBLE)
                }
                (bgff.frameIcon as SafeImageView?)?.loadUri(uu, null)
            } else {
                if(bgff.frameIcon != null) {
                    bgff.frameIcon?.setVisibility(GONE)
                }
            }
        }
    }

    fun show(imageUrl: String?, endTime: Long, countdownTitle: String?, frameIconUrl: String?) {
        // Only frameIconUrl is kept for applyVisibility; the imageUrl parameter goes straight to
        // imageView below.
        this.imageUrl = frameIconUrl
        // Cancels first so that repeated show() calls never leave an earlier timer ticking.
        cancelTimer()
        if (endTime > 0L) {
            if (endTime >= 0L) {
                cancelTimer()
                // endTime is multiplied by 1000 and 1000 is the second argument; for example, 90
                // becomes 90000.
                countDownTimer = CountdownTimer((endTime * 1000), 1000)
                countDownTimer?.apply {
                    listener = app.inputpanel.CountdownListener(this@CountdownView)
                    start()
                }
                timerStopped = false
            }

            // The badge is revealed only when rootBoardView is set and visible. Otherwise its
            // visibility is left as it was.
            rootBoardView?.takeIf { canShowCountdown(it) }?.let { applyVisibility(true) }

            titleText?.text = countdownTitle
            imageUrl.let { imageView?.loadImageFromString(it, R.drawable.aawwtt, null, false) }
        } else {
            // An endTime of zero or less hides the badge and leaves no timer running, because
            // cancelTimer already ran above.
            applyVisibility(false)
        }
    }

    fun cancelTimer() {
        timerStopped = true
        // Clears the listener before cancelling so that no further ticks reach this view.
        countDownTimer?.apply {
            listener = null
            cancel()
        }
        countDownTimer = null
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer when the view leaves the window, so it never keeps a reference to a
        // detached view.
        cancelTimer()
    }

    private fun setCountDownText(secs: Long) {
        // Negative seconds leave the text unchanged. The value is narrowed to Int before
        // formatting.
        countdownText?.takeIf { secs >= 0 }?.text = CountdownTimer.formatSeconds(secs.toInt())
    }

    interface CountdownListener

  }
