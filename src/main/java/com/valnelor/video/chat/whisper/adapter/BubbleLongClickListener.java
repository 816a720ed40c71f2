/*
 * Handles a long press on a chat bubble by showing a small popup with a report action just above
 * the bubble. The popup is stored in adapter.uiHelper so ReportClickListener can dismiss it, and
 * PopupDismissListener clears that field again. Messages that already have an extra get no popup.
 */
package com.valnelor.video.chat.whisper.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.chat4.ChatMessage;

import com.highlive.live.R;

import app.widget5.SafePopupWindow;

import app.util8.DisplayUtils;

public class BubbleLongClickListener implements View.OnLongClickListener {
	public final WhisperChatAdapter adapter;
	public final ChatMessage message;
	public final WhisperChatAdapter.BubbleViewHolder holder;

	public BubbleLongClickListener(WhisperChatAdapter whisperChatAdapter, ChatMessage chatMessage, WhisperChatAdapter.BubbleViewHolder bubbleViewHolder) {
		this.adapter = whisperChatAdapter;
		this.message = chatMessage;
		this.holder = bubbleViewHolder;
	}

	@Override
	public boolean onLongClick(View v) {
		// A message with a non-empty extra has already been handled by AuthCallback. Returning
		// false leaves the long press unconsumed.
		if (!TextUtils.isEmpty(this.message.extra)) {
			return false;
		} else {
			WhisperChatAdapter adapter = this.adapter;
			ChatMessage message = this.message;
			WhisperChatAdapter.BubbleViewHolder holder = this.holder;
			Activity activity = adapter.activity;
			if (activity != null) {
				View popupView = LayoutInflater.from(activity).inflate(R.layout.bbrryy, null, false);
				(adapter.uiHelper = new SafePopupWindow(popupView, -2, -2, true)).setBackgroundDrawable(new BitmapDrawable());
				adapter.uiHelper.setTouchable(true);
				adapter.uiHelper.setOutsideTouchable(true);
				adapter.uiHelper.setFocusable(false);
				adapter.uiHelper.update();
				adapter.uiHelper.setOnDismissListener(new PopupDismissListener(adapter));
				popupView.findViewById(R.id.iizzss).setOnClickListener(new ReportClickListener(adapter, message, holder));
				// show the popup above the bubble
				int offsetY = -holder.bubble.getHeight() - DisplayUtils.dpToPx(30.0F);
				// The y offset moves the popup up by the bubble height plus 30dp. For example, a
				// 120px bubble at density 2 gives -120 - 60 = -180px.
				adapter.uiHelper.showAsDropDown(holder.bubble, 0, offsetY, 17);
			}
			// The press is consumed even when no activity is attached and nothing was shown.
			return true;
		}
	}
}
