/*
 * A cancelable dialog whose window is sized to 80% of the screen width with wrapped height and a
 * drawable background, and which dismisses itself when either of two views in its layout is
 * clicked.
 */
package `in`

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.highlive.live.R
import com.lorbenix.lmviewcomponent.textview.LMTextView
import app.ui.dialog.SafeDialog
import app.util8.DisplayUtils
import app.widget5.BitmapSafeImageView

class CloseDialog(context: Context) : SafeDialog(context) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bbuuyy)
        setCancelable(true)
        // The back button still cancels, but a tap outside the window does not.
        setCanceledOnTouchOutside(false)
        if (window != null) {
            val window = window!!
            val layoutParams = window.attributes
            // On a 1080-pixel-wide screen this gives 864; toInt drops any fraction.
            layoutParams.width = (DisplayUtils.getScreenWidth() * 0.8f).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            getWindow()!!.attributes = layoutParams
            getWindow()!!.setBackgroundDrawableResource(R.drawable.ffaaii)
        }

        // Safe calls mean a layout without either id just leaves that view without a listener.
        findViewById<BitmapSafeImageView>(R.id.wwyy)?.setOnClickListener { dismiss() }
        findViewById<LMTextView>(R.id.wwee)?.setOnClickListener{
            dismiss()
        }
    }

}
