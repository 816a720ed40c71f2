/*
 * Carries a text and a gift image string fixed at construction and read through getters, and both
 * probability hooks return 0 for whatever kind is passed.
 */
package com.hl.game.pk.rendabex.message;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.BaseContent;

@SuppressLint("ParcelCreator")
public class PKMsgFailTipContent extends BaseContent {
	private String text;
	private String gift_image;

	public PKMsgFailTipContent(String text, String gift_image) {
		this.text = text;
		this.gift_image = gift_image;
	}

	@Override
	public double probabilityOfSend(int kind) {
		return 0;
	}

	@Override
	public double probabilityOfShow(int kind) {
		return 0;
	}

	public String getGift_image() {
		return gift_image;
	}

	public String getText() {
		return text;
	}
}
