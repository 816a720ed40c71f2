/*
 * Load callback for an IncomeFragment: both outcomes post a runnable to the fragment's uiHandler,
 * and on error the failure reason goes along with it.
 */
package app.adapter

import app.common.callback.ErrorResultListener
import app.handlers.TaskRunnable
import app.dialog.chat.IncomeFragment
import request5.PageRequest

class FraLoadCallback(val owner: IncomeFragment) : ErrorResultListener<Any> {

    override fun onSuccess(o: Any) {
        val pr = o as PageRequest.PageResult
        owner.uiHandler.post(FragmentRunnable(owner, 0))
    }

    override fun onError(code: Int, reason: String) {
        owner.uiHandler.post(TaskRunnable(owner, reason, 3))
    }

}
