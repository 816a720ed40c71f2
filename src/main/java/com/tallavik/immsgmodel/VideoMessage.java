/*
 * Wraps another MessageContent held in msg, which is set and read only through setMsg and getMsg.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "app:videomessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VideoMessage extends MessageContent {
	private MessageContent msg;

	public MessageContent getMsg() {
		return msg;
	}

	public void setMsg(MessageContent msg) {
		this.msg = msg;
	}

	public VideoMessage(){

	}

	/**
	 * Returns a one-byte array whose single element is 0; msg is not serialized here.
	 */
	@Override
	public byte[] encode() {
		return new byte[1];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing, and the Parcel constructor reads nothing, so an unparcelled instance has msg
	 * null.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {

	}

	public VideoMessage(Parcel in) {

	}

	public static final Parcelable.Creator<VideoMessage> CREATOR = new Parcelable.Creator<VideoMessage>() {

		@Override
		public VideoMessage createFromParcel(Parcel source) {
			return new VideoMessage(source);
		}

		@Override
		public VideoMessage[] newArray(int size) {
			return new VideoMessage[size];
		}
	};
}
