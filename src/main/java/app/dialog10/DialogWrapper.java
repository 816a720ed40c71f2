/*
 * Adapts a BaseDialog to the platform DialogInterface by forwarding cancel and dismiss straight to
 * the wrapped dialog.
 */
package app.dialog10;

import android.content.DialogInterface;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogWrapper implements  DialogInterface {

	public final BaseDialog delegate;

	public DialogWrapper(BaseDialog delegate) {
		this.delegate = delegate;
	}

	@Override
	public void cancel() {
		delegate.cancel();
	}

	@Override
	public void dismiss() {
		delegate.dismiss();
	}

}
