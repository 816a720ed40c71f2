/*
 * Clears the adapter's popup reference when the popup closes, so a closed popup is not reused or
 * dismissed again.
 */
package com.valnelor.video.chat.whisper.adapter;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
	public final WhisperChatAdapter adapter;

	public PopupDismissListener(WhisperChatAdapter whisperChatAdapter) {
		this.adapter = whisperChatAdapter;
	}

	@Override
	public void onDismiss() {
		this.adapter.uiHelper = null;
	}
}
