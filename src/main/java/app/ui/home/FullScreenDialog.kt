/*
 * Dialog that sets a given layout, stretches its window to the full width, and then hands itself
 * to callback so the caller can bind views.
 */
package app.ui.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import app.ui.dialog.SafeDialog
import util.strings.StringDecoder
import com.highlive.live.R

class FullScreenDialog constructor(
    context: Context, @LayoutRes private val layoutRes: Int,
    private val callback: Function1<Dialog, Unit>
) :
    SafeDialog(context, R.style.aaeegg) {

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)

        // Writing params back through window.attributes is what makes the window apply the new
        // width. The height is left unchanged.
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params

        // Runs after setContentView, so the callback can find views in the layout.
        callback.invoke(this)
    }

}
