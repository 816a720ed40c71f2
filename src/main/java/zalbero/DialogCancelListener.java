/*
 * Clears the fragment's moreDialog reference when the dialog is cancelled, so the fragment no
 * longer holds the closed dialog.
 */
package zalbero;

import android.content.DialogInterface;

import com.hl.live.Fragment.MyAttributeFragmentNew;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final MyAttributeFragmentNew fragment;
    public DialogCancelListener(MyAttributeFragmentNew fragment) { this.fragment = fragment; }
    @Override public void onCancel(DialogInterface dialog) { fragment.moreDialog = null; }
}
