/*
 * Holds a treasure-box chat message. It is filled either from a JSON payload or from an Android
 * Parcel, and it can be written back to a Parcel. parse reads top-level values plus three optional
 * nested objects: a countdown timer, a grab condition and a style config. The Parcel constructor
 * must read fields in exactly the order and types that writeToParcel writes them, and CREATOR
 * routes unparceling through that constructor.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;
import app.dispatch.ChatHelper;
import app.msgtag.ModuleTag;
import app.numfmt.ViewHelper;

import org.json.JSONObject;

@ModuleTag("liveme:treasureboxmsgcontent")
public class TreasureboxMsgContent extends AbsBaseMsgContent {
	public static final int TYPE_SCENE_ANCHORLEVEL = 3;
	public static final int TYPE_SCENE_KINGDOM = 2;
	public static final int TYPE_SCENE_LIVE_ROOML = 1;

	public String packetId;      //红包id
	public int packetType;
	public String vId;
	public int treasureType;
	public String treasureTitle;    //主标题
	public String treasureContent;       //内容
	public String treasureImg;
	public String treasureName;     //宝箱名字
	public int count;        //份数
	public int price;        //单价
	public String senderUid;  //发送者的id
	public String senderNickName;
	public String senderAvatar; // 发送者头像
	public int perMill;
	public String appkey;
	public String senderShortID;
	public String animationUrl;
	/**
	 * Starts at 0; parse also falls back to 0 when the payload lacks the value.
	 */
	public int sceneType = 0;
	public int anchorLevel = 0;
	public static final String GIFT_TV = TextHelper.combine("", "");
	public static final String MAGIC_GIFT = TextHelper.combine("", "");
	public static final String HOST_CMS = TextHelper.combine("", "");

	public String styleConfigRobImg;
	public String styleConfigResultImg;
	public String styleConfigButtonColor;
	public int delay;
	public long nowtime;

	/**
	 * These four stay 0 unless the payload carries the countdown timer object.
	 */
	public long time;
	public long grab_start_time;
	public long grab_end_time;
	public int countdown;

	/**
	 * Filled only from the condition object; without it, the strings stay null rather than empty,
	 * since nothing assigns them.
	 */
	public String ver;
	public int grab_condition;
	public int countdownSelect;
	public String command;          //口令
	public String gift_id;

	public int pos_type;		//显示位置
	/**
	 * True only when the payload's int is exactly 1; for example, 2 yields false.
	 */
	public boolean isNft;

	/**
	 * Delegates to parse, so a malformed payload still yields an object, with fields at their
	 * defaults.
	 */
	public TreasureboxMsgContent(String payLoad){
		parse(payLoad);
	}

	/**
	 * Overwrites fields in place. On a second call, fields from a nested object that is now absent
	 * keep their earlier values.
	 */
	public void parse(String payLoad){
		try{
			// A JSONException here, or any later exception, is caught below and ends parsing.
			// Fields assigned before the failure keep their new values, and the rest keep their
			// old ones.
			JSONObject obj = new JSONObject(payLoad);
			packetId = obj.optString(TextHelper.combine("", ""), "");
			vId = obj.optString(TextHelper.combine("", ""), "");
			treasureType = obj.optInt(TextHelper.combine("", ""));
			treasureTitle = obj.optString(TextHelper.combine("", ""));
			treasureContent = obj.optString(TextHelper.combine("", ""), "");
			treasureImg = obj.optString(TextHelper.combine("", ""), "");
			treasureName = obj.optString(TextHelper.combine("", ""));
			senderUid = obj.optString(TextHelper.combine("", ""));
			senderNickName = obj.optString(TextHelper.combine("", ""));
			senderAvatar = obj.optString(TextHelper.combine("", ""));
			packetType = obj.optInt(TextHelper.combine("", ""));
			count = obj.optInt(TextHelper.combine("", ""), 0);
			price = obj.optInt(TextHelper.combine("", ""), 0);
			perMill = obj.optInt(TextHelper.combine("", ""));
			appkey = obj.optString(TextHelper.combine("", ""), "");
			senderShortID = obj.optString(TextHelper.combine("", ""), "");
			animationUrl = obj.optString(TextHelper.combine("", ""), "");
			sceneType = obj.optInt(TextHelper.combine("", ""), 0);
			anchorLevel = obj.optInt(TextHelper.combine("", ""), 0);
			pos_type = obj.optInt(TextHelper.combine("", ""), 0);
			isNft = obj.optInt(TextHelper.combine("", ""), 0) == 1;

			delay = obj.optInt(TextHelper.combine("", ""));
			nowtime = obj.optLong(TextHelper.combine("", ""));

			// optJSONObject gives null when the key is missing or is not an object, so the whole
			// block is skipped.
			JSONObject countdown_timer = obj.optJSONObject(TextHelper.combine("", ""));
			if(countdown_timer != null) {
				time = countdown_timer.optLong(TextHelper.combine("", ""));
				grab_start_time = countdown_timer.optLong(TextHelper.combine("", ""));
				grab_end_time = countdown_timer.optLong(TextHelper.combine("", ""));
				countdown = countdown_timer.optInt(TextHelper.combine("", ""));
			}
			JSONObject condition = obj.optJSONObject(TextHelper.combine("", ""));
			if(condition != null) {
				ver = condition.optString(TextHelper.combine("", ""));
				grab_condition = condition.optInt(TextHelper.combine("", ""));
				countdownSelect = condition.optInt(TextHelper.combine("", ""));
				command = condition.optString(TextHelper.combine("", ""));
				gift_id = condition.optString(TextHelper.combine("", ""));
			}
			// Style values stay null when this object is absent, like the condition strings.
			JSONObject styleConfig = obj.optJSONObject(TextHelper.combine("", ""));
			if(styleConfig != null) {
				styleConfigRobImg = styleConfig.optString(TextHelper.combine("", ""));
				styleConfigResultImg = styleConfig.optString(TextHelper.combine("", ""));
				styleConfigButtonColor = styleConfig.optString(TextHelper.combine("", ""));
			}

			TextHelper.combine("", "");
			TextHelper.combine("", "");

		}catch (Exception e){

		}
	}

	@Override
	public String toString() {
		// Builds a summary of only a subset of fields. Strings are wrapped in single quotes and
		// ints are written as pairs.
		StringBuilder buf = new StringBuilder();
		buf.append(TextHelper.combine("", ""));
		ViewHelper.appendSeparated(buf, packetId, '\'', "", "");
		ViewHelper.appendIntPair(buf, packetType, "", "");
		ViewHelper.appendSeparated(buf, treasureTitle, '\'', "", "");
		ViewHelper.appendSeparated(buf, appkey, '\'', "", "");
		ViewHelper.appendIntPair(buf, sceneType, "", "");
		ViewHelper.appendIntPair(buf, anchorLevel, "", "");
		ViewHelper.appendSeparated(buf, styleConfigRobImg, '\'', "", "");
		ViewHelper.appendSeparated(buf, styleConfigResultImg, '\'', "", "");
		// The helper appends the last field and then a quote and a closing brace. Its result is
		// the returned text.
		return ChatHelper.appendStringAndChars(buf, styleConfigButtonColor, '\'', '}');
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass writes its data first, ahead of every field below.
		super.writeToParcel(dest, flags);

		// Each write here pairs one-to-one with a read in the Parcel constructor. Reordering,
		// adding or removing a write without the matching read shifts every later value.
		dest.writeString(packetId);
		dest.writeInt(packetType);
		dest.writeString(vId);
		dest.writeInt(treasureType);
		dest.writeString(treasureTitle);
		dest.writeString(treasureContent);
		dest.writeString(treasureImg);
		dest.writeString(treasureName);
		dest.writeInt(count);
		dest.writeInt(price);

		dest.writeString(senderUid);
		dest.writeString(senderNickName);
		dest.writeString(senderAvatar);
		dest.writeInt(perMill);
		dest.writeString(appkey);
		dest.writeString(senderShortID);
		dest.writeString(animationUrl);
		dest.writeInt(sceneType);
		dest.writeInt(anchorLevel);
		dest.writeString(styleConfigRobImg);
		dest.writeString(styleConfigResultImg);
		dest.writeString(styleConfigButtonColor);
		dest.writeInt(delay);
		dest.writeLong(nowtime);


		dest.writeLong(time);
		dest.writeLong(grab_start_time);
		dest.writeLong(grab_end_time);
		dest.writeInt(countdown);

		dest.writeString(ver);
		dest.writeInt(grab_condition);
		dest.writeInt(countdownSelect);
		dest.writeString(command);
		dest.writeString(gift_id);
		dest.writeInt(pos_type);
		// The boolean travels as int 1 or 0, and the reader turns it back by comparing with 1.
		dest.writeInt(isNft? 1 : 0);
	}

	/**
	 * Reads values in the write order. Swapping two reads of the same type silently misassigns
	 * them, while swapping reads of different types corrupts everything after.
	 */
	public TreasureboxMsgContent(Parcel in) {
		packetId = in.readString();
		packetType = in.readInt();
		vId = in.readString();
		treasureType = in.readInt();
		treasureTitle = in.readString();
		treasureContent = in.readString();
		treasureImg = in.readString();
		treasureName = in.readString();
		count = in.readInt();
		price = in.readInt();

		senderUid = in.readString();
		senderNickName = in.readString();
		senderAvatar = in.readString();
		perMill = in.readInt();
		appkey = in.readString();
		senderShortID = in.readString();
		animationUrl = in.readString();
		sceneType = in.readInt();
		anchorLevel = in.readInt();
		styleConfigRobImg = in.readString();
		styleConfigResultImg = in.readString();
		styleConfigButtonColor = in.readString();
		delay = in.readInt();
		nowtime = in.readLong();

		time = in.readLong();
		grab_start_time = in.readLong();
		grab_end_time = in.readLong();
		countdown = in.readInt();

		ver = in.readString();
		grab_condition = in.readInt();
		countdownSelect = in.readInt();
		command = in.readString();
		gift_id = in.readString();
		pos_type = in.readInt();
		isNft = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		// 0 states that the content holds no file descriptors.
		return 0;
	}

	/**
	 * Parcelable requires this static CREATOR to rebuild instances. createFromParcel hands the
	 * stream to the Parcel constructor.
	 */
	public static final Parcelable.Creator<TreasureboxMsgContent> CREATOR = new Parcelable.Creator<TreasureboxMsgContent>() {
		@Override
		public TreasureboxMsgContent createFromParcel(Parcel source) {
			return new TreasureboxMsgContent(source);
		}

		@Override
		public TreasureboxMsgContent[] newArray(int size) {
			// Returns an array of the requested size with every slot null.
			return new TreasureboxMsgContent[size];
		}
	};
}
