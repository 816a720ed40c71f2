/*
 * Holds a chat message payload parsed from a JSON string. The constructor runs parse once, which
 * fills a text, two id strings, a type and a work flag. Getters and setters then expose and
 * overwrite those fields. toString joins them into one line through TextHelper.appendText.
 */
package com.valnelor.video.chat.msgcontent.layermsgcontent;

import android.annotation.SuppressLint;

import util.strings.StringDecoder;
import app.format.TextHelper;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@ModuleTag("liveme:popsystemmsgcontent")
public class PopSystemMsgContent extends AbsBaseMsgContent {

	private String msg;
	private String vid;
	private String uid;
	private boolean isWork;
	private int type;
	
	public PopSystemMsgContent(String resContent){
		parse(resContent);
	}
	
	private void parse(String resContent) {
		try {
			// If resContent is not a JSON object, the catch leaves every field at its Java
			// default: null strings, type 0 and isWork false, not the fallbacks used below.
			JSONObject jreader = new JSONObject(resContent);
			msg = jreader.optString(StringDecoder.decode("", ""), "");
			vid = jreader.optString(StringDecoder.decode("", ""), "");
			uid = jreader.optString(StringDecoder.decode("", ""), "");
			// type falls back to 1 when the key is missing or not numeric.
			type = jreader.optInt(StringDecoder.decode("", ""), 1);
			// isWork is true for 0 or an absent key, which falls back to 0, so any other value,
			// such as 1, makes it false.
			isWork = jreader.optInt(StringDecoder.decode("", ""), 0) == 0;
		} catch (Exception e) {
		}
	}

	public String getMsg() {
		return msg;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getVid() {
		return vid;
	}

	public boolean isWork() {
		return isWork;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public void setWork(boolean isWork) {
		this.isWork = isWork;
	}
	@Override
	public String toString() {
		StringBuilder sBuilder = new StringBuilder("");
		// The text is built from the inside out: labels and msg, vid and uid go through nested
		// appendText calls that also receive sBuilder, type comes last, and that string is
		// appended to sBuilder.
		return sBuilder.append(TextHelper.appendText(TextHelper.appendText(TextHelper.appendText(new StringBuilder()
				.append(StringDecoder.decode("", "")), msg, sBuilder)
				.append(StringDecoder.decode("", "")), vid, sBuilder)
				.append(StringDecoder.decode("", "")), uid, sBuilder)
				.append(StringDecoder.decode("", "")).append(type).toString()).toString();
	}
}
