/*
 * Shows a guide overlay as a VCallSiteGuideView attached to a tagged target. Its layout works as
 * in the gift mask: it records the target's screen bounds and shifts itself by the rect top plus
 * 49dp. A tap counts only if it stays within the touch slop and lands inside those bounds inset by
 * 1dp on each side, with the status bar height taken off the raw y. When a status listener is set
 * and the tag matches, a guide click goes from the SiteMaskListener through its owner's
 * OpenRoomListener to the host's barragePanel. There it installs an OptionListener and selects tab
 * 1, then dismisses. Removing the mask stores the guide-shown flag in PrefsStore only when a
 * listener is attached.
 */
package com.valnelor.video.chat.vcall.guide.site

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.valnelor.video.chat.guide.MaskTagViewProcessor
import app.util8.DisplayUtils
import kotlin.math.abs
import app.live.room.OpenRoomListener
import app.live.room.OptionListener
import app.vcall2.SiteMaskListener
import app.dialog11.PanelManager
import app.settings3.PrefsStore
import app.AppRuntime
import util.strings.StringDecoder

/**
 * The superclass receives null for its attribute set, so attrs is not passed on.
 */
class VCallSiteMaskView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    MaskTagViewProcessor(context, null, defStyleAttr) {
    private var downX = 0f
    private var downY = 0f

    private var guideView: VCallSiteGuideView? = null
    /**
     * Copied into a local on each guide click.
     */
    private var logTag = StringDecoder.decode("", "")
    /**
     * The system's scaled touch slop in pixels, the horizontal limit for a tap.
     */
    private var touchSlop: Int
    /**
     * Read once at construction and subtracted from rawY in the tap bounds test.
     */
    private val statusBarHeight: Int
    private val arrowMaginDp = 16
    private val parentMarginDp = 16
    private val horizontalShiftDp = 2

    init {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
        statusBarHeight = getStatusBarHeight()
        DisplayUtils.dpToPx(arrowMaginDp.toFloat())
        DisplayUtils.dpToPx(parentMarginDp.toFloat())
        DisplayUtils.dpToPx(horizontalShiftDp.toFloat())
    }

    /**
     * The flag is written only when a status listener was attached, so a mask shown without one
     * does not mark the site guide as shown.
     */
    override fun onMaskRemoved() {
        super.onMaskRemoved()

        if (guideStatusListener != null) {
            PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_SITE_GUIDE_SHOWN, true)
        }
    }

    override fun getMaskView(): View {
        guideView = object : VCallSiteGuideView(context) {
            var rectF: RectF? = null
            var childView: View? = null
            var targetLeft = 0f
            var targetTop = 0f
            var targetRight = 0f
            var targetBottom = 0f
            var width = 0f
            var height = 0f

            override fun draw(canvas: Canvas) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")

                if (rectF != null) {
                    super.draw(canvas)
                } else {
                    super.draw(canvas)
                }
            }

            // Same steps as the gift mask. Target x 40, y 300, width 120 and height 60 give rect
            // (40, 300, 160, 360), and the view moves to 300 minus its measured height plus 49dp.
            override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
                super.onLayout(changed, left, top, right, bottom)
                width = measuredWidth.toFloat()
                height = measuredHeight.toFloat()
                if (mTargetTag == StringDecoder.decode("", "")) {
                    mTargetTag
                    childView = guideView
                    targetLeft = getTargetOnScreenX().toFloat()
                    targetTop = getTargetOnScreenY().toFloat()
                    targetRight = targetLeft + getTargetWidth().toFloat()
                    targetBottom = targetTop + getTargetHeight().toFloat()
                    rectF = RectF(targetLeft, targetTop, targetRight, targetBottom)
                }
                if (rectF != null && childView != null) {
                    // Locals replace mutable properties that cannot be smart-cast; a null ends the
                    // layout step early.
                    val centerLeft = childView ?: return
                    centerLeft.setTranslationX(0.0f)
                    val rectF = rectF ?: return
                    centerLeft.setTranslationY((rectF.top - centerLeft.getMeasuredHeight()) + DisplayUtils.dpToPx(49.0f))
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
                    if (dx <= touchSlop && dy <= 0.0f) {
                        // Before the first matching layout there is no rect, so the tap is
                        // swallowed with no effect.
                        val rectF = rectF ?: return true
                        val rawX = event.rawX
                        // rawY has the status bar height taken off before it is compared with the
                        // rect's vertical bounds.
                        val rawY = event.rawY - statusBarHeight
                        val leftInset = this@VCallSiteMaskView.dpToPx(1.0f)
                        val topInset = this@VCallSiteMaskView.dpToPx(1.0f)
                        val rightInset = this@VCallSiteMaskView.dpToPx(1.0f)
                        val bottomInset = this@VCallSiteMaskView.dpToPx(1.0f)
                        // The bounds shrink by 1dp per side. At density 2, rect (100, 500, 300,
                        // 580) becomes (102, 502, 298, 578), so a tap at rawX 101 is rejected.
                        val left = rectF.left + leftInset
                        val top = rectF.top + topInset
                        val right = rectF.right - rightInset
                        val bottom = rectF.bottom - bottomInset
                        // Taps outside the slightly inset target area are ignored
                        if (rawY < top) {
                            return true
                        }

                        if (rawY > bottom) {
                            return true
                        }

                        if (rawX < left) {
                            return true
                        }

                        if (rawX > right) {
                            return true
                        }

                        // Reached only for a tap inside all four inset bounds.
                        val message = StringDecoder.decode("", "") + mTargetTag
                    }
                }
                return true
            }
        }

        guideView?.setVCallGuideListener(object : VCallSiteGuideView.SiteGuideListener {
            override fun onGuideClicked() {
                val guideTag = logTag
                val clickMessage = StringDecoder.decode("", "") + mTargetTag
                val listener = guideStatusListener
                if (listener != null) {
                    val targetTag = mTargetTag
                    // Throws ClassCastException if the stored listener is not a SiteMaskListener;
                    // the cast to OpenRoomListener below fails the same way.
                    val siteListener = listener as SiteMaskListener
                    // TextUtils.equals also counts two nulls as equal, so a null mTargetTag
                    // matches a null decoded value.
                    if (TextUtils.equals(targetTag, StringDecoder.decode("", ""))) {
                        val callback = siteListener.owner.listener
                        if (callback != null) {
                            val handler = callback as OpenRoomListener
                            if (TextUtils.equals(targetTag, StringDecoder.decode("", ""))) {
                                val host = handler.owner
                                val sitePanel = host.barragePanel
                                if (sitePanel != null) {
                                    // host is handler.owner, so the tab and tabController here
                                    // come from the same owner.
                                    val tab = host.tabController.getTab(1)
                                    val tabController = handler.owner.tabController
                                    val selectListener = OptionListener(handler)
                                    (sitePanel as PanelManager).listener = selectListener
                                    // If either the controller or the tab is null, only the
                                    // listener swap happens.
                                    if (tabController != null && tab != null) {
                                        tabController.selectTab(tab.id)
                                    }
                                }
                            }
                        }
                    }
                }
               // Runs on every guide click, even when no listener is set or the tag does not
               // match.
               dismiss()
            }
        })
        return guideView!!
    }

    /**
     * Has no members; a click casts the stored value to SiteMaskListener.
     */
    interface GuideStatusListener

    /**
     * Null means onMaskRemoved skips the preference write and a guide click only dismisses.
     */
    private var guideStatusListener: GuideStatusListener? = null

    fun setGuideStatusListener(guideStatusListener: GuideStatusListener) {
        this.guideStatusListener = guideStatusListener
    }
}
