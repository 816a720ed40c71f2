/*
 * Handles room callback results posted by RoomEventListener. It ignores any type other than 1, and
 * ignores everything once the activity is gone. A ParsedResult fills the gift entry view's ids and
 * binds the gift using a flag from comparing the token locale against a decoded string. A
 * TokenResult is stored in the user config, and on success an image is preloaded and the
 * first-charge dialog shown. After that, either the guide is marked shown or the gift view is
 * filled and room info is applied.
 */
package app.live.room

import com.hl.live.utils.classload.ImageUtils
import app.dialog5.GiftEntryView
import app.net3.UserManager
import app.request8.ParsingRequest
import app.request8.TokenRequest
import util.strings.StringDecoder

class RoomEventRunnable(@JvmField val listener: RoomEventListener, type: Int, data: Any?) : Runnable {
    @JvmField
    val type: Int
    @JvmField
    val data: Any?
    override fun run() {
        if (!listener.owner.isActivityAlive) {
            return
        }
        if (type == 1) {
            if (data is ParsingRequest.ParsedResult) {
                val parsedResult = data
                val bottomDialog: GiftEntryView? = listener.owner.giftEntryView
                // Without a gift entry view, the parsed result is dropped entirely, including the
                // first-charge dialog.
                if (bottomDialog != null) {
                    val liveId: String? = listener.owner.getRoomTitle()
                    val roomId: String? = listener.owner.getTitle()
                    bottomDialog.liveId = liveId
                    bottomDialog.roomId = roomId
                    // True only when the presenter type is exactly 9.
                    val videoType = listener.owner.getPresenterType() == 9
                    val tokenResult = parsedResult.result
                    if (tokenResult != null) {
                        val locale = tokenResult.locale
                        // The dialog and gift binding use the same locale comparison. A match
                        // binds with 1, otherwise with 0.
                        LiveRoomFragment3.showFirstChargeDialog(
                            listener.owner,
                            StringDecoder.decode("", "").equals(locale, ignoreCase = true)
                        )
                        listener.owner.giftEntryView.bindGift(
                            if (StringDecoder.decode("", "").equals(locale, ignoreCase = true)) 1 else 0,
                            parsedResult.result,
                            false,
                            videoType
                        )
                    }
                }
            } else if (data is TokenRequest.TokenResult) {
                val tokenResult = data.result
                // The state is stored even when the result is null. Success is checked only
                // afterwards.
                UserManager.instance.config.setState(tokenResult)
                if (tokenResult != null && UserManager.instance.config.isSuccess) {
                    ImageUtils.preloadImage(
                        StringDecoder.decode("", ""),
                        -1, -1,
                        null
                    )
                    val isEnabled =
                        StringDecoder.decode("", "").equals(tokenResult!!.locale, ignoreCase = true)
                    LiveRoomFragment3.showFirstChargeDialog(listener.owner, isEnabled)
                    if (!listener.guideEnabled) {
                        val guideController = listener.owner.guideController
                        if (guideController != null) {
                            // compareAndSet flips shownFlag only from false to true, so repeated
                            // results leave it true.
                            guideController.shownFlag.compareAndSet(false, true)
                        }
                    } else {
                        val bottomDialog: GiftEntryView? = listener.owner.giftEntryView
                        if (bottomDialog != null) {
                            val liveId: String? = listener.owner.getRoomTitle()
                            val roomId: String? = listener.owner.getTitle()
                            bottomDialog.liveId = liveId
                            bottomDialog.roomId = roomId
                        }
                        // This runs even with no gift entry view, unlike the parsed-result branch.
                        LiveRoomFragment3.applyRoomInfo3(
                            listener.owner,
                            listener.overlayEnabled,
                            tokenResult,
                            10000,
                            2
                        )
                    }
                }
            }
        }
    }

    init {
        this.type = type
        this.data = data
    }
}
