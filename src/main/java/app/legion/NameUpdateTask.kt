/*
 * Runnable that finishes a legion rename attempt. When action is 1, it applies the new name to the
 * current legion, saves a hex digest of the name for the current user, and closes the dialog. For
 * any other action, it hides the progress bar, re-enables the image view, and shows result as an
 * error if it is a String.
 */
package app.legion

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import app.AppRuntime
import app.settings3.PrefsStore
import app.net3.AppConfig
import app.ui.dialog.SafeDialog
import app.util8.DigestUtil
import app.widget5.LabelImageView

class NameUpdateTask constructor(
    private val action: Int,
    private val legionName: String,
    private val dialog: SafeDialog,
    private val progressBar: ProgressBar,
    private val imageView: LabelImageView?,
    private val result: Any?,
    private val context: Context
) : Runnable {

    override fun run() {
        if (action == 1) {
            LegionManager.currentLegion?.name = legionName
            // Only a hex digest of the name is stored, not the name itself.
            PrefsStore.getInstance(AppRuntime.getContext()).saveLegionName(AppConfig.getUserId(), DigestUtil.hashHex(legionName))
            dialog.dismiss()
        } else {
            progressBar.visibility = View.GONE
            // imageView must be non-null on this branch, or !! throws.
            imageView!!.setClickable(true)
            if (result is String) {
                ErrorToaster.showMessage(context, result)
            }
        }
    }
}
