/*
 * Marks a layered message as low priority. All content handling comes from BaseLayerMsgContent,
 * and its tag uses the STATUS flag rather than the counted and persisted flags that
 * HighLayerMsgContent uses.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 低层级消息内容
 */
@MessageTag(value = "app:lowlvmsgcontent", flag = MessageTag.STATUS)
public class LowLayerMsgContent extends BaseLayerMsgContent {

	public static final Parcelable.Creator<LowLayerMsgContent> CREATOR = new Parcelable.Creator<LowLayerMsgContent>() {
		@Override
		public LowLayerMsgContent createFromParcel(Parcel source) {
			return new LowLayerMsgContent(source);
		}

		@Override
		public LowLayerMsgContent[] newArray(int size) {
			return new LowLayerMsgContent[size];
		}
	};

	public LowLayerMsgContent(String content, String msgType) {
		super(content, msgType);
	}

	public LowLayerMsgContent(byte[] data) {
		super(data);
	}

	public LowLayerMsgContent(){

	}

	public LowLayerMsgContent(Parcel source) {
		super(source);
	}


	@Override
	public int getPriority() {
		// Apart from the tag, this is the only behaviour that differs from HighLayerMsgContent,
		// which returns PRIORITY_HIGH.
		return AbsBaseMsgContent.PRIORITY_LOW;
	}
}
