/*
 * Drops the fragment's moreDialog reference on dismissal, which Android reports however the dialog
 * closes, not only on cancellation.
 */
package zalbero;

import android.content.DialogInterface;

import com.hl.live.Fragment.MyAttributeFragmentNew;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MyAttributeFragmentNew fragment;
    public DialogDismissListener(MyAttributeFragmentNew fragment) { this.fragment = fragment; }
    @Override public void onDismiss(DialogInterface dialog) { fragment.moreDialog = null; }
}
