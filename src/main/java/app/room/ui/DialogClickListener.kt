/*
 * Click handler for a GuardianDialog whose mode picks the action: 0 dismisses the dialog, and any
 * other value opens WebActivity on a URL built from the app's share URL and the current user's
 * nickname.
 */
package app.room.ui

import android.view.View
import app.launch.WebActivity
import app.net6.AppConfig
import app.recharge.GuardianDialog
import util.strings.StringDecoder
import app.net3.UserManager

class DialogClickListener(dialog: GuardianDialog, i: Int) : View.OnClickListener {
    val mode: Int
    val mDialog: GuardianDialog

    override fun onClick(v: View) {
        when (mode) {
            0 -> mDialog.dismiss()
            else -> {
                val context = mDialog.context
                StringDecoder.decode("", "")
                val host = AppConfig.getShareUrl().toString()
                // The share host is followed by a decoded fragment, the nickname and a second
                // fragment; this branch leaves the dialog open and passes an empty title.
                val shareUrl = host +
                        StringDecoder.decode("", "") +
                        UserManager.instance.getUser().nickname +
                        StringDecoder.decode("", "")
                WebActivity.startWithTitle(context, shareUrl, "")
            }
        }
    }

    init {
        this.mode = i
        this.mDialog = dialog
    }
}
