/*
 * Configures a dialog from its public text fields when it is created. The window is sized to 80%
 * of the screen width with wrapped height, and the title and message go into their text views.
 * Button captions replace the layout's text only when given, and the message view is removed from
 * layout when there is no message. Three views get click handlers built with this dialog and a
 * numeric code, while confirm and cancel callbacks are declared in a nested listener interface.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import app.dispatch.ClickDispatcher3
import app.dialog6.DialogClickHandler
import app.handlers.ClickDispatcher
import app.ui.dialog.SafeDialog
import app.util8.DisplayUtils
import app.widget5.BitmapSafeImageView
import com.highlive.live.R
import com.lorbenix.lmviewcomponent.textview.LMTextView

class CustomDialog(context: Context) : SafeDialog(context) {

    /**
     * These fields are read only inside onCreate, so assign them before the dialog is first shown;
     * later changes do not update the views.
     */
    @JvmField
    var title: String? = null
    @JvmField
    var message: String? = null
    @JvmField
    var positiveText: String? = null
    @JvmField
    var negativeText: String? = null
    @JvmField
    var listener: DialogListener? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kkkk)

        setCancelable(true)

        // The back press still cancels because of setCancelable(true) above, but touches outside
        // the window do not.
        this.setCanceledOnTouchOutside(false)

        // set the dialog window's attributes
        if (window != null) {
            val params = window!!.attributes

            // For a 1080-pixel-wide screen this gives 864 pixels; toInt truncates any fraction of
            // the float product.
            params.width = (DisplayUtils.getScreenWidth() * 0.8f).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT

            window!!.attributes = params
            window!!.setBackgroundDrawableResource(R.drawable.ffaaii)
        }

        val titleText = this.title
        val displayTitle = findViewById<LMTextView>(R.id.iiyyyy)
        if (displayTitle != null) {
            displayTitle.setText(titleText)
        }

        val messageText = this.message
        val displayMessage = findViewById<LMTextView>(R.id.iiiihh)
        if (displayMessage != null) {
            displayMessage.setText(messageText)
        }

        // GONE rather than INVISIBLE, so a null or empty message takes no space in the layout.
        if (TextUtils.isEmpty(messageText)) {
            val messageTextView = findViewById<LMTextView>(R.id.iiiihh)
            if (messageTextView != null) {
                messageTextView.setVisibility(View.GONE)
            }
        }

        val negativeBtnText = this.negativeText
        // A null or empty caption leaves whatever text the layout already gives the button.
        if (!TextUtils.isEmpty(negativeBtnText)) {
            val negativeBtnView = findViewById<LMTextView>(R.id.xxxx)
            if (negativeBtnView != null) {
                negativeBtnView.setText(negativeBtnText)
            }
        }

        val positiveBtnText = this.positiveText
        if (!TextUtils.isEmpty(positiveBtnText)) {
            val positiveBtnView = findViewById<LMTextView>(R.id.wwxx)
            if (positiveBtnView != null) {
                positiveBtnView.setText(positiveBtnText)
            }
        }

        // These three views must be in the layout; each lookup uses !! and throws if the view is
        // absent.
        findViewById<BitmapSafeImageView>(R.id.wwyy)!!.setOnClickListener(ClickDispatcher3(this, 8))

        findViewById<LMTextView>(R.id.wwxx)!!.setOnClickListener(
                ClickDispatcher(this, 10))

        findViewById<LMTextView>(R.id.xxxx)!!.setOnClickListener(
                DialogClickHandler(this, 7))

    }

    interface DialogListener {
        fun onConfirm(dialog : Dialog)
        fun onCancel(dialog: Dialog)
    }

    companion object {

        @JvmField
        val DEFAULT_THEME = 0
    }

}
