/*
 * Handles taps on RewardDialog views: mode 0 closes the dialog, and any other mode, when a
 * callback is set, reaches the live fragment through that callback and calls
 * isTypeSupported(1001).
 */
package app.rentebex

import android.view.View
import app.fight.ActDialogHandler

class DialogClickListener(val dialog: RewardDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                if (dialog.callback != null) {
                    // The cast throws ClassCastException if the callback is any other Callback
                    // implementation.
                    val c: ActDialogHandler.RewardCallback = dialog.callback as ActDialogHandler.RewardCallback
                    val i = 1001
                    c.outer.parent.liveFragment.isTypeSupported(i)
                }
            }
        }
    }

}
