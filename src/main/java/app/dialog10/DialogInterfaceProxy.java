/*
 * Adapts a BaseDialog to DialogInterface by forwarding cancel and dismiss unchanged to the wrapped
 * dialog.
 */
package app.dialog10;

import android.content.DialogInterface;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogInterfaceProxy implements DialogInterface {
	public final BaseDialog dialog;

	public DialogInterfaceProxy(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void cancel() {
		dialog.cancel();
	}

	@Override
	public void dismiss() {
		dialog.dismiss();
	}
}
