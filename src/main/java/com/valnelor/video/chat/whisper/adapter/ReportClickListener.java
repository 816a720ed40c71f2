/*
 * Runs when the report item in the bubble popup is tapped. It closes the popup, then sends an
 * AuthRequest for the message. The request carries an AuthCallback bound to the same adapter,
 * message and holder.
 */
package com.valnelor.video.chat.whisper.adapter;

import android.view.View;

import app.chat4.ChatMessage;

import com.hl.common.http.HttpManager;

import app.auth.AuthRequest;

import app.widget5.SafePopupWindow;

public class ReportClickListener implements View.OnClickListener {
	public final WhisperChatAdapter adapter;
	public final ChatMessage message;
	public final WhisperChatAdapter.BubbleViewHolder holder;

	public ReportClickListener(WhisperChatAdapter whisperChatAdapter, ChatMessage chatMessage, WhisperChatAdapter.BubbleViewHolder bubbleViewHolder) {
		this.adapter = whisperChatAdapter;
		this.message = chatMessage;
		this.holder = bubbleViewHolder;
	}

	@Override
	public void onClick(View v) {
		SafePopupWindow popup = adapter.uiHelper;
		// The popup may already be gone, because PopupDismissListener sets the field to null.
		if (popup != null) {
			popup.dismiss();
		}
		// The request is built from the message id and text plus the fixed values 1 and 5001. Its
		// result reaches AuthCallback.onResult.
		AuthRequest request = new AuthRequest(this.message.msgId, this.message.text, 1, 5001, new AuthCallback(this.adapter, this.message, this.holder));
		HttpManager.getInstance().send(request);
	}
}
