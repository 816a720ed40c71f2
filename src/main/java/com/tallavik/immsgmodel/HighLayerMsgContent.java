/*
 * Marks a layered message as high priority. All content handling comes from BaseLayerMsgContent,
 * and this subclass only adds its type tag, its Parcel creator and its priority value; the tag
 * flags make it counted and persisted, unlike the status flag on the low layer.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "app:highlvmsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class HighLayerMsgContent extends BaseLayerMsgContent {

	public static final Parcelable.Creator<HighLayerMsgContent> CREATOR = new Parcelable.Creator<HighLayerMsgContent>() {
		@Override
		public HighLayerMsgContent createFromParcel(Parcel source) {
			return new HighLayerMsgContent(source);
		}

		@Override
		public HighLayerMsgContent[] newArray(int size) {
			return new HighLayerMsgContent[size];
		}
	};


	public HighLayerMsgContent(String content, String msgType) {
		super(content, msgType);
	}

	public HighLayerMsgContent(byte[] data) {
		super(data);
	}

	public HighLayerMsgContent(){

	}

	public HighLayerMsgContent(Parcel source) {
		super(source);
	}


	@Override
	public int getPriority() {
		// Apart from the tag, this is the only behaviour that differs from LowLayerMsgContent,
		// which returns PRIORITY_LOW.
		return AbsBaseMsgContent.PRIORITY_HIGH;
	}
}
