/*
 * On click, hands a new ChatConfig.BusEvent to s40.g_2.c().j; the text-message holder given to the
 * constructor is not stored.
 */
package com.valnelor.video.chat.msgcontent;

import android.content.ContentValues;
import android.view.View;

import util.strings.StringDecoder;
import app.live.room.ChatConfig;

public class BusPostClickListener implements View.OnClickListener {

	public BusPostClickListener(ChatMessageListController.MessageTextViewHolder holder) {
	}

	@Override
	public void onClick(View v) {
		// A fresh event object is built for each click, so no event state is shared between taps.
		s40.g_2.c().j(new ChatConfig.BusEvent());

        StringDecoder.decode("", "");
        new ContentValues();
	}
}
