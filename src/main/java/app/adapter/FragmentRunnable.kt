/*
 * Runs a follow-up step on an IncomeFragment, chosen by taskType. For any non-zero type on a
 * fragment that is still attached, it shows a toast, hides the loading indicator, clears the
 * follower flag on the fragment's info, rebinds the views with that info and then asks the
 * fragment to load its data again.
 */
package app.adapter

import app.AppRuntime
import app.dialog.chat.IncomeFragment
import app.util8.ToastCompat
import com.highlive.live.R
import util.strings.StringDecoder

class FragmentRunnable(val target: IncomeFragment, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                if (target.isAdded) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }
            else -> {
                // The isAdded check skips all work if the fragment was detached before this
                // runnable ran, so no toast, view or data access happens on it.
                if (target.isAdded) {
                    val application = AppRuntime.application
                    ToastCompat.showResToast(application, R.string.bbttdd, (0))
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    target.dismissLoading()
                    val mOrder = target.info
                    // info may be null; the safe call leaves it null, and bindData still receives
                    // that null.
                    mOrder?.isFollower = (false)
                    IncomeFragment.bindData(target, mOrder)
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    target.loadData()
                }
            }
        }
    }
}
