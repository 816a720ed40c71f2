/*
 * Watches every frame the animated drawable draws and ends playback once the drawable reports no
 * timing for a next frame. The stop goes through the owning LiveAnimView.
 */
package animation

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.frame.FrameScheduler
import app.gift.anim.LookupUtil

class AnimationDrawListener(private val owner: LiveAnimView) : AnimatedDrawable2.DrawListener {

    override fun onDraw(
        animatedDrawable: AnimatedDrawable2,
        frameScheduler: FrameScheduler,
        frameNumber: Int,
        frameDrawn: Boolean,
        animationRunning: Boolean,
        startTimeMs: Long,
        animationTimeMs: Long,
        lastFrameTimeMs: Long,
        renderStartMs: Long,
        renderEndMs: Long,
        nextFrameRenderStartMs: Long,
        nextFrameScheduledMs: Long,
    ) {
        // no next frame timing: stop the animation
        if (nextFrameRenderStartMs == -1L || nextFrameScheduledMs == -1L) {
            owner.log(LookupUtil.lookup("", ""))
            // A -1 in either next-frame value means no further frame is planned. The stop is
            // handed to runOnMainThread so that it reaches the view's controller on the main
            // looper, whichever thread draws.
            owner.runOnMainThread {
                owner.stopAnimation()
            }
        }
    }
}
