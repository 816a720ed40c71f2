/*
 * Presents a PromoPack as a cancelable dialog with a banner half as tall as the dialog is wide,
 * the promo texts, the current user's rank score and a list of ScoreRecord item views. Each item
 * view carries its record as its tag, and selectItem marks the views whose record id matches,
 * shows the price and keeps the choice in selectedItem. Taps go to DialogClickListener and the
 * ClickDispatcher classes, which receive this dialog and an action code. DialogClickListener reads
 * callback.
 */
package app.rentebex

import app.handlers.ClickDispatcher
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.AppRuntime
import util.strings.StringDecoder
import com.highlive.live.R
import com.lorbenix.lmviewcomponent.textview.LMTextView
import app.dispatch.ClickDispatcher3
import app.dispatch.ClickDispatcher as ItemClickDispatcher
import app.net3.UserManager
import app.ui.dialog.SafeDialog
import app.util8.DisplayUtils
import app.widget5.BitmapSafeImageView
import app.widget5.SafeImageView

class RewardDialog(context: Context, pack: PromoPack, callback: Callback?) : SafeDialog(context) {

    val pack: PromoPack = pack

    var callback: Callback? = callback

    /**
     * Assigned in onCreate before the banner height is derived from it; it stays 0 until then.
     */
    var dialogWidth: Int = 0

    var selectedItem: ScoreRecord?=null

    /**
     * Marks as selected every child whose ScoreRecord tag has item's id and clears the rest;
     * children without such a tag are left alone. A null item returns early and keeps the previous
     * selectedItem. It needs the layout from onCreate, since each findViewById is forced non-null.
     */
    fun selectItem(item: ScoreRecord?) {
        if (item == null) return
        val count = findViewById<LinearLayout>(R.id.ffiixx)!!.childCount
        if (count > 0) {
            var i = -1
            while (++i < count) {
                val child = findViewById<LinearLayout>(R.id.ffiixx)!!.getChildAt(i)
                if (child != null && child.tag is ScoreRecord) {
                    val tag = child.tag as ScoreRecord
                    child.setSelected(TextUtils.equals(tag.id, item.id))
                    // The label always gets item.price, whichever child is being visited.
                    findViewById<LMTextView>(R.id.ffiiuu)!!.text = StringDecoder.decode("", "") + item.price
                }
            }
        }
        selectedItem = item
    }
    companion object {
        const val DEFAULT_POSITION = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bbmmkk)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        dialogWidth = (DisplayUtils.getScreenWidth() * 0.8f).toInt()
        if (window != null) {
            val params = window!!.attributes
            params.width = dialogWidth
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window!!.attributes = params
            window!!.setBackgroundDrawableResource(R.drawable.ffaaii)
        }

        // Banner height is half the dialog width, e.g. 864 px wide gives a 432 px tall 2:1 image.
        val params = findViewById<SafeImageView>(R.id.ffhhss)!!.layoutParams
        if (params != null) {
            params.height = dialogWidth / 2
        }
        // The first two radii get 18 dp and the last two get 0.
        findViewById<SafeImageView>(R.id.ffhhss)!!.setCornerRadii(DisplayUtils.dpToPx(18f).toFloat(), DisplayUtils.dpToPx(18f).toFloat(), 0f, 0f)
        findViewById<SafeImageView>(R.id.ffhhss)!!.loadImage(ItemDownloadManager.uriFor(StringDecoder.decode("", ""), pack), 0)
        var tv: BitmapSafeImageView? = findViewById<BitmapSafeImageView>(R.id.ffhhmm)
        tv?.setOnClickListener(DialogClickListener(this, 0))
        tv = findViewById<BitmapSafeImageView>(R.id.ffhhqq)
        tv?.setOnClickListener(ClickDispatcher3(this, 15))
        findViewById<LMTextView>(R.id.ffhhrr)!!.text = pack.promo?.title
        findViewById<LMTextView>(R.id.ffhhpp)!!.text = pack.promo?.subtitle
        findViewById<LMTextView>(R.id.ffiivv)!!.text = pack.promo?.description
        findViewById<LMTextView>(R.id.ffhhll)!!.text = pack.promo?.actionText
        findViewById<LMTextView>(R.id.ffhhll)!!.setOnClickListener(ClickDispatcher(this, 13))
        findViewById<LinearLayout>(R.id.ffhhnn)!!.setOnClickListener(DialogClickListener(this, 1))
        // With no current user, the safe call yields null and the label shows "null".
        findViewById<LMTextView>(R.id.ffhhoo)!!.text = UserManager.instance.getUser()?.rankScore.toString()
        val items = pack.items
        if (pack.items != null && items!!.size > 0 ) {
            for (record in pack.items!!) {
                // Each record gets its own inflated view, tagged with the record so that
                // selectItem can match it by id.
                val item = LayoutInflater.from(AppRuntime.application).inflate(R.layout.ccaaee, null)
                val image = item.findViewById<View>(R.id.ffiiww) as SafeImageView
                val text = item.findViewById<View>(R.id.ffiitt) as TextView
                image.loadImage(record.iconUrl, 0)
                text.text = record.amount.toString()
                item.tag = record
                item.setOnClickListener(ItemClickDispatcher(item, this, 3))

                findViewById<LinearLayout>(R.id.ffiixx)!!.addView(item)
            }
        } else {
            // With no items, the whole item area is hidden.
            findViewById<FrameLayout>(R.id.ffiiyy)!!.visibility = View.GONE
        }
        // Preselects the first record so that the price label and selectedItem start filled; when
        // items is null, selectItem gets null and does nothing.
        selectItem(pack.items?.get(DEFAULT_POSITION))
    }

    interface Callback {

    }
}
