package app.rentebex

import app.handlers.ClickDispatcher
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.highlive.live.R
import com.lorbenix.lmviewcomponent.textview.LMTextView
import app.dispatch.ClickDispatcher3
import app.ui.dialog.SafeDialog
import app.util8.DisplayUtils
import app.widget5.BitmapSafeImageView

/**
 * The act's dialog shown when the user's score is below the reward picked in RewardDialog: a message, a button that
 * goes to earning score (ClickDispatcher 12, through the listener app.fight.DialogCallbackAdapter) and a close button
 * (ClickDispatcher3 14).
 */
class ConfirmDialog(context: Context, listener: DownloadDialog.Callback?) : SafeDialog(context) {

    var listener: DownloadDialog.Callback? = listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_act_confirm)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        if (window != null) {
            val params = window!!.attributes
            params.width = (DisplayUtils.getScreenWidth() * 0.8f).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window!!.setAttributes(params)
            window!!.setBackgroundDrawableResource(R.drawable.ffaaii)
        }
        findViewById<LMTextView>(R.id.act_confirm_message)!!.setText(R.string.act_score_not_enough)
        findViewById<LMTextView>(R.id.act_confirm_button)!!.setText(R.string.act_score_earn)
        findViewById<LMTextView>(R.id.act_confirm_button)!!.setOnClickListener(ClickDispatcher(this, 12))
        findViewById<BitmapSafeImageView>(R.id.act_confirm_close)!!.setOnClickListener(ClickDispatcher3(this, 14))
    }
}
