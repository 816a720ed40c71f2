/*
 * A message dialog that shows the text in message and closes from a single control. The text is
 * read only in onCreate, which runs on the first show, so message must be set before showing;
 * later changes are not displayed. The window is then sized to wrap its content, skipping the step
 * if there is no window.
 */
package app.guild2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.ui.dialog.SafeDialog
import chat.ui2.ClickDispatcher
import com.highlive.live.R

class TipDialog(context: Context) : SafeDialog(context, R.style.aaeezz),View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    @JvmField
    var message: String = ""

    companion object {
        const val TYPE_ID_TIPS_HARRASS = 0
    }

    override fun onShow(dialogInterface: DialogInterface) {

    }

    /**
     * Any click routed here closes the dialog; the view is not inspected.
     */
    override fun onClick(view: View) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.aaiiee)
        findViewById<TextView>(R.id.ccmmyy)?.setText(message)
        // Code 8 tells the shared dispatcher which action this click maps to.
        findViewById<View>(R.id.ccmmuu)?.setOnClickListener(ClickDispatcher(this,8))

        // Each step is guarded so a dialog without a window leaves its layout unchanged instead of
        // throwing.
        val window = window
        var attr: WindowManager.LayoutParams? = null
        if (window != null) {
            attr = window.attributes
        }
        if (attr != null) {
            attr.width = WindowManager.LayoutParams.WRAP_CONTENT
        }
        if (attr != null) {
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Reassigning applies the new size; when window is null the safe call skips it.
        window?.attributes = attr
    }
}
