/*
 * Supplies the concrete mask for the data guide: a VCallDataGuideView whose cards and badge sit
 * above the recorded target and which consumes touches while shown. Its layout reads the target
 * bounds that MaskViewGuideProcessor collected in mMaskTargetMap. Its guide click listener reaches
 * the owning LMDataGuideDialog through the DataGuideDialogCallback stored as mGuideStatusListener.
 * On a click it tears down the dialog's mask and the dialog, then removes this mask.
 */
package com.valnelor.video.chat.vcall.guide.data

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.valnelor.video.chat.vcall.guide.MaskViewGuideProcessor
import app.util8.DisplayUtils
import kotlin.math.abs
import app.util2.LocaleHelper
import app.report4.AppUtils

/**
 * The attrs argument is dropped and null is passed up, so XML attributes never reach the view.
 */
class FoldTaskGuideMaskView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    MaskViewGuideProcessor(context, null, defStyleAttr) {
    private var dataGuideView: VCallDataGuideView? = null
    /**
     * Distance in pixels a touch may move and still count as a tap, taken from the platform's
     * scaled touch slop.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Position of the last ACTION_DOWN, kept across events so that ACTION_UP can measure the
     * movement.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    override fun removeMask() {
        super.removeMask()
    }

    override fun markShown() {
        super.markShown()
        if (mGuideStatusListener != null) {
            mGuideStatusListener
        }
    }

    override fun getMaskView(): View {
        dataGuideView = object : VCallDataGuideView(context) {
            var childView: View? = null
            override fun draw(canvas: Canvas) {
                super.draw(canvas)
            }

            var targetLeft = 0f
            var targetTop = 0f
            var targetRight = 0f
            var targetBottom = 0f
            // Positioning runs once per target in list order, so with several targets the last one
            // decides where the cards end up.
            override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
                super.onLayout(changed, left, top, right, bottom)
                childView = guideView
                for (targetMap in mMaskTargetMap!!) {
                    targetLeft = targetMap.first.toFloat()
                    targetTop = targetMap.second.toFloat()
                    targetRight = targetLeft + targetMap.third
                    targetBottom = targetTop + targetMap.fourth
                    val targetRect = RectF(targetLeft, targetTop, targetRight, targetBottom)
                    val x = targetMap.first.toFloat()
                    val y = targetMap.second.toFloat()
                    // Gap between the content and the target: the badge height plus 5 dp.
                    val marginBottom: Float =
                        badgeView.height + AppUtils.dpToPx(mContext, 5.toFloat()).toFloat()
                    val iconWidth: Float = badgeView.width.toFloat()
                    val paddingStart: Float = AppUtils.dpToPx(mContext, 8.toFloat()).toFloat()
                    val paddingEnd: Float = AppUtils.dpToPx(mContext, 2.toFloat()).toFloat()
                    if (container != null) {
                        // Example at 2x density with a target at x 100: primaryCard.x is 100 + 16
                        // = 116. With a 200 px card and a 24 px badge, badge x is 116 + 100 - 12 =
                        // 204, centring it on the card. secondaryCard.x is 100 + 16 + 4 = 120.
                        if (LocaleHelper.isRtlLayout()) {
                            primaryCard.x = x + paddingStart
                            badgeView.x = x + paddingStart + primaryCard.width / 2f - iconWidth / 2
                            secondaryCard.x = x + paddingStart + paddingEnd
                        } else {
                            primaryCard.x = x + paddingStart
                            badgeView.x = x + paddingStart + primaryCard.width / 2f - iconWidth / 2
                            secondaryCard.x = x + paddingStart + paddingEnd
                        }
                        // Puts the bottom of the content just above the target: for target y 500,
                        // content height 150, a 24 px badge and 5 dp as 10 px, container.y is 500
                        // - 150 - 34 = 316.
                        container.y = y - contentLayout.height - marginBottom
                    }

                    var startH = DisplayUtils.dpToPxWithContext(context, 18f).toFloat()
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouchEvent(event: MotionEvent?): Boolean {
                event!!
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.x
                    touchDownY = event.y
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // A release counts as a tap only when horizontal movement stays within the
                    // touch slop and there was no vertical movement at all.
                    val slideLengthX = abs(touchDownX - event.x)
                    val slideLengthY = abs(touchDownY - event.y)
                    if (slideLengthX <= touchSlop && slideLengthY <= 0f) {
                        for (targetMap in mMaskTargetMap!!) {
                        }
                    }
                }
                return true
            }
        }
        dataGuideView!!.setVCallGuideListener(object : VCallDataGuideView.DataGuideListener {
            // The listener is cast to DataGuideDialogCallback, so any other non-null type throws
            // ClassCastException. Order matters here. The dialog's own listener is told first.
            // Then the dialog's processor mask is removed and its reference cleared, so
            // onRestoreState will build a new processor. Then the dialog is dismissed, and finally
            // this view's mask is removed.
            override fun onGuideClicked() {
                if (mGuideStatusListener != null) {
                    (mGuideStatusListener as DataGuideDialogCallback?)!!.dialog.guideListener?.onGuideClicked()
                    val mDialog =
                        (mGuideStatusListener as DataGuideDialogCallback?)!!.dialog
                    if (mDialog?.guideProcessor != null) {
                        val processor = mDialog.guideProcessor
                        if (processor != null && processor.mIsShow) {
                            processor.removeMask()
                        }
                        mDialog.guideProcessor = null
                    }
                    mDialog?.dismiss()
                }
                removeMask()
            }
        })
        return dataGuideView!!
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
