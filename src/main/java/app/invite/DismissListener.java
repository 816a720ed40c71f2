package app.invite;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
	public final DialogHost.DialogOwner owner;

	public DismissListener(DialogHost.DialogOwner owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		this.owner.host.dialog = null;
	}
}
