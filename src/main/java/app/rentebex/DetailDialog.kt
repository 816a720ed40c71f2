/*
 * Shows a cancelable dialog, 80% of the screen wide, that displays the detail title and content of
 * a UserInfo2. Two of its views get external click handlers, and each handler receives this dialog
 * together with a fixed action code.
 */
package app.rentebex

import app.handlers.ClickDispatcher
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import com.highlive.live.R
import com.lorbenix.lmviewcomponent.textview.LMTextView
import app.dialog6.DialogClickHandler
import app.ui.dialog.SafeDialog
import app.util8.DisplayUtils
import app.widget5.BitmapSafeImageView

class DetailDialog(info: UserInfo2?, context: Context, callback: Callback?) :SafeDialog (context){

    var info: UserInfo2? = info
    var callback: Callback? = callback

    companion object{
        const val DEFAULT_FLAG = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bbmmcc)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Width is 80% of the screen, e.g. 1080 px gives 864 px; the height wraps the content.
        if (window != null) {
            val params = window!!.attributes
            params.width = (DisplayUtils.getScreenWidth() * 0.8f).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window!!.setAttributes(params)
            window!!.setBackgroundDrawableResource(R.drawable.ffaaii)
        }
        // Without info, both text views keep whatever the layout defines.
        if (info != null) {
             findViewById<LMTextView>(R.id.iiyyyy)!!.text = info!!.detailTitle
             findViewById<LMTextView>(R.id.iiiihh)!!.text = info!!.detailContent
        }
        // Codes 11 and 13 tell the shared handlers which control of this dialog was tapped.
        findViewById<BitmapSafeImageView>(R.id.wwyy)!!.setOnClickListener(ClickDispatcher(this, 11))
        findViewById<Button>(R.id.iicctt)!!.setOnClickListener(DialogClickHandler(this, 13))
    }

    interface Callback {

    }
}
