/*
 * A clickable span in a chat message that either opens a chat or unlocks one for a given user. The
 * choice depends on the view type of the adapter row it was created for, and the text is drawn
 * without an underline.
 */
package com.valnelor.video.chat.whisper.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import chatcallbacks.UnlockResultCallback;

import com.hl.letter.data.UserInfo;

import app.zalnotro.ZalnoTroManager;

import userops.UserActions;

public class MessageLinkSpan extends ClickableSpan {
	public final WhisperChatAdapter adapter;
	public final int position;
	public final UserInfo user;

	public MessageLinkSpan(WhisperChatAdapter whisperChatAdapter, int position, UserInfo userInfo) {
		super();
		this.adapter = whisperChatAdapter;
		this.position = position;
		this.user = userInfo;
	}

	@Override
	public void onClick(View widget) {
		// The view type is read at click time for the position stored at construction, so it
		// reflects whatever item now sits there. Any type other than 519 opens a chat.
		if (adapter.getItemViewType(position) != 519) {
			Activity activity = adapter.activity;
			ZalnoTroManager.INSTANCE.openChat(activity, 1);
		} else {
			UserInfo userInfo = this.user;
			// With no user there is nothing to unlock, so the click is ignored.
			if (userInfo == null) {
				return;
			} else {
				String userId = userInfo.userId;
				// UnlockResultCallback receives the adapter so it can act on the result.
				UserActions.unlockChat(userId, new UnlockResultCallback(adapter), null);
			}
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
