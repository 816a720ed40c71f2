/*
 * Holds the text, button text, display type and an optional extra object for a chat-list entry.
 * All values but extra are fixed by the three-argument constructor.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import chat.badge.ChatListItem;

/**
 * Silences the lint check for a Parcelable that lacks a CREATOR field, since this class declares
 * none.
 */
@SuppressLint("ParcelCreator")
public class TravelWithYouMsgContent extends AbsBaseMsgContent implements ChatListItem{
	public final static int VIEW_TRAVEL_WITH_YOU_GIFT_TITLED = 1;
	public final static int VIEW_TRAVEL_WITH_YOU_GIFT_REWARD = 2;
	private CharSequence text = "";
	private CharSequence btnText = "";
	private int type;
	/**
	 * Starts null and changes only through setExtra. Its type is unchecked, so callers of getExtra
	 * must cast.
	 */
	private Object extra = null;
	public TravelWithYouMsgContent(CharSequence text, CharSequence btnText, int type) {
		this.text = text;
		this.btnText = btnText;
		this.type = type;
	}

	public CharSequence getBtnText() {
		return btnText;
	}

	public Object getExtra() {
		return extra;
	}

	public CharSequence getText() {
		return text;
	}

	public int getType() {
		return type;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}

}
