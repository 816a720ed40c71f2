/*
 * Parses a JSON text for a gift dice message into read-only fields: mZipUrl, an animation type,
 * the sender's id, image and name, the gift's image, id and name, and the two ids aid and qid.
 * Parsing happens once, in the constructor, and no setters exist, so an instance never changes
 * after it is built.
 */
package com.tallavik.immsgmodel;

import android.annotation.SuppressLint;

import app.codec.TextHelper;
import app.msgtag.ModuleTag;

import org.json.JSONObject;

@ModuleTag("live:giftdicemsg")
@SuppressLint("ParcelCreator")
public class MonopolyDiceMsgContent extends AbsBaseMsgContent {

	/**
	 * String fields start as empty strings, so the getters return an empty string rather than null
	 * when parsing fails.
	 */
	private String mZipUrl = "";
	/**
	 * This ends up as 0 if the content is not valid JSON, but as -1 if the JSON parses and lacks
	 * this key.
	 */
	private int giftAnimType;
	private String mSendId = "";
	private String mSendImg = "";
	private String mSendName = "";
	private String giftImg = "";
	private String giftId = "";
	private String giftName = "";
	private String aid = "";
	private String qid = "";

	public MonopolyDiceMsgContent(String content) {
		parse(content);
	}



	/**
	 * Only the JSONObject constructor can throw here, because optString and optInt return the
	 * given fallback for a missing key; when it throws, for example on null or malformed content,
	 * every field keeps its initial value.
	 */
	private void parse(String content) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			mZipUrl = jsonObject.optString(TextHelper.combine("", ""), "");
			giftAnimType = jsonObject.optInt(TextHelper.combine("", ""), -1);
			mSendId = jsonObject.optString(TextHelper.combine("", ""), "");
			mSendImg = jsonObject.optString(TextHelper.combine("", ""), "");
			mSendName = jsonObject.optString(TextHelper.combine("", ""), "");
			giftImg = jsonObject.optString(TextHelper.combine("", ""), "");
			giftId = jsonObject.optString(TextHelper.combine("", ""), "");
			giftName = jsonObject.optString(TextHelper.combine("", ""), "");
			aid = jsonObject.optString(TextHelper.combine("", ""), "");
			qid = jsonObject.optString(TextHelper.combine("", ""), "");
		} catch (Exception e) {
		}
	}

	public String getZipUrl() {
		return mZipUrl;
	}

	public String getmSendId() {
		return mSendId;
	}

	public String getmSendImg() {
		return mSendImg;
	}

	public String getmSendName() {
		return mSendName;
	}

	public String getGiftImg() {
		return giftImg;
	}

	public String getGiftId() {
		return giftId;
	}

	public String getGiftName() {
		return giftName;
	}

	public int getGiftAnimType() {
		return giftAnimType;
	}

	public String getAid() {
		return aid;
	}

	public String getQid() {
		return qid;
	}

	/**
	 * Builds two segments with app.format.TextHelper.flushBuilder: one from mZipUrl and
	 * giftAnimType, and one from aid and qid.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder("");
		builder.append(app.format.TextHelper.flushBuilder(new StringBuilder().append(TextHelper.combine("", "")), this.mZipUrl, builder).append(TextHelper.combine("", "")).append(this.giftAnimType).toString());
		builder.append(app.format.TextHelper.flushBuilder(new StringBuilder().append(TextHelper.combine("", "")), this.aid, builder).append(TextHelper.combine("", "")).append(this.qid).toString());
		return builder.toString();
	}
}
