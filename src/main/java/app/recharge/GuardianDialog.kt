/*
 * Builds a dialog from a charge stage, a text and a count. The stage id picks one of three
 * formatted messages, and the count and text inside that message are tinted, with an icon drawn
 * over part of the count. Construction derives stage and canClaim from the ChargeStage before any
 * view exists. onCreate2 then binds the views, wires the close, remind and selection clicks with
 * this dialog, and sets the first selection state from canClaim.
 */
package app.recharge

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.recharge.ChargeOptions.ChargeStage
import com.highlive.live.R
import com.hl.user.guardin.adapter.ChargeStageAdapter
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.LMDialogProxy
import util.strings.StringDecoder
import kotlin.jvm.internal.Ref
import app.assets.ResourceHelper
import app.room.ui.CenteredImageSpan
import app.room.ui.DialogClickListener
import app.widget5.BitmapSafeImageView

/**
 * 守护弹窗
 */
class GuardianDialog(context: Context, private val text: String, private val count: Int, stageInfo: ChargeStage) : LMDialogProxy(context) {

    @JvmField
    var listener: Callback? = null

    private val stage: Int

    init {
        ChargeStageAdapter.stageLabel(stageInfo)
        // stage must be set here before canClaim's initializer reads it, because Kotlin runs
        // property initializers and init blocks in declaration order.
        stage = stageInfo.id
    }


    /**
     * Claiming is offered only when the stage is not 2 and a default product exists with id 0. A
     * null default product makes the comparison false.
     */
    private val canClaim: Boolean = (stage != 2
            && stageInfo.getDefaultProduct()?.id == 0)

    override fun createDialog(context: Context): BaseDialog {
        val builder = BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<*>>(context)
        builder.tag = StringDecoder.decode("", "")
        builder.setContentLayout(R.layout.uupp)
        builder.style = 23
        // The dialog is built non-cancelable, so closing it goes through the click listeners set
        // in onCreate2.
        builder.setCancelable(false)
        return builder.build()
    }

    override fun onCreate2() {
        val vClaimContainer = findViewById2<LinearLayout>(R.id.ggttpp)
        val ivClose = findViewById2<BitmapSafeImageView>(R.id.wwyy)
        val tvCount = findViewById2<TextView>(R.id.wwii)
        // The selector is held in a Ref.ObjectRef so that both click dispatchers share one
        // reference to it.
        val cSelector = Ref.ObjectRef<BitmapSafeImageView>()
        cSelector.element = findViewById2<BitmapSafeImageView>(R.id.wwnn)
        vClaimContainer.visibility = if (canClaim) View.VISIBLE else View.GONE
        ivClose.setOnClickListener(DialogClickListener(this, 0))
        tvCount.setOnClickListener(
            app.adapter.ClickDispatcher(this, cSelector, 9)
        )
        cSelector.element.setOnClickListener(
            app.dialog6.ClickDispatcher(this, cSelector, 12)
        )
        updateSelection(canClaim)
        // cnCount joins the decoder's result with count, and the same string is searched for in
        // content to place its span and icon.
        val cnCount = StringDecoder.decode("", "") + count
        // Stage ids other than 1, 2 and 3 give empty content.
        val content = when (stage) {
            1 -> ResourceHelper.getInstance().getFormattedString(R.string.ccnnxx, cnCount, text)
            2 -> ResourceHelper.getInstance().getFormattedString(R.string.ccppbb, cnCount, text)
            3 -> ResourceHelper.getInstance().getFormattedString(R.string.ccnnyy, cnCount, text)
            else -> ""
        }
        // If text or cnCount is not found in content, indexOf returns -1 and setSpan throws. The
        // empty catch then leaves the message view without this text.
        try {
            val spannableString = SpannableString(content)
            val colorIndex = content.indexOf(cnCount)
            // Both parts use the same opaque ARGB colour 0xFFFFC714, and each is found by its
            // first occurrence.
            spannableString.setSpan(
                ForegroundColorSpan(0xFFFFC714.toInt()),
                content.indexOf(text),
                content.indexOf(text) + text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(0xFFFFC714.toInt()),
                colorIndex,
                colorIndex + cnCount.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The 40x40 icon is drawn as a centered image span over the first three characters
            // where cnCount starts.
            ContextCompat.getDrawable(context, R.drawable.aassbb)?.apply {
                setBounds(0, 0, 40, 40)
                spannableString.setSpan(
                    CenteredImageSpan(this),
                    colorIndex,
                    colorIndex + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            val item = findViewById2<TextView>(R.id.hhwwdd)
            item.text = spannableString
        } catch (e: Exception) {
        }
        val tvRemindTitle = findViewById2<TextView>(R.id.hhwwff)
        val cbRemind = findViewById2<BitmapSafeImageView>(R.id.wwmm)
        tvRemindTitle.text = ResourceHelper.getInstance()
            .getString(R.string.ccoocc)
        cbRemind.setOnClickListener(DialogClickListener(this, 1))
    }

    fun updateSelection(selected: Boolean) {
        // Sets isSelected and the matching image together, so the selector's state and look stay
        // in step.
        val auto = findViewById2<BitmapSafeImageView>(R.id.wwnn)
        auto.isSelected = selected
        if (selected) {
            auto.setImageResource(R.drawable.bbqqqq)
        } else {
            auto.setImageResource(R.drawable.bbqqww)
        }
    }


    interface Callback
}
