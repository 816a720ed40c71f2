/*
 * Shows a message in a dialog built from a fixed layout. createDialog sets up the builder, and
 * onCreate2 binds the close and OK views to click dispatchers and fills the content view with the
 * message placed in a formatted string resource.
 */
package app.recharge

import android.content.Context
import android.widget.TextView
import app.banner4.ClickDispatcher
import `in`.DispatchClickListener
import com.highlive.live.R
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.LMDialogProxy
import util.strings.StringDecoder
import app.assets.ResourceHelper
import app.widget5.BitmapSafeImageView

class MessageDialog(context: Context, private val message: String) : LMDialogProxy(context) {

    override fun createDialog(context: Context): BaseDialog {
        val builder = BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<*>>(context)
        builder.tag = StringDecoder.decode("", "")
        builder.setContentLayout(R.layout.bbaall)
        // There is no setCancelable call, so cancelability is whatever the builder gives by
        // default.
        builder.style = 23
        return builder.build()
    }

    override fun onCreate2() {
        val cColse = findViewById2<BitmapSafeImageView>(R.id.wwhh)
        val vOk = findViewById2<TextView>(R.id.wwkk)
        val tvContent = findViewById2<TextView>(R.id.hhwwjj)
        // Close and OK use different dispatcher classes, each given this dialog and its own code,
        // 20 or 23.
        cColse.setOnClickListener(DispatchClickListener(this, 20))
        vOk.setOnClickListener(ClickDispatcher(this, 23))
        tvContent.text =
            ResourceHelper.getInstance().getFormattedString(R.string.jjoo, message)
    }
}
