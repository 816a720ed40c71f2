/*
 * Finishes a hide animation for a badge controller. Whether the animation ends or is cancelled,
 * the anchor view is set to GONE and the presenter removes the chat items stored under who.
 */
package chatui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.valnelor.video.chat.presenter.act.ActPresenter

class HideAnimatorListener(val behavior:BadgeController,val who:String) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (behavior.anchor != null) {
            // GONE also removes the view from layout, not just from sight.
            behavior.anchor!!.visibility = View.GONE
        }
        if(behavior.settings!=null){
            (behavior.settings!! as ActPresenter).removeChatItemsByKey(who)
        }
    }

    /**
     * Cancel repeats the end-of-animation cleanup, so an interrupted hide still removes the view
     * and its items.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (behavior.anchor != null) {
            behavior.anchor!!.visibility = View.GONE
        }
        // The cast throws if settings is not an ActPresenter.
        if(behavior.settings!=null) {
            (behavior.settings!! as ActPresenter).removeChatItemsByKey(who)
        }
    }
}
