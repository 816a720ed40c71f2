/*
 * Holds a target, an argument and an int flag, and uses them to answer four unrelated callbacks.
 * Each override casts target and arg to the types it needs, so an instance works only for the
 * callback that matches what it was built with. A mismatch throws ClassCastException when that
 * callback fires.
 */
package app.callback5

import android.os.Looper
import app.legion.LegionDialogBuilder
import app.legion.request.PairActionRequest
import app.legion.ui.ItemClickHolder
import app.net3.ApiManager
import app.prefs.MmkvStore
import app.result.ResultNotifier
import com.app.highhalloween.HalloweenActiveDialog
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.hl.common.http.HttpManager
import com.hl.legion.viewmodel.LegionMembersViewModel
import com.hl.live.utils.classload.ImageUtils
import itemmodel.ItemInfo

class BoundCallback(
    val target: Any?, val arg: Any?, val flag: Int
) : ImageUtils.LoadCallback, SynchronizationGuard.CriticalSection<Any?>, LegionDialogBuilder.DismissCallback,
    ResultNotifier.DismissCallback {

    /**
     * Saves flag with its lowest bit forced on under key, whatever res is: flag 4 is stored as 5,
     * and flag 5 stays 5.
     */
    override fun onResult(res: Any?) {
        val store = target as MmkvStore
        val key = arg as String
        store.kv.putInt(key, flag or 1)
    }

    /**
     * Shows loading first and records the item as the selected member. It then sends a pair
     * request for the legion id and the item's uid, which is answered through the view model's
     * requestCallback.
     */
    override fun onConfirm() {
        val holder = target as ItemClickHolder
        val item = arg as ItemInfo
        holder.room.showLoading()
        val fragment = holder.room
        val model: LegionMembersViewModel = fragment.viewModel
        val legionId = fragment.legionId
        model.selectedMember.set(item)
        val request: ApiManager.BaseRequest = PairActionRequest(legionId, item.uid)
        request.callback = model.requestCallback
        HttpManager.getInstance().send(request)
    }

    override fun onLoaded(success: Boolean) {
        val dialog = target as HalloweenActiveDialog
        val url = arg as String
        val code = flag
        val tag = HalloweenActiveDialog.TAG
        // The image view is touched only on the main thread; any other thread posts an
        // ImageLoadTask with the same url, code and success to the dialog's handler.
        if (Looper.getMainLooper() === Looper.myLooper()) {
            val imageView = dialog.imageView
            if (success) {
                dialog.loadImage(imageView, url, null)
            } else {
                imageView.setImage("", code, null, false)
            }
        } else {
            dialog.handler.post(ImageLoadTask(dialog, url, code, success))
        }
    }

    override fun execute(): Any? {
        return Uploader.h(target as Uploader, arg as TransportContext, flag)
    }

}
