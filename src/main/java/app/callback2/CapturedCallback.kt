/*
 * Routes several kinds of asynchronous results through one class that holds three untyped captured
 * values. Each callback method casts those same three fields to the types its own caller supplies,
 * so an instance works only for the callback it was built for. onResult compares a cached response
 * with a fresh one and rewrites or deletes the cache file. onChecked sets an item's state under a
 * shared lock and notifies observers. onImageChecked sizes and loads a dialog's result image, and
 * hands the work to the dialog's handler when called off the main thread.
 */
package app.callback2

import android.os.Looper
import android.text.TextUtils
import androidx.core.util.Pair
import app.AppRuntime
import app.model3.ResponseData
import app.net3.ItemDetail
import app.net3.UserManager
import app.util8.DisplayUtils
import app.vcall.VCallSessionHelper
import app.nortalio.NortaLioDispatchTask
import com.hl.live.utils.classload.ImageUtils
import com.hl.user.dialog.UserHideStatusDialog
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialog
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialogImageListener
import eventbus.Callback
import model.ActionItem
import util.strings.StringDecoder
import app.state.StateChecker

class CapturedCallback(
        val capturedA: Any?,
        val capturedB: Any?,
        val capturedC: Any?
) :
        Callback<ResponseData?>,
        StateChecker.Callback,
        ImageUtils.ImageCheckCallback,
    UserHideStatusDialog.HideStatusCallback
{
    override fun onResult(success: Boolean, cacheObj: ResponseData?) {
        val cacheObject = capturedA as ResponseData?
        val helper = capturedB as VCallSessionHelper
        val cacheKey = capturedC as String
        val result = cacheObj
        // With no cached object the method returns at once, so the cache file is neither written
        // nor deleted.
        if (cacheObject == null) {
            StringDecoder.decode("", "")
            return
        }
        // A 404 code deletes the cache file only for a logged-in user, then returns without
        // writing.
        if (cacheObject.code == 404) {
            StringDecoder.decode("", "")
            if (UserManager.instance.isLoggedIn) {
                StringDecoder.decode("", "")
                helper.deleteCacheFile(AppRuntime.application)
            }
            return
        }
        // The file is rewritten unless the fresh result has the same title and a timestamp not
        // older than the cached one. For example, with equal titles, result 10 against cached 8
        // skips the write, while result 7 writes.
        if (result == null) {
            helper.writeCacheFile(cacheKey)
        } else if (TextUtils.equals(result.title, cacheObject.title) &&
                        result.timestamp >= cacheObject.timestamp
        ) {
            StringDecoder.decode("", "")
        } else {
            helper.writeCacheFile(cacheKey)
        }
    }

    override fun onChecked(success: Boolean) {
        val hub = capturedA as SubscriptionHub
        val oldState = capturedB as Pair<*, *>
        val targetPair = capturedC as Pair<*, *>
        // The hub singleton is the lock, so the state change and the notification run as one step
        // for every caller that locks it.
        synchronized(SubscriptionHub.Holder.INSTANCE) {
            if (success) {
                (oldState.second as ActionItem).state = 2
            } else {
                (oldState.second as ActionItem).state = 0
            }
            // Observers hear about the rule only when updateState reports a change.
            if (hub.updateState(targetPair.first as Rule)) {
                hub.notifyObservers(targetPair.first as Rule)
            }
        }
    }

    override fun onImageChecked(success: Boolean) {
        val dialog = capturedA as NortaLioEndDialog
        val dataThumbnailUrl = capturedB as String
        val gameData = capturedC as ItemDetail
        val intent = NortaLioEndDialog.ARG_GAME_DATA
        // View changes happen only on the main thread; from any other thread a task carrying the
        // same values is posted to the dialog's handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (success) {
                dialog.resultImageView.layoutParams.width = DisplayUtils.dpToPx(275f)
                dialog.resultImageView.layoutParams.height = DisplayUtils.dpToPx(192f)
            }
            val iv = dialog.resultImageView
            val resId = gameData.url
            // Success loads the thumbnail at 275 by 192 dp with a listener, while failure loads
            // the item's url with no listener.
            if (success) {
                iv.loadImageFromString(
                        dataThumbnailUrl,
                        0,
                        NortaLioEndDialogImageListener(dialog),
                        false
                )
            } else {
                iv.loadImageFromString(resId, 0, null, false)
            }
        } else {
            dialog.mainHandler7.post(NortaLioDispatchTask(dialog, success, dataThumbnailUrl, gameData, 0))
        }
    }
}
