/*
 * Reacts to the result of a message report request: on an accepted result it records a text in the
 * message's extra, then refreshes that message's bubble in the adapter. The message, adapter and
 * holder are the ones the request was sent for. The list entry and the bubble width are updated
 * inside a Runnable passed to MainHandler.post2. The message is dispatched through DataController
 * right after that Runnable is posted.
 */
package com.valnelor.video.chat.whisper.adapter;

import android.text.TextUtils;

import app.chat4.ChatMessage;

import com.hl.letter.data.DataController;
import com.hl.letter.message.rong.MessageJsonUtil;

import app.task5.MainHandler;

import app.listener2.Callback;

import app.auth.AuthRequest;

public class AuthCallback implements Callback {
	public final WhisperChatAdapter adapter;
	public final ChatMessage message;
	public final WhisperChatAdapter.BubbleViewHolder holder;

	public AuthCallback(WhisperChatAdapter whisperChatAdapter, ChatMessage chatMessage, WhisperChatAdapter.BubbleViewHolder bubbleViewHolder) {
		this.adapter = whisperChatAdapter;
		this.message = chatMessage;
		this.holder = bubbleViewHolder;
	}

	@Override
	public void onResult(int methodId, Object jsonObject) {
		// Only method id 1 carrying an AuthResult is handled; any other id or result type is
		// ignored without effect.
		if (methodId == 1 && jsonObject instanceof AuthRequest.AuthResult) {
			AuthRequest.AuthResult result = (AuthRequest.AuthResult) jsonObject;
			// Both result.message and the message's own text must be non-empty, so an empty reply
			// leaves extra untouched.
			if ((result.code == 0 || result.code == 1004) && !TextUtils.isEmpty(result.message) && !TextUtils.isEmpty(this.message.text)) {
				final ChatMessage message = this.message;
				// Code 0 stores the server's result.message in extra, and code 1004 stores the
				// message's original text. Either way extra becomes non-empty, which stops
				// BubbleLongClickListener from offering the popup again.
				message.extra = MessageJsonUtil.putExtraKey(message.extra, result.code == 0 ? result.message : message.text);
				MainHandler.post2(new Runnable() {
					@Override
					public void run() {
						WhisperChatAdapter adapter = AuthCallback.this.adapter;
						ChatMessage message = AuthCallback.this.message;
						WhisperChatAdapter.BubbleViewHolder holder = AuthCallback.this.holder;
						if (message != null) {
							// The message may have been removed from the list since the request
							// was sent; indexOf then returns -1 and nothing is updated.
							int indexOf = adapter.messages.indexOf(message);
							int size = adapter.messages.size();
							if (indexOf < size && size > 0 && indexOf > -1) {
								ChatMessage current = adapter.messages.get(indexOf);
								current.extra = message.extra;
								// The root view's tag is cast to Integer and passed as the
								// bubble's position, so the holder must have been tagged with one
								// when it was bound.
								if (holder instanceof WhisperChatAdapter.BubbleViewHolder && holder != null && current.equals(message)) {
									adapter.adjustBubbleWidth(holder, message, (Integer) holder.rootView.getTag());
								}
							}
						}
					}
				});
				// This runs straight after the post, so listeners may receive the message before
				// the bubble is resized.
				DataController.getInstance().dispatchParcelable(this.message, 69);
			}

		}
	}
}
