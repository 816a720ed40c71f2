/*
 * Shows a guide overlay as a VCallGiftGuideView attached to a tagged target through
 * MaskTagViewProcessor. getMaskView builds that view. On each layout pass it records the target's
 * on-screen bounds when the tag matches, then shifts itself vertically against the top of those
 * bounds. A click on the guide tears down the masks, listener and singleton held by the
 * VCallMaskManager that owns the status listener, then dismisses this mask. Call
 * setGuideStatusListener before the guide is clicked, or the click only dismisses this mask.
 */
package com.valnelor.video.chat.vcall.guide.gift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import callbacks.GuideStatusCallback
import com.valnelor.video.chat.guide.MaskTagViewProcessor
import app.util8.DisplayUtils
import kotlin.math.abs
import app.vcall2.VCallMaskManager
import util.strings.StringDecoder

/**
 * The superclass receives null for its attribute set, so attrs is not passed on.
 */
class VCallGiftMaskView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    MaskTagViewProcessor(context, null, defStyleAttr) {
    /**
     * Stays null until getMaskView assigns it; the anonymous view reads it back as its own
     * childView.
     */
    private var guideView: VCallGiftGuideView? = null

    /**
     * When this is null, a click on the guide skips the manager teardown.
     */
    private var guideStatusListener: GuideStatusListener? = null

    /**
     * The system's scaled touch slop in pixels, the horizontal limit for counting an ACTION_UP as
     * a tap.
     */
    private var touchSlop: Int

    private val statusBarHeight: Int

    /**
     * Coordinates of the last ACTION_DOWN, kept on the outer view and compared on ACTION_UP.
     */
    private var downX = 0f
    private var downY = 0f

    private val arrowMarginDp = 16
    private val parentMarginDp = 16

    private val horizontalShiftDp = 2

    init {
        val tag = StringDecoder.decode("", "")
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
        // Read once here, so a later change in status bar height is not picked up.
        statusBarHeight = getStatusBarHeight()
        DisplayUtils.dpToPx(arrowMarginDp.toFloat())
        DisplayUtils.dpToPx(parentMarginDp.toFloat())
        DisplayUtils.dpToPx(horizontalShiftDp.toFloat())
    }

    override fun onMaskRemoved() {
        super.onMaskRemoved()
    }

    override fun getMaskView(): View {
        guideView = object: VCallGiftGuideView(context) {
            var rectF: RectF? = null
            var childView: View? = null
            var targetLeft = 0f
            var targetTop = 0f
            var targetRight = 0f
            var targetBottom = 0f
            var width = 0f
            var height = 0f

            override fun draw(canvas: Canvas) {
                if (rectF != null) {
                    super.draw(canvas)
                } else {
                    super.draw(canvas)
                }
            }

            // Example for the shift below: with rect top 600, a measured height of 300 and 49dp
            // equal to 98px at density 2, translationY = 600 - 300 + 98 = 398.
            override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
                super.onLayout(changed, left, top, right, bottom)
                width = measuredWidth.toFloat()
                height = measuredHeight.toFloat()
                if (mTargetTag == StringDecoder.decode("", "")) {
                    mTargetTag
                    // guideView is this same anonymous view once getMaskView has assigned it, so
                    // the view moves itself.
                    childView = guideView
                    targetLeft = getTargetOnScreenX().toFloat()
                    targetTop = getTargetOnScreenY().toFloat()
                    targetRight = targetLeft + getTargetWidth().toFloat()
                    targetBottom = targetTop + getTargetHeight().toFloat()
                    // Rebuilt on every matching layout pass. For example, target x 100, y 500,
                    // width 200 and height 80 give (100, 500, 300, 580).
                    rectF = RectF(targetLeft, targetTop, targetRight, targetBottom)
                }
                if (rectF != null && childView != null) {
                    // Mutable properties cannot be smart-cast, so they are copied to locals, and
                    // the method returns if one turns out null.
                    val centerLeft = childView ?: return
                    centerLeft.translationX = 0.0f
                    val rectF = rectF ?: return
                    centerLeft.translationY =
                        (rectF.top - centerLeft.measuredHeight) + DisplayUtils.dpToPx(
                            49.0f
                        )
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouchEvent(event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    downX = event.x
                    downY = event.y
                } else if (event.action == MotionEvent.ACTION_UP) {
                    val dx = abs(downX - event.x)
                    val dy = abs(downY - event.y)
                    if (dx <= touchSlop && dy <= 0.0f && rectF != null) {
                        val rawX = event.rawX
                        val rawY = event.rawY
                        val barHeight = statusBarHeight
                        this@VCallGiftMaskView.dpToPx(1.0f)
                        this@VCallGiftMaskView.dpToPx(1.0f)
                        this@VCallGiftMaskView.dpToPx(1.0f)
                        this@VCallGiftMaskView.dpToPx(1.0f)
                    }
                }
                return true
            }
        }

        guideView?.setVCallGuideListener(object : VCallGiftGuideView.GiftGuideListener {
            override fun onGuideClicked() {
                // These casts throw ClassCastException unless the listener is a
                // GuideStatusCallback whose owner is a VCallMaskManager.
                val listener = guideStatusListener
                if (listener != null) {
                    mTargetTag
                    // Releases every mask held by the manager behind the listener
                    val manager = (listener as GuideStatusCallback).owner as VCallMaskManager
                    val primaryMask = manager.giftMaskView
                    if (primaryMask != null) {
                        primaryMask.dismiss()
                        manager.giftMaskView = null
                    }
                    val secondaryMask = manager.siteMaskView
                    if (secondaryMask != null) {
                        secondaryMask.dismiss()
                        manager.siteMaskView = null
                    }
                    if (manager.listener != null) {
                        manager.listener = null
                    }
                    // The shared manager reference is cleared last, after its masks and listener
                    // have been released.
                    if (VCallMaskManager.instance != null) {
                        VCallMaskManager.instance = null
                    }
                }
                // Runs whether or not a status listener was set.
                dismiss()
            }
        })

        // guideView was assigned at the top of this method.
        return guideView!!
    }

    fun setGuideStatusListener(guideStatusListener: GuideStatusListener) {
        this.guideStatusListener = guideStatusListener
    }

    /**
     * Has no members; the click handler casts the stored value to GuideStatusCallback to reach its
     * owner.
     */
    interface GuideStatusListener
}
