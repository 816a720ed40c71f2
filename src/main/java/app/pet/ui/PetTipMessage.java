/*
 * Holds a pet tip chat message with a honey count, uid, nickname and level, all stored as strings.
 * The String constructor fills them from JSON, the setters fill them one by one, and toString
 * joins them into one text.
 */
package app.pet.ui;

import android.annotation.SuppressLint;

import app.dispatch.ChatHelper;
import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

/**
 * 宠物打赏tip消息
 **/
@ModuleTag("liveme:pettipmsg")
@SuppressLint("ParcelCreator")
public class PetTipMessage extends AbsBaseMsgContent {

	public String honey_num;
	public String uid;
	public String nickname;
	public String level;

	/**
	 * Leaves all four fields null until the setters fill them.
	 */
	public PetTipMessage() {
	}

	public String getHoney_num() {
		return honey_num;
	}

	public String getLevel() {
		return level;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUid() {
		return uid;
	}

	public void setHoney_num(String honey_num) {
		this.honey_num = honey_num;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(StringDecoder.decode("", ""));
		twitter4j.c_2.A(stringBuilder, honey_num, '\'', "", "");
		twitter4j.c_2.A(stringBuilder, uid, '\'', "", "");
		twitter4j.c_2.A(stringBuilder, nickname, '\'', "", "");
		return ChatHelper.appendStringAndChars(stringBuilder, level, '\'', '}');
	}

	public PetTipMessage(String content) {
		try {
			// Malformed JSON throws here and is caught below, leaving every field null.
			JSONObject msgJson = new JSONObject(content);
			// optString returns "" for a missing key, so after a successful parse honey_num is
			// never null.
			this.honey_num = msgJson.optString(StringDecoder.decode("", ""), "");
			JSONObject userJson = msgJson.optJSONObject(StringDecoder.decode("", ""));
			// Without the nested user object, uid, nickname and level stay null rather than "".
			if (userJson != null) {
				this.uid = userJson.optString(StringDecoder.decode("", ""), "");
				this.nickname = userJson.optString(StringDecoder.decode("", ""), "");
				this.level = userJson.optString(StringDecoder.decode("", ""), "");
			}
		} catch (Exception e) {
			StringDecoder.decode("", "");
			e.getMessage();
		}
	}
}
