/*
 * Reads a JSON payload into eighteen fields: identifiers, score and status numbers, an award
 * amount, several bar, snack bar and stream texts, and a group of obsolete-prefixed title, content
 * and icon texts beside the obsolete number. The constructor hands the payload to parse, and
 * getters and setters give plain access afterward. If the text is not valid JSON, the exception is
 * printed and the fields stay at null or 0.
 */
package com.hl.game.pk.melderix.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("")
@SuppressLint("ParcelCreator")
public class H2HBountyResultMsg extends AbsBaseMsgContent {

	/**
	 * Kept as text: optString turns a numeric JSON value such as 12345 into "12345", so either
	 * form parses.
	 */
	private String	pkId;
	private String	uid;
	private int		score;
	private int		status;
	private String	icon;
	private int		awardNum;
	private int		pkStatus;
	private String	snackBarTxt;
	private String	snackBarUserTxt;
	private String	streamTxt;
	private String	streamUseTxt;
	private int		obsolete;
	private String	obsoleteTitle;
	private String	obsoleteContent;
	private String	obsoleteUserTitle;
	private String	obsoleteUserContent;
	private String	obsoleteIcon;
	private String	barTxt;

	public H2HBountyResultMsg(String content) {
		parse(content);
	}

	public int getAwardNum() {
		return awardNum;
	}

	public String getBarTxt() {
		return barTxt;
	}

	public String getIcon() {
		return icon;
	}

	public int getObsolete() {
		return obsolete;
	}

	public String getObsoleteContent() {
		return obsoleteContent;
	}

	public String getObsoleteIcon() {
		return obsoleteIcon;
	}

	public String getObsoleteTitle() {
		return obsoleteTitle;
	}

	public String getObsoleteUserContent() {
		return obsoleteUserContent;
	}

	public String getObsoleteUserTitle() {
		return obsoleteUserTitle;
	}

	public String getPkId() {
		return pkId;
	}

	public int getPkStatus() {
		return pkStatus;
	}

	public int getScore() {
		return score;
	}

	public String getSnackBarTxt() {
		return snackBarTxt;
	}

	public String getSnackBarUserTxt() {
		return snackBarUserTxt;
	}

	public int getStatus() {
		return status;
	}

	public String getStreamTxt() {
		return streamTxt;
	}

	public String getStreamUseTxt() {
		return streamUseTxt;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * May run again on the same object; a second valid payload overwrites all eighteen fields,
	 * resetting any key it lacks to the empty string or 0, while invalid text leaves every field
	 * as before.
	 */
	public void parse(String content) {

		StringDecoder.decode("", "");
		StringDecoder.decode("", "");

		try {
			// The JSONObject constructor is the only call in this block that throws, so parsing is
			// all or nothing: either every assignment below runs or none does.
			JSONObject json = new JSONObject(content);
			pkId = json.optString(StringDecoder.decode("", ""));
			uid = json.optString(StringDecoder.decode("", ""));
			// Read with optInt, which truncates a fractional value such as 3.7 to 3 and parses
			// numeric text such as "12"; anything else gives 0.
			score = json.optInt(StringDecoder.decode("", ""));
			status = json.optInt(StringDecoder.decode("", ""));
			icon = json.optString(StringDecoder.decode("", ""));
			awardNum = json.optInt(StringDecoder.decode("", ""));
			pkStatus = json.optInt(StringDecoder.decode("", ""));
			snackBarTxt = json.optString(StringDecoder.decode("", ""));
			snackBarUserTxt = json.optString(StringDecoder.decode("", ""));
			streamTxt = json.optString(StringDecoder.decode("", ""));
			streamUseTxt = json.optString(StringDecoder.decode("", ""));
			// obsolete is stored as a plain int with no check; the five obsolete-prefixed strings
			// after it are read whatever its value.
			obsolete = json.optInt(StringDecoder.decode("", ""));
			obsoleteTitle = json.optString(StringDecoder.decode("", ""));
			obsoleteContent = json.optString(StringDecoder.decode("", ""));
			obsoleteUserTitle = json.optString(StringDecoder.decode("", ""));
			obsoleteUserContent = json.optString(StringDecoder.decode("", ""));
			obsoleteIcon = json.optString(StringDecoder.decode("", ""));
			barTxt = json.optString(StringDecoder.decode("", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void setAwardNum(int awardNum) {
		this.awardNum = awardNum;
	}

	public void setBarTxt(String barTxt) {
		this.barTxt = barTxt;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setObsolete(int obsolete) {
		this.obsolete = obsolete;
	}

	public void setObsoleteContent(String obsoleteContent) {
		this.obsoleteContent = obsoleteContent;
	}

	public void setObsoleteIcon(String obsoleteIcon) {
		this.obsoleteIcon = obsoleteIcon;
	}

	public void setObsoleteTitle(String obsoleteTitle) {
		this.obsoleteTitle = obsoleteTitle;
	}

	public void setObsoleteUserContent(String obsoleteUserContent) {
		this.obsoleteUserContent = obsoleteUserContent;
	}

	public void setObsoleteUserTitle(String obsoleteUserTitle) {
		this.obsoleteUserTitle = obsoleteUserTitle;
	}

	public void setPkId(String pkId) {
		this.pkId = pkId;
	}

	public void setPkStatus(int pkStatus) {
		this.pkStatus = pkStatus;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSnackBarTxt(String snackBarTxt) {
		this.snackBarTxt = snackBarTxt;
	}

	public void setSnackBarUserTxt(String snackBarUserTxt) {
		this.snackBarUserTxt = snackBarUserTxt;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStreamTxt(String streamTxt) {
		this.streamTxt = streamTxt;
	}

	public void setStreamUseTxt(String streamUseTxt) {
		this.streamUseTxt = streamUseTxt;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
