/*
 * Copies the host panel's content string to the system clipboard as plain text and shows the same
 * string in a toast.
 */
package app.dialog10;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import app.util8.ToastCompat;

import util.strings.StringDecoder;

public class CopyClickListener implements View.OnClickListener {

	public final SharePanel host;

	public CopyClickListener(SharePanel host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		// The host's context and content are read at click time, so the copy reflects the current
		// value of SharePanel.content.
		ClipboardManager clipboardManager = (ClipboardManager) host.context.getSystemService(StringDecoder.decode("", ""));
		clipboardManager.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode("", ""), host.content));
		ToastCompat.showToast(host.context, host.content, 0);
	}
}
