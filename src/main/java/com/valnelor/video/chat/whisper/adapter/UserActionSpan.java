/*
 * A clickable span that opens a user dialog for the linked user. The dialog gets the adapter's
 * activity and a UserDialogCallback holding that user's id. The text is drawn without an
 * underline.
 */
package com.valnelor.video.chat.whisper.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import chatcallbacks.UserDialogCallback;

import com.hl.letter.data.UserInfo;

import app.dialog10.DialogFactory;

public class UserActionSpan extends ClickableSpan {
	public final WhisperChatAdapter adapter;
	public final UserInfo user;

	public UserActionSpan(WhisperChatAdapter whisperChatAdapter, UserInfo userInfo) {
		super();
		this.adapter = whisperChatAdapter;
		this.user = userInfo;
	}

	@Override
	public void onClick(View widget) {
		// A span built without a user does nothing when tapped.
		if (this.user == null) {
			return;
		} else {
			String userId = this.user.userId;
			DialogFactory.createUserDialog(adapter.activity, 1, false, new UserDialogCallback(adapter, userId)).show();
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
