/*
 * On click, hands a new ChatConfig.BusEvent to s40.g_2.c().j; the style-three holder is not
 * stored.
 */
package com.valnelor.video.chat.msgcontent;

import android.view.View;

import app.live.room.ChatConfig;

public class StyleThreeBusClickListener implements View.OnClickListener {

	public StyleThreeBusClickListener(ChatMessageListController.StyleThreeViewHolder holder) {
	}

	@Override
	public void onClick(View v) {
		s40.g_2.c().j(new ChatConfig.BusEvent());
	}
}
