/*
 * Dispatches a click to one of three behaviours chosen by kind, casting target, first and second
 * to the types that branch needs, so mismatched arguments throw ClassCastException only when
 * clicked. Kind 0 starts a charge from a FollowListFragment, kind 1 confirms a LegionDialogBuilder
 * dialog, and any other kind applies a popup choice to a PetDialogFragment.
 */
package app.dialog6

import android.view.View

class ActionClickListener(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val f = target as app.dialog.fragment.FollowListFragment
                val pegs = first as String
                val triggers = second as String
                app.recharge.ChargeLauncher.startCharge(
                    f.hostActivity,
                    pegs,
                    triggers,
                    "",
                    4,
                    false,
                    ResultCallback(f, pegs)
                )
            }
            1 -> {
                val builder = target as app.legion.LegionDialogBuilder
                val box = first as androidx.appcompat.widget.AppCompatCheckBox
                val refer = second as app.ui.dialog.SafeDialog
                // When the builder is checkable, confirming needs the box ticked; an unticked
                // click does nothing and leaves the dialog open.
                if (builder.checkable) {
                    if (box.isChecked) {
                        builder.listener.onConfirm()
                        refer.dismiss()
                    }
                } else {
                    builder.listener.onConfirm()
                    refer.dismiss()
                }
            }
            else -> {
                val cb = target as app.pet.ui.PetDialogFragment.OptionListener?
                val value = first as String?
                val dw = second as android.widget.PopupWindow?
                if (cb != null) {
                    // The pet dialog is reached through the listener's SwitchingListener target,
                    // so cb must also be that type.
                    val dialog = (cb as app.lordenix.SwitchingListener).target as app.pet.ui.PetDialogFragment
                    dw?.dismiss()
                    dialog.label?.text = value
                    dialog.selectedValue = value
                }
            }
        }
    }
}
