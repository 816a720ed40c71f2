/*
 * Draws a step of a guide overlay: a mask with a highlighted rectangle, and a hint child placed
 * beside that rectangle. onLayout works out the rectangle, stores it in rectF and moves the child.
 * draw uses rectF to have the owning mask view paint the mask with the given offsets. onTouchEvent
 * uses rectF to let touches inside the rectangle go unconsumed. rectF stays null until a layout
 * pass sets it, and while it is null the view draws and handles touches like its parent class.
 */
package com.valnelor.video.chat.guide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import com.valnelor.video.chat.guide.NewUserSendGiftGuideMaskView.GuideType
import app.util8.DisplayUtils

class MaskGuideView(private val maskView: NewUserSendGiftGuideMaskView, context: Context) : NewUserSendGiftGuideView(context) {
    var width: Float = 0.toFloat()
    var height: Float = 0.toFloat()

    var rectF: RectF? = null
    var childView: android.view.View? = null

    var targetLeft: Float = 0.toFloat()
    var targetTop: Float = 0.toFloat()
    var targetRight: Float = 0.toFloat()
    var targetBottom: Float = 0.toFloat()

    public override fun draw(canvas: Canvas) {
        // This runs on every draw pass, so showStep(1) is called each time the dialog exists and
        // is not showing.
        if (maskView.dialog != null && !maskView.dialog!!.isShowing) {
            maskView.showStep(1)
        }
        if (rectF != null) {
            if (maskView.guideType == GuideType.TOP) {
                // super.draw goes in as a callback, so the view's own content is drawn from inside
                // the mask view's drawMask.
                maskView.drawMask(canvas, rectF!!, maskView.topOffsetX, maskView.topOffsetY) { super.draw(canvas) }
            } else if (maskView.guideType == GuideType.BOTTOM) {
                maskView.drawMask(canvas, rectF!!, maskView.bottomOffsetX, maskView.bottomOffsetY) { super.draw(canvas) }
            }
        } else {
            // Before layout has produced a rectangle, the view draws normally with no mask.
            super.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        width = measuredWidth.toFloat()
        height = measuredHeight.toFloat()

        if (maskView.guideType == GuideType.TOP) {
            childView = guideView1
            // Example: width 1080 gives targetLeft 270, and with targetWidth 200 and targetGap 20,
            // targetRight is 490.
            targetLeft = width / 4
            targetTop = maskView.targetOnScreenY.toFloat()
            targetRight = targetLeft + maskView.targetWidth + maskView.targetGap
            targetBottom = targetTop + maskView.targetHeight
            // The existing RectF is updated in place rather than replaced on each layout pass.
            if (rectF == null) {
                rectF = RectF(targetLeft, targetTop, targetRight, targetBottom)
            } else {
                rectF!!.set(targetLeft, targetTop, targetRight, targetBottom)
            }
        } else if (maskView.guideType == GuideType.BOTTOM) {
            childView = guideView2
            // The BOTTOM rectangle is taken from the mask view, not computed here.
            rectF = maskView.guideRect
        }

        if (rectF != null && childView != null) {
            if (maskView.guideType == GuideType.TOP) {
                childView!!.translationX = rectF!!.left
                // The child's bottom edge sits 4dp above the rectangle's top. For example, top 600
                // and child height 120 put it at 480 minus 4dp.
                childView!!.translationY = rectF!!.top - childView!!.measuredHeight - DisplayUtils.dpToPx(4f)
            } else if (maskView.guideType == GuideType.BOTTOM) {
                // The BOTTOM case moves the child only vertically and keeps its laid-out
                // horizontal position.
                childView!!.translationY = rectF!!.top - childView!!.measuredHeight - DisplayUtils.dpToPx(4f)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (rectF != null) {
            // Raw screen coordinates are used. A null event counts as (0,0). Y is shifted by
            // touchOffsetY before it is compared with the rectangle.
            val eventX = event?.rawX ?: 0f
            val eventY = (event?.rawY ?: 0f) - maskView.touchOffsetY

            // The hit area is shrunk by 1dp on each side, so a touch exactly on the border counts
            // as outside.
            val left = rectF!!.left + maskView.dpToPx(1f)
            val top = rectF!!.top + maskView.dpToPx(1f)
            val right = rectF!!.right - maskView.dpToPx(1f)
            val bottom = rectF!!.bottom - maskView.dpToPx(1f)

            // Touches inside the highlighted area are not consumed
            if (!(eventY < top || eventY > bottom || eventX < left || eventX > right)) {
                return false
            }
        }

        // Touches outside the rectangle, or any touch when there is no rectangle, go to the parent
        // handler.
        return super.onTouchEvent(event)
    }
}
