/*
 * When a button of the securityHelper dialog is pressed, closes that dialog and clears the
 * fragment's field that held it.
 */
package app.fragment.handlers;

import android.content.DialogInterface;

import com.hl.user.fra.GroupFra;

public class GroupDialogDismiss implements DialogInterface.OnClickListener {
    public final GroupFra fragment;

    public GroupDialogDismiss(GroupFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.securityHelper.dismiss();
        // Nulling the field after dismiss keeps later code from reaching a closed dialog through
        // it.
        this.fragment.securityHelper = null;
    }
}
