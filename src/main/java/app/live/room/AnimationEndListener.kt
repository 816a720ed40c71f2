/*
 * Drives an image animation for LiveRoomFragment2. Each repeat decrements owner.frameCounter and
 * shows one of three drawables for the counts 1 to 3. On end it hides the image and posts
 * DelayedHideRunnable after 5 seconds. It then either shows the new-host guide mask or runs the
 * owner's normal content setup, and in both cases reports an event count.
 */
package app.live.room

import android.animation.Animator
import android.view.View
import app.AppRuntime
import com.highlive.live.R
import com.valnelor.video.chat.guide.GuideState
import com.valnelor.video.chat.guide.NewHostGuideMaskCallback
import com.valnelor.video.chat.guide.NewHostGuideMaskView
import context.ConfigManager
import java.util.Objects
import app.net3.UserManager
import app.preview.gl.AppHelper
import util.strings.StringDecoder
import app.util2.EventCounter

class AnimationEndListener(
    owner: LiveRoomFragment2,
    @JvmField val enabled: Boolean
) : Animator.AnimatorListener {
    @JvmField
    val owner: LiveRoomFragment2

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        owner.animatedImage.visibility = View.GONE
        owner.uiHandler10!!.postDelayed(DelayedHideRunnable(this), 5000L)
        // The guide appears only when all of these hold: isFinishing2 is true, the owner is not
        // muted, linking or broadcasting, KEY_SHOWN is still false, and the user's guideStatus is
        // 1.
        if (owner.isFinishing2 && !owner.isMuted && !owner.isInLinkState && !owner.isBroadcasting && !ConfigManager.getInstance()
                .getBoolean(ConfigManager.KEY_SHOWN, false)
            && UserManager.instance.user.guideStatus == 1
        ) {
            // The GuideState singleton and its mask view are created lazily and reused on later
            // ends.
            if (GuideState.instance == null) {
                GuideState.instance = GuideState()
            }
            val guideState = GuideState.instance!!
            val activity = owner.hostActivity
            if (guideState.maskView == null) {
                guideState.maskView = NewHostGuideMaskView(activity, null, 0)
            }
            guideState.maskView!!.setGuideStatusListener(NewHostGuideMaskCallback(guideState))
            val maskView = guideState.maskView!!
            maskView.attachActivity(activity)
            maskView.setTargetViewId(R.id.aaccjj)
            maskView.setGuideContent(GuideState.guideContent)
            maskView.show()
            Objects.requireNonNull(ConfigManager.getInstance())
            // Storing KEY_SHOWN as true makes the condition above fail on later ends, as long as
            // the preference reads back true.
            AppHelper.putBooleanPref(ConfigManager.KEY_SHOWN, true)
            guideState.callback = LiveStateCallback(owner)
        } else {
            // Without the guide, content setup, delayed tasks and the room refresh run in this
            // order.
            owner.initContentView(owner.contentView)
            owner.scheduleDelayedTasks()
            owner.refreshRoomState()
        }
        EventCounter.getInstance(AppRuntime.application.applicationContext).reportAtCount(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1L
        )
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {
        // Example: frameCounter 4 becomes 3 and shows ccrrjj. Counts outside 1 to 3 leave the
        // image unchanged.
        owner!!.frameCounter = owner!!.frameCounter - 1
        when (owner!!.frameCounter) {
            1 -> owner!!.animatedImage.setImageResource(R.drawable.ccrrhh)
            2 -> owner!!.animatedImage.setImageResource(R.drawable.ccrrii)
            3 -> owner!!.animatedImage.setImageResource(R.drawable.ccrrjj)
        }
    }

    init {
        this.owner = owner
    }
}
