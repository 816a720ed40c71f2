/*
 * A cancelable dialog that shows an optional title and message, uses the same 80%-width window
 * setup as the close dialog, and dismisses itself when its close image, title or message is
 * clicked. Each setter stores its value and writes it to the view only when it is non-empty, and
 * onCreate passes both stored values through the setters again once the layout exists, so values
 * set before creation still appear.
 */
package `in`

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.highlive.live.R
import com.lorbenix.lmviewcomponent.textview.LMTextView
import app.ui.dialog.SafeDialog
import app.util8.DisplayUtils
import app.widget5.BitmapSafeImageView

class MessageDialog(context: Context)  : SafeDialog(context) {

    private var title: String? = null

    fun setTitle(title:String?) {
        this.title = title
        // A null or empty title leaves whatever text the view already has.
        if (!TextUtils.isEmpty(title)) {
            (findViewById<View>(R.id.wwrr) as LMTextView?)?.text = title
        }
    }

    private var message: CharSequence? = null

    fun setMessage(message:CharSequence?) {
        this.message = message
        // As with the title, an empty or null message keeps the view's current text.
        if (!TextUtils.isEmpty(message)) {
            (findViewById<View>(R.id.wwss) as LMTextView?)?.text = message
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bbuuxx)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        if (window != null) {
            val window = window!!
            val layoutParams = window.attributes
            layoutParams.width = (DisplayUtils.getScreenWidth() * 0.8f).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            getWindow()!!.attributes = layoutParams
            getWindow()!!.setBackgroundDrawableResource(R.drawable.ffaaii)
        }
        // Applies the values stored before the content view existed, now that the views can be
        // found.
        setTitle(title)
        setMessage(message)
        findViewById<BitmapSafeImageView>(R.id.wwyy)?.setOnClickListener { dismiss() }
        findViewById<LMTextView>(R.id.wwrr)?.setOnClickListener{
            dismiss()
        }
        findViewById<LMTextView>(R.id.wwss)?.setOnClickListener{
            dismiss()
        }
    }

    var listener: Listener? = null

    interface Listener
}
