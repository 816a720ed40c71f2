/*
 * Gift prompt content that carries only a host name, and both probability hooks return 0 for any
 * kind.
 */
package com.hl.game.pk.rendabex.message;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.BaseContent;

import chatmsg.GiftPromptContent;

@SuppressLint("ParcelCreator")
public class PKMsgSendGiftContent extends BaseContent implements GiftPromptContent {

	/**
	 * The only constructor overwrites this empty default with its argument as given, null
	 * included.
	 */
	public String hostname = "";

	public PKMsgSendGiftContent(String hostname) {
		this.hostname = hostname;
	}

	@Override
	public double probabilityOfSend(int kind) {
		return 0;
	}

	@Override
	public double probabilityOfShow(int kind) {
		return 0;
	}
}
