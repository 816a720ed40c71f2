/*
 * Runs once to show the new-user gift guide. It stops if the owner is destroyed; otherwise it
 * switches the owner to mode 1, hides overlays and marks any current product verified. It then
 * builds a mask view wired to the owner's playback notifier, guide state and activity, and shows
 * it.
 */
package app.fragment

import android.app.Activity
import app.chat.send.ErrorHandler
import util.strings.StringDecoder
import com.highlive.live.R
import com.valnelor.video.chat.guide.GuideState2
import com.valnelor.video.chat.guide.NewUserSendGiftGuideMaskView

class GiftGuideShower(val owner: ErrorHandler, delay: Int) : Runnable {
    override fun run() {
        if (owner.destroyed) return

        val product = owner.product
        owner.setMode(1)
        owner.hideOverlays()
        if (product != null) {
            product.verified = true
        }

        val mask = NewUserSendGiftGuideMaskView(owner.activityContext, null, 0)
        val playbackNotifier = owner.playbackNotifier
        mask.playbackNotifier = playbackNotifier
        playbackNotifier.addObserver(mask.observer)

        mask.owner = owner
        mask.guideState = owner.guideManager
        // Throws ClassCastException unless the owner's context is an Activity.
        mask.activity = owner.activityContext as Activity
        mask.targetViewId = R.id.aaccjj
        val guideMode = GuideState2.mode
        val guideKey = StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        mask.guideKey = guideKey
        mask.show()
    }
}
