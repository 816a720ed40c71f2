/*
 * Content with no fields and an empty public constructor that belongs to the ActionButtonContent
 * type, and both probability hooks return 0 for any kind.
 */
package com.hl.game.pk.rendabex.message;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.BaseContent;

import chatmsg.ActionButtonContent;

@SuppressLint("ParcelCreator")
public class PKMsgPlayAgainContent extends BaseContent implements
		ActionButtonContent {
	public PKMsgPlayAgainContent() {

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
