package com.valnelor.video.chat.guide

import app.util2.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.util8.DisplayUtils
import kotlin.math.abs
import app.logging.FileLogger
import util.strings.StringDecoder

class NewHostGuideMaskView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : MaskTagViewProcessor(context, null, defStyleAttr) {

    /**
     * Set by getMaskView to the view it creates; refreshGuide schedules relocation only when this
     * is non-null.
     */
    private var guideView: NewHostGuideView? = null

    /**
     * Rectangle reused as the mask hole for three of the decoded tags in onLayout; refreshGuide
     * sets it back to null on every target switch.
     */
    private var targetRect: RectF? = null

    /**
     * Corner radii of the rounded hole that drawGuideMask cuts out; init sets both to 4dp.
     */
    private var cornerRadiusX: Float = 0f
    private var cornerRadiusY: Float = 0f
    /**
     * Added to each side of the target's width in onLayout for the first decoded tag only; init
     * sets it to 2dp.
     */
    private var padding: Float = 0f

    private var statusListener: GuideStatusListener? = null

    /**
     * Position of the last ACTION_DOWN, read by MaskGuideView.onTouchEvent on ACTION_UP to tell a
     * tap from a drag.
     */
    private var downX = 0f
    private var downY = 0f

    private val logTag = StringDecoder.decode("", "")
    /**
     * Subtracted from raw touch Y so that the touch point can be compared with the target
     * rectangle.
     */
    private val statusBarHeight: Int
    private var touchSlop: Int = 0

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        statusBarHeight = getStatusBarHeight()
        cornerRadiusX = DisplayUtils.dpToPx(4f).toFloat()
        cornerRadiusY = DisplayUtils.dpToPx(4f).toFloat()
        padding = DisplayUtils.dpToPx(2f).toFloat()
    }

    /**
     * Runs the superclass dismissal first, then writes a dismissal line to the guide log.
     */
    override fun onDismiss() {
        super.onDismiss()
        FileLogger.logMessage(GuideLog.TAG, StringDecoder.decode("", ""))
    }

    /**
     * Builds a fresh MaskGuideView on each call and replaces the stored guideView; a primary click
     * advances with operateType 1, and a secondary click advances to a fixed decoded text.
     */
    override fun getMaskView(): View? {
        val guideView = MaskGuideView(context)
        this.guideView = guideView
        guideView.setNewHostGuideListener(object : NewHostGuideView.NewHostGuideListener {
            override fun onPrimaryClick() {
                FileLogger.logMessage(logTag, StringDecoder.decode("", "") + mTargetTag)
                refreshGuide(getGuideText(mTargetTag, 1, mOldTargetTag))
            }

            override fun onSecondaryClick() {
                FileLogger.logMessage(logTag, StringDecoder.decode("", "") + mTargetTag)
                Analytics.trackEvent(165500)
                refreshGuide(StringDecoder.decode("", ""))
            }
        })
        return guideView
    }

    /**
     * Clears the cached rectangle and records the current tag as the previous one before
     * switchTarget runs. When both an activity window and a guide view exist, refreshLocationView
     * is posted to the decor view 200 ms later; otherwise no relocation is scheduled.
     */
    private fun refreshGuide(guideText: String?) {
        targetRect = null
        mOldTargetTag = mTargetTag
        switchTarget(guideText)
        val refreshView = guideView
        if (refreshView != null) {
            val decorView = mActivity?.window?.decorView
            if (decorView != null) {
                decorView.postDelayed({ refreshLocationView(decorView, refreshView) }, 200)
            }
        }
        FileLogger.logMessage(GuideLog.TAG, StringDecoder.decode("", "") + mTargetTag)
    }

    /**
     * Compares currentTag with a chain of decoded tags, and the first match decides the result.
     * operateType 1 and 2 each send a different analytics event, and any other value sends none.
     * The first and fifth branches send the same event ids. If no tag matches, a fixed decoded
     * fallback is returned.
     */
    fun getGuideText(currentTag: String?, operateType: Int, oldTag: String?): String {
        if (TextUtils.equals(currentTag, StringDecoder.decode("", ""))) {
            when (operateType) {
                1 -> Analytics.trackEvent(165506)
                2 -> Analytics.trackEvent(165501)
            }
            return StringDecoder.decode("", "")
        }

        if (TextUtils.equals(currentTag, StringDecoder.decode("", ""))) {
            when (operateType) {
                1 -> Analytics.trackEvent(165507)
                2 -> Analytics.trackEvent(165502)
            }
            return StringDecoder.decode("", "")
        }

        if (TextUtils.equals(currentTag, StringDecoder.decode("", ""))) {
            when (operateType) {
                1 -> Analytics.trackEvent(165508)
                2 -> Analytics.trackEvent(165503)
            }
            return StringDecoder.decode("", "")
        }

        if (TextUtils.equals(currentTag, StringDecoder.decode("", ""))) {
            when (operateType) {
                1 -> Analytics.trackEvent(165509)
                2 -> Analytics.trackEvent(165504)
            }
            return StringDecoder.decode("", "")
        }

        if (TextUtils.equals(currentTag, StringDecoder.decode("", ""))) {
            when (operateType) {
                1 -> Analytics.trackEvent(165506)
                2 -> Analytics.trackEvent(165501)
            }
            // Kotlin's toString on a null oldTag yields the text "null", so a missing previous tag
            // is compared as that text and ends in the final else branch unless a decoded tag
            // equals it.
            return if (TextUtils.equals(oldTag.toString(), StringDecoder.decode("", ""))) {
                StringDecoder.decode("", "")
            } else if (TextUtils.equals(oldTag.toString(), StringDecoder.decode("", ""))) {
                StringDecoder.decode("", "")
            } else if (TextUtils.equals(oldTag.toString(), StringDecoder.decode("", ""))) {
                StringDecoder.decode("", "")
            } else if (TextUtils.equals(oldTag.toString(), StringDecoder.decode("", ""))) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
        }

        return StringDecoder.decode("", "")
    }

    private inner class MaskGuideView(context: Context) : NewHostGuideView(context) {
        /**
         * Target bounds in this view's coordinates, used only for the first decoded tag.
         */
        var targetLeft = 0f
        var targetTop = 0f
        var targetRight = 0f
        var targetBottom = 0f
        var width = 0f
        var height = 0f

        var rectF: RectF? = null
        var childView: View? = null

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            width = measuredWidth.toFloat()
            height = measuredHeight.toFloat()

            if (mTargetTag == StringDecoder.decode("", "")) {
                childView = showGuide(mTargetTag)
                // targetLeft is increased from its current value rather than reset, so it includes
                // the padding before the width is added. Example with padding 4px, starting left 0
                // and target width 100: left becomes 4 and right becomes 4 + 100 + 4 = 108.
                targetLeft += padding
                targetTop = getTargetOnScreenY()
                targetRight = targetLeft + getTargetWidth() - (-padding)
                targetBottom = targetTop + getTargetHeight()
                rectF = RectF(targetLeft, targetTop, targetRight, targetBottom)
            } else if (mTargetTag == StringDecoder.decode("", "") || mTargetTag == StringDecoder.decode("", "") || mTargetTag == StringDecoder.decode("", "")) {
                rectF = targetRect
            }

            // Places the child so that its bottom sits 4dp above the hole. Example: top 500, child
            // height 120, and 4dp = 8px gives translationY 372.
            if (rectF != null && childView != null) {
                childView!!.translationX = 0f
                childView!!.translationY = rectF!!.top - childView!!.measuredHeight.toFloat() - DisplayUtils.dpToPx(4f)
            }
        }

        /**
         * The listener is notified on every draw pass while a rectangle exists, not just once. For
         * the first decoded tag, showTargetView is called and no mask is drawn.
         */
        override fun draw(canvas: Canvas) {
            if (rectF == null) {
                super.draw(canvas)
                return
            }

            statusListener?.onGuideShow(mTargetTag)

            if (mTargetTag == StringDecoder.decode("", "")) {
                this@NewHostGuideMaskView.showTargetView()
            } else {
                drawGuideMask(canvas)
            }
        }

        private fun drawGuideMask(canvas: Canvas?) {
            val r = rectF ?: return
            val r2 = cornerRadiusX
            val r3 = cornerRadiusY

            if (canvas == null) {
                return
            }

            // Draws into an offscreen layer the size of the whole canvas, so that DST_OUT erases
            // only the mask drawn by super.draw and not content already on the canvas.
            canvas.saveLayer(RectF(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat()), null, Canvas.ALL_SAVE_FLAG)

            super.draw(canvas)

            // Punch the rounded target area out of the drawn mask
            val path = Path()
            path.addRoundRect(r, r2, r3, Path.Direction.CW)

            val paint = Paint()
            val color3 = StringDecoder.decode("", "")
            // With DST_OUT, the alpha of this parsed colour sets how much of the mask is cleared
            // inside the path.
            paint.color = Color.parseColor(color3)
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            canvas.drawPath(path, paint)

            // Composites the layer, with its hole, back onto the canvas.
            canvas.restore()
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                downX = event.x
                downY = event.y
            } else if (event.action == MotionEvent.ACTION_UP) {
                val absDeltaX = abs(downX - event.x)
                val absDeltaY = abs(downY - event.y)
                if (absDeltaX <= touchSlop && absDeltaY <= 0.0f) {
                    val rectF = rectF
                    if (rectF != null) {
                        val rawX = event.rawX
                        val rawY = event.rawY - statusBarHeight
                        // Hit test against the target rect shrunk by 1 on every side
                        val insetLeft = this@NewHostGuideMaskView.dp2px(1F) + rectF.left
                        val insetTop = this@NewHostGuideMaskView.dp2px(1F) + rectF.top
                        val insetRight = rectF.right - this@NewHostGuideMaskView.dp2px(1F)
                        val insetBottom = rectF.bottom - this@NewHostGuideMaskView.dp2px(1F)
                        // Edges count as hits. Example: rect left 100 with 1dp = 2px gives
                        // insetLeft 102, and rawX 102 is inside.
                        val clickOnAction = !(rawY < insetTop) && !(rawY > insetBottom) && !(rawX < insetLeft) && !(rawX > insetRight)
                        if (clickOnAction) {
                            FileLogger.logMessage(logTag, StringDecoder.decode("", "") + mTargetTag)
                            refreshGuide(getGuideText(mTargetTag, 2, mOldTargetTag))
                        }
                    }
                }
            }
            return true
        }
    }

    /**
     * Called from MaskGuideView.draw with the current target tag each time a frame is drawn with a
     * target rectangle.
     */
    interface GuideStatusListener {
        fun onGuideShow(tag: String?)
    }

    /**
     * Holds only one listener, and a later call replaces the earlier one.
     */
    fun setGuideStatusListener(guideStatusListener: GuideStatusListener) {
        statusListener = guideStatusListener
    }

    companion object {

        const val INITIAL_STATE: Int = 0
    }
}
