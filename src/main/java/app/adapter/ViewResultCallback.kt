/*
 * Forwards the outcome of a page request to RecordListActivity by posting work to its mainHandler.
 * The activity's updates then run on that handler's thread, not on the thread that delivers the
 * result.
 */
package app.adapter

import app.common.callback.ErrorResultListener
import app.dialog.chat.RecordListActivity
import app.handlers.TaskRunnable
import request5.PageRequest

class ViewResultCallback(val activity: RecordListActivity) : ErrorResultListener<PageRequest.PageResult> {
    override fun onError(code: Int, message: String) {
        // The error message is handed to the posted task unchanged.
        activity.mainHandler.post((TaskRunnable(activity, message, 4)))
    }

    override fun onSuccess(o: PageRequest.PageResult) {
        activity.mainHandler.post(RunnableDispatcher(activity, 1))
    }
}
