/*
 * Sets up a dialog when invoked: touching outside cancels it, the wwhh image and btnCancel get
 * their own handlers, and wwii gets a mode-0 ClickHandler that sends the request for content.
 */
package app.dialog6

import android.app.Dialog
import android.widget.TextView
import app.dialog.fragment.FollowListFragment
import app.handlers.ClickDispatcher
import app.widget5.BitmapSafeImageView
import com.highlive.live.R
import com.lorbenix.lmviewcomponent.textview.LMTextView

class DialogInitLambda(
    val fragment: FollowListFragment,
    val content: String
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(true)
        // Each lookup uses !!, so a layout missing any of these ids throws NullPointerException
        // during setup.
        dialog.findViewById<BitmapSafeImageView>(R.id.wwhh)!!.setOnClickListener(ClickDispatcher(dialog, 2))
        dialog.findViewById<LMTextView>(R.id.btnCancel)!!.setOnClickListener(DialogClickHandler(dialog, 0))
        val followContent = fragment
        val content = content
        val confirmView: TextView = dialog.findViewById<LMTextView>(R.id.wwii)!!
        confirmView.setOnClickListener(ClickHandler(followContent, content, dialog, 0))
    }
}
