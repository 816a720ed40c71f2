/*
 * Shows the data guide as a full-screen, undimmed, non-cancelable dialog and attaches the mask
 * processor to it. When dialog state is restored with both a content view and an anchor available,
 * it configures a FoldTaskGuideMaskView with the anchor as tag root and the dialog's guide
 * container as host. The mask is then placed on the next global layout. Without either view it
 * removes any mask and dismisses. dialogHeight must be set before createDialog, and anchorView
 * before the state is restored.
 */
package com.valnelor.video.chat.vcall.guide.data

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import app.util6.StringCodec
import com.highlive.live.R
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.lorbenix.lmdialogcomponent.DialogHolder
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy
import com.valnelor.video.chat.vcall.guide.MaskViewGuideProcessor

open class LMDataGuideDialog: LMDialogFragmentProxy() {

    var contentView: View? = null
    /**
     * Kept between restores. Its mIsShow flag stops a second attach, and FoldTaskGuideMaskView
     * sets this field to null when the guide is clicked.
     */
    var guideProcessor: MaskViewGuideProcessor? = null
    var anchorView: View? = null
    /**
     * Told first when the guide is clicked, before the mask and the dialog are torn down.
     */
    var guideListener: GuideCallback? = null
    var dialogHeight = 0
    val mainHandler8: Handler = Handler(Looper.getMainLooper())

    override fun show2(manager: FragmentManager, tag: String?) {
        super.show2(manager, tag)

    }

    override fun dismiss() {
        super.dismiss()

    }

    override fun createDialog(context: Context): BaseDialog? {
        val builder = BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<*>>(context)
        builder.setLayout(R.layout.dialog_data_guide, -1, -1)
        builder.style = 7
        builder.title = StringCodec.decode("", "")
        builder.dimAmount = 0f
        // Dismissing the underlying dialog routes back through this fragment's dismiss().
        builder.dismissListener = BaseDialog.DismissListener { dismiss() }
        // dialogHeight is read only here, so changing it after the dialog is built has no effect.
        builder.height = dialogHeight
        builder.setCancelable(false)
        val dialog: BaseDialog = builder.build()

        return dialog
    }
    override fun onRestoreState(bundle: Bundle?) {
        contentView = (dialogHelper as DialogHolder).contentView
        if (contentView != null && anchorView != null) {
            // A mask that is already attached is left alone, so repeated restores do not add a
            // second overlay.
            if (guideProcessor != null && guideProcessor?.mIsShow == true) {
                return
            }
            if (guideProcessor == null) {
                guideProcessor = FoldTaskGuideMaskView(context, null, 0)
            }
            val mTargetKeys = ArrayList<String>()
            mTargetKeys.add(StringCodec.decode("", ""))
            val processor = guideProcessor!!
            processor.mActivity = context as Activity
            processor.containerId =
                R.id.data_guide_container
            // A non-null dialog group makes the processor subtract the status bar height from each
            // target's y, matching the dialog's coordinates.
            processor.mLMDialogViewGroup =
                contentView //for dialog,need
            processor.mTagRootView =
                anchorView
            processor.targetTags = mTargetKeys
            processor.mGuideStatusListener = DataGuideDialogCallback(this)
            // Inside a dialog the mask is hosted by the dialog view, otherwise by the activity's decor view
            val dialogView = processor.mLMDialogViewGroup
            if (dialogView != null) {
                processor.rootView = dialogView
                // The processor measures targets in the anchor's tree and removes itself from this
                // same observer after the first layout.
                processor.mTagRootView?.viewTreeObserver?.addOnGlobalLayoutListener(processor)
            } else {
                processor.rootView = processor.mActivity?.window?.decorView?.also {
                    it.viewTreeObserver.addOnGlobalLayoutListener(processor)
                }
            }
        } else {
            // Without a content view or an anchor there is nothing to point at, so any attached
            // mask is removed, the processor is dropped and the dialog is closed.
            if (guideProcessor != null) {
                if (guideProcessor?.mIsShow!!) guideProcessor!!.removeMask()
                guideProcessor = null
            }
            dismiss()
        }
    }
    
    /**
     * Callback for a click on the guide, invoked by FoldTaskGuideMaskView through guideListener.
     */
    abstract class GuideCallback{
        abstract fun onGuideClicked()
    }
}
