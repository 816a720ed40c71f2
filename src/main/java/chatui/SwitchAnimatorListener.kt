/*
 * Drives several views from one animator update listener, with type choosing how the target is
 * cast and updated. Types 0 to 5 each name one target class, and every other type is treated as a
 * FoldTextView. The wrong target for a type throws ClassCastException on the first frame.
 */
package chatui

import android.animation.ValueAnimator
import app.chat.sticker.StickerDragLayout
import app.gift.GradientRingView
import app.pet.ui.PetHintView
import app.widget4.WidthLimitedLayout
import app.widget5.FoldTextView
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment

class SwitchAnimatorListener(private val target:Any,private val type:Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            0->{
                target as BadgeController
                // Types 0, 1, 2, 5 and the default read the animated value as a Float, so their
                // animator must produce floats.
                val alpha = animation.animatedValue as Float
                if (target.badgeIcon != null) {
                    target.badgeIcon!!.alpha = alpha
                }
            }
            1->{
                target as NewUpLiveEndFragment
                val currentValue = animation.animatedValue as Float
                if (target!!.gradientView != null) {
                    target!!.gradientView!!.setProgress(currentValue)
                }
            }
            2->{
                target as GradientRingView
                target.progress = animation.animatedValue as Float
                target.invalidate()
            }
            3->{
                target as PetHintView
                target.label.alpha = 1.0f
                // The value is parsed from its text, so this type needs integer values; a float
                // such as 1.5 makes parseInt throw NumberFormatException.
                val i: Int = Integer.parseInt(animation.animatedValue.toString())
                target.label.setRii(i.toFloat())
            }
            4->{
                target as StickerDragLayout
                target.invalidate()
            }
            5->{
                target as WidthLimitedLayout
                // The animated fraction scales the extra space, for example 0.5 times 200 gives
                // 100. toInt truncates, and requestLayout applies the new width.
                target.contentWidth = ((animation.animatedValue as Float) * target.extraSpace).toInt()
                target.requestLayout()
            }
            else->{
                target as FoldTextView
                // The measured text width is scaled the same way, so an animation from 0 to 1
                // unfolds the text to its full width.
                target.childWidth = ((animation.animatedValue as Float) * target.measuredTextWidth).toInt()
                target.requestLayout()
            }
        }

    }
}
