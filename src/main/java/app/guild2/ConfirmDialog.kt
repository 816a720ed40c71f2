/*
 * A confirmation dialog that wires two buttons to click dispatchers and sizes its window to its
 * content. The layout is inflated in onCreate, so the buttons and window sizing exist only once
 * the dialog is first shown. The two listener fields are exposed to Java callers as plain fields.
 */
package app.guild2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import app.banner4.ClickDispatcher
import `in`.DispatchClickListener
import app.ui.dialog.SafeDialog
import com.highlive.live.R

class ConfirmDialog(context: Context) : SafeDialog(context, R.style.aaeezz) {

    public companion object {
        const val TYPE_ID_NPS_EMPTY_REASON = 0
    }

    @JvmField
    var cancelListener: DialogInterface.OnClickListener? = null
    @JvmField
    var confirmListener: DialogInterface.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aaiicc)
        // The two buttons use different dispatcher classes with codes 2 and 7, which tell the
        // shared dispatchers which action this dialog's click maps to.
        findViewById<Button>(R.id.ccmmss)?.setOnClickListener(DispatchClickListener(this,2))
        findViewById<Button>(R.id.ccmmrr)?.setOnClickListener(ClickDispatcher(this,7))
        // The non-null assertion throws if the dialog has no window.
        val window = window!!
        val attr = window.attributes
        attr.width = WindowManager.LayoutParams.WRAP_CONTENT
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Reassigning the attributes makes the window apply the changed size; editing the returned
        // params alone does not.
        window.attributes = attr
    }
}
