/*
 * The constructor builds a BaseDialog from layout iibb, with a DialogDismissListener that holds
 * this object. findViewById looks views up in that dialog's content view and returns null when the
 * dialog or its content view is absent.
 */
package app.dialog10;

import android.content.Context;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;

import util.strings.StringDecoder;

/**
 * Builds a dialog from the popup layout and gives access to its views.
 */
public class PopupViewHolder {
	public PopupCallback listener;
	public Context context;
	public BaseDialog dialog;

	public PopupViewHolder(Context context) {
		this.context = context;
		BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
		builder.tag = StringDecoder.decode("", "");
		builder.setLayout(R.layout.iibb);
		builder.dismissListener = new DialogDismissListener(this);
		dialog = builder.build();
	}

	public View findViewById(int id) {
		BaseDialog dialog = this.dialog;
		if (dialog != null) {
			View v = ((DialogHolder) dialog.getHolder()).getContentView();
			if (v != null) {
				return v.findViewById(id);
			}
			return null;
		}
		return null;
	}
	
	public interface PopupCallback {
	}
}
