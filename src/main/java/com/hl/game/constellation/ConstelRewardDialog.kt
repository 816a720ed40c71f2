/*
 * Shows a centered dialog built from a ConstelCardMsgContent card. createDialog builds the
 * BaseDialog from a content layout, gravity and style. initView then finds its views, sets click
 * handlers on the close view and the background image, and registers a global-layout listener on
 * the content layout. It fills the title, common and extra sections from the card and hides each
 * empty section with GONE. Each list item becomes a row from addRow, which uses the inflater that
 * initView sets first.
 */
package com.hl.game.constellation

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.highlive.live.R
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.LMDialogProxy
import com.valnelor.video.chat.msgcontent.ConstelCardMsgContent
import app.dispatch.ClickDispatcher3
import app.dialog6.DialogClickHandler
import app.chat.card.LayoutSizeListener
import util.strings.StringDecoder
import app.widget5.BitmapSafeImageView
import app.widget5.SafeImageView

/**
 * The card is read only in initView, so the dialog shows whatever the card holds at that moment.
 */
class ConstelRewardDialog(context: Context, @JvmField val cardContent: ConstelCardMsgContent)
    : LMDialogProxy(context) {

    /**
     * Created once per dialog and held in a field, so the same instance is the one added to the
     * content layout's tree observer in initView.
     */
    @JvmField
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        LayoutSizeListener(this, 0)
    /**
     * Null until initView runs; addRow reaches it only through safe calls, so rows must be added
     * after initView has set it.
     */
    @JvmField
    var inflater: LayoutInflater? = null

    override fun createDialog(context: Context): BaseDialog {
        val builder = BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<*>>(context)
        builder.tag = StringDecoder.decode("", "")
        builder.setContentLayout(R.layout.ooll)
        builder.gravity = Gravity.CENTER
        builder.style = R.style.aaddvv
        return builder.build()
    }

    override fun initView() {
        // Set before any section is filled, because addRow, called below for each list item,
        // inflates rows with it.
        inflater = LayoutInflater.from(context)
        val closeView = findView<TextView>(R.id.aaoohh)
        val bgImage = findView<BitmapSafeImageView>(R.id.aaooii)
        // Looked up as nullable, so the layout listener is added only when this view exists in the
        // layout.
        val contentLayout = findView<LinearLayout?>(R.id.aaooll)

        closeView.setOnClickListener(DialogClickHandler(this, 12))
        bgImage.setOnClickListener(ClickDispatcher3(this, 12))
        contentLayout?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        // Apply card content
        val card = cardContent
        val titleText = findView<TextView>(R.id.aaoopp)
        val commonText = findView<TextView>(R.id.aaookk)
        val commonLayout = findView<LinearLayout>(R.id.aaoojj)
        val extraText = findView<TextView>(R.id.aaoonn)
        val extraLayout = findView<LinearLayout>(R.id.aaoomm)
        val bgView = findView<SafeImageView>(R.id.aaooqq)

        // TextUtils.isEmpty is true for both null and "", and 8 is View.GONE, so a missing title
        // takes no space instead of leaving a blank line.
        if (TextUtils.isEmpty(card.title_text)) {
            titleText.visibility = 8
        } else {
            titleText.text = card.title_text
        }

        if (TextUtils.isEmpty(card.common_text)) {
            commonText.visibility = 8
        } else {
            commonText.text = card.common_text
        }

        val commonList = card.common_list
        // A null or empty list hides the whole section; otherwise each item is appended as one row
        // in list order, so three items give three rows.
        if (commonList != null && commonList.isNotEmpty()) {
            val it = card.common_list
            for (item in it) {
                addRow(commonLayout, item)
            }
        } else {
            commonLayout.visibility = 8
        }

        if (TextUtils.isEmpty(card.extra_text)) {
            extraText.visibility = 8
        } else {
            extraText.text = card.extra_text
        }

        val extraList = card.extra_list
        if (extraList != null && extraList.isNotEmpty()) {
            val it2 = card.extra_list
            for (item2 in it2) {
                addRow(extraLayout, item2)
            }
        } else {
            extraLayout.visibility = 8
        }

        bgView.loadImage(card.dialog_bg_url, 0)
    }

    /**
     * Inflates one row with no parent, fills its icon from label, its name from text and its count
     * from hint, then appends it to the container.
     */
    fun addRow(container: LinearLayout, card: ConstelCardMsgContent.CardItem) {
        val itemView = inflater?.inflate(R.layout.kkmm, null)
        val iconView = itemView?.findViewById<SafeImageView>(R.id.aaoouu)
        iconView?.loadImage(card.label, 0)
        val nameView = itemView?.findViewById<TextView>(R.id.aaoovv)
        nameView?.text = card.text
        val countView = itemView?.findViewById<TextView>(R.id.aaoott)
        countView?.text = card.hint
        // Width 0, weight 1 and height -2 (WRAP_CONTENT): in a horizontal container every row gets
        // an equal share of the width, e.g. four rows take a quarter each.
        val params = LinearLayout.LayoutParams(0, -2)
        params.weight = 1f
        container.addView(itemView, params)
    }
}
