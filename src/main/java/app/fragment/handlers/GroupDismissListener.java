/*
 * Clears the fragment's securityHelper field whenever that dialog is dismissed by any route,
 * including back press or a button.
 */
package app.fragment.handlers;

import android.content.DialogInterface;

import com.hl.user.fra.GroupFra;

public class GroupDismissListener implements DialogInterface.OnDismissListener {
    public final GroupFra fragment;


    public GroupDismissListener(GroupFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.securityHelper = null;
    }

}
