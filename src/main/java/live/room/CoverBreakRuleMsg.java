/*
 * Holds one message payload built from a JSON string, stored in seven fields and exposed through
 * getters and toString. The string constructor turns the text into a JSONObject and hands it to
 * parseJsonByType. Any failure is caught and printed, which leaves the fields at Java defaults (0
 * and null). Those differ from the no-arg constructor's defaults of type 1 and countdown 180.
 */
package live.room;

import android.annotation.SuppressLint;

import app.text.TextDecoder;
import app.msgtag.ModuleTag;
import app.strings.StringHelper;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import twitter4j.AppendUtils;

@ModuleTag("liveme:coverbreakrules")
@SuppressLint("ParcelCreator")
public class CoverBreakRuleMsg extends AbsBaseMsgContent {
	private int type;
	private int countdown;
	private String content;
	private String rule_link;
	private String title;
	private String image;
	private String rule_text;

	/**
	 * Gives type 1, countdown 180 and decoded text for content, title and rule_text. rule_link and
	 * image stay null.
	 */
	public CoverBreakRuleMsg() {
		type = 1;
		countdown = 180;
		content = TextDecoder.decode("", "");
		title = TextDecoder.decode("", "");
		rule_text = TextDecoder.decode("", "");
	}

	/**
	 * On text that JSONObject cannot parse, the Throwable is only printed, so type and countdown
	 * stay 0 and every string stays null.
	 */
	public CoverBreakRuleMsg(String content) {
		try {
			JSONObject json = new JSONObject(content);
			parseJsonByType(json);

			String p = TextDecoder.decode("", "");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * optString yields an empty string and optInt yields 0 for a missing key, so a partial payload
	 * gives "" and 0 rather than null. A null json leaves every field untouched.
	 */
	private void parseJsonByType(JSONObject json) {
		if (json != null) {

			this.content = json.optString(TextDecoder.decode("", ""));
			this.rule_link = json.optString(TextDecoder.decode("", ""));
			this.rule_text = json.optString(TextDecoder.decode("", ""));
			this.title = json.optString(TextDecoder.decode("", ""));
			this.image = json.optString(TextDecoder.decode("", ""));
			this.countdown = json.optInt(TextDecoder.decode("", ""));
			this.type = json.optInt(TextDecoder.decode("", ""));

		}
	}

	public int getType() {
		return type;
	}

	public int getCountdown() {
		return countdown;
	}

	public String getContent() {
		return content;
	}

	public String getRule_link() {
		return rule_link;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getRule_text() {
		return rule_text;
	}

	@Override
	public String toString() {
		// The fields are written in a fixed order with StringHelper.finish, which takes rule_link
		// last with '\'' as the quote and '}' as the closing character.
		StringBuilder sb = new StringBuilder();
		sb.append(TextDecoder.decode("", ""));
		AppendUtils.appendInt(sb, type, "", "");
		AppendUtils.appendInt(sb, countdown, "", "");
		AppendUtils.appendQuoted(sb, content, '\'', "", "");
		AppendUtils.appendQuoted(sb, title, '\'', "", "");
		AppendUtils.appendQuoted(sb, image, '\'', "", "");
		AppendUtils.appendQuoted(sb, rule_text, '\'', "", "");
		return StringHelper.finish(sb, rule_link, '\'', '}');
	}
}
