/*
 * Describes stickers tied to a pk id, a receiver id and a show time. An instance is built either
 * from a JSON string, which yields a list of parsed stickers, or from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must keep the same field order. Sticker is a nested
 * Parcelable holding a name and an image string, and it travels inside the typed-list calls.
 */
package com.hl.game.pk.rendabex.message;

import android.os.Parcel;
import android.os.Parcelable;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag(value = "live:pkusertoppunishgiftmsg")
public class RendaBexUserTopPunishGiftMsgContent extends AbsBaseMsgContent {

	/**
	 * Rebuilds instances through the Parcel constructor, which reads fields in the order
	 * writeToParcel writes them.
	 */
	public static final Creator<RendaBexUserTopPunishGiftMsgContent> CREATOR = new Creator<RendaBexUserTopPunishGiftMsgContent>() {
		@Override
		public RendaBexUserTopPunishGiftMsgContent createFromParcel(Parcel in) {
			return new RendaBexUserTopPunishGiftMsgContent(in);
		}

		@Override
		public RendaBexUserTopPunishGiftMsgContent[] newArray(int size) {
			return new RendaBexUserTopPunishGiftMsgContent[size];
		}
	};

	private String recieveId;
	private String pkId;
	private long showTime;
	/**
	 * Stays null after the no-arg or JSON constructor unless the payload holds a non-empty array,
	 * while the Parcel constructor always creates a list.
	 */
	private List<Sticker> stickers;

	/**
	 * Its Parcel form is name then image, and the Parcel constructor reads them back in that same
	 * order.
	 */
	public static class Sticker implements Parcelable {
		public String name;

		public String image;

		public Sticker() {
		}

		public Sticker(Parcel in) {
			name = in.readString();
			image = in.readString();
		}

		public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
			@Override
			public Sticker createFromParcel(Parcel in) {
				return new Sticker(in);
			}

			@Override
			public Sticker[] newArray(int size) {
				return new Sticker[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(image);
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			sb.append(StringDecoder.decode("", "")).append(name).append('\'');
			sb.append(StringDecoder.decode("", "")).append(image).append('\'');
			sb.append('}');
			return sb.toString();
		}

	}

	public String getRecieveId() {
		return recieveId;
	}

	public String getPkId() {
		return pkId;
	}

	public long getShowTime() {
		return showTime;
	}

	public List<Sticker> getStickers() {
		return stickers;
	}

	public RendaBexUserTopPunishGiftMsgContent() {
	}

	/**
	 * Reads three scalars and a sticker array under decoded keys. The list is created only for a
	 * non-empty array, and entries that are not JSON objects are skipped, so an array of three
	 * entries where one is a number gives two stickers. Invalid JSON is caught and printed,
	 * leaving all fields at their defaults.
	 */
	public RendaBexUserTopPunishGiftMsgContent(String s) {
		try {
			JSONObject jsonObject = new JSONObject(s);
			recieveId = jsonObject.optString(StringDecoder.decode("", ""));
			pkId = jsonObject.optString(StringDecoder.decode("", ""));
			showTime = jsonObject.optLong(StringDecoder.decode("", ""));
			JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
			if (jsonArray != null && jsonArray.length() > 0) {
				stickers = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject optJSONObject = jsonArray
							.optJSONObject(i);
					if (optJSONObject != null) {
						Sticker sticker = new Sticker();
						sticker.name = optJSONObject
								.optString(StringDecoder.decode("", ""));
						sticker.image = optJSONObject
								.optString(StringDecoder.decode("", ""));
						stickers.add(sticker);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order recieveId, pkId, showTime, stickers must match the Parcel constructor;
	 * writeTypedList writes a null list as a count of -1, which readTypedList turns into an empty
	 * list.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(recieveId);
		dest.writeString(pkId);
		dest.writeLong(showTime);
		dest.writeTypedList(stickers);
	}

	public RendaBexUserTopPunishGiftMsgContent(Parcel in) {
		recieveId = in.readString();
		pkId = in.readString();
		showTime = in.readLong();
		// readTypedList fills an existing list
		stickers = new ArrayList<>();
		in.readTypedList(stickers, Sticker.CREATOR);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(StringDecoder.decode("", ""))
				.append(recieveId).append('\'');
		sb.append(StringDecoder.decode("", ""))
				.append(pkId).append('\'');
		sb.append(StringDecoder.decode("", ""))
				.append(showTime).append('\'');
		// List.toString calls each Sticker's toString, and a null list prints as null.
		sb.append(StringDecoder.decode("", ""))
				.append(stickers);
		sb.append('}');
		return sb.toString();
	}
}
