/*
 * Switches the close view's visibility around its fade: a fade-out makes it GONE when it ends and
 * a fade-in makes it VISIBLE when it starts, so the view stays visible for the whole fade either
 * way.
 */
package app.banner4

import android.view.View
import android.view.animation.Animation

class SlideAnimationListener(val hiding: Boolean, val panel: FloatingBanner) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        if (!hiding) {
            val view = panel.closeView
            view?.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        if (hiding) {
            val view = panel.closeView
            view?.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
