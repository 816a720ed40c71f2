package app.rentebex

import android.os.Handler
import android.os.Looper
import app.listener2.Callback

/**
 * The answer to the reward dialog's TokenRequest (app.handlers.ClickDispatcher, the dialog's action): the act item
 * that showed the dialog stops its loading, and on success the pack's entry in the act list is drawn again.
 */
class RewardRequestCallback(
    val controller: ItemDownloadManager,
    val item: ScoreRecord?,
    val promo: PromoPack?
) : Callback {

    override fun onResult(code: Int, result: Any?) {
        val handler = controller.handler ?: Handler(Looper.getMainLooper())
        handler.post {
            controller.currentItem?.setLoading(false)
            if (code == 1) {
                controller.refreshList(promo, false)
            }
        }
    }
}
