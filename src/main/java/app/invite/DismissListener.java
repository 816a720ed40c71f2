/*
 * Clears the owning activity's limitDialog reference when that dialog is dismissed, so a closed
 * dialog is not kept around.
 */
package app.invite;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
	public final GroupDetailActivity.DetailListener owner;

	public DismissListener(GroupDetailActivity.DetailListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		this.owner.activity.limitDialog = null;
	}
}
