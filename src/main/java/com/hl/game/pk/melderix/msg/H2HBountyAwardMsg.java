/*
 * Turns one JSON text payload into a message object holding nine display and award fields, read
 * through getters and replaceable through setters. The constructor passes the payload straight to
 * parse, so a new object whose payload is not valid JSON keeps the Java defaults: null strings,
 * false and 0.
 */
package com.hl.game.pk.melderix.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("live:fightgoldawardmsg")
@SuppressLint("ParcelCreator")
public class H2HBountyAwardMsg extends AbsBaseMsgContent {

	private String	title;
	private String	icon;
	private boolean	needPop;
	private String	hostUid;
	private String	titleUser;
	private String	contentHost;
	private String	contentUser;
	private String	barTxt;
	private int		awardNum;

	public H2HBountyAwardMsg(String content) {
		parse(content);
	}

	public int getAwardNum() {
		return awardNum;
	}

	public String getBarTxt() {
		return barTxt;
	}

	public String getContentHost() {
		return contentHost;
	}

	public String getContentUser() {
		return contentUser;
	}

	public String getHostUid() {
		return hostUid;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleUser() {
		return titleUser;
	}

	public boolean isNeedPop() {
		return needPop;
	}

	/**
	 * Public and repeatable: a later call overwrites every field, so keys missing from the new
	 * payload reset strings to the empty string and numbers to 0 rather than keeping the old
	 * values.
	 */
	public void parse(String content) {

		StringDecoder.decode("", "");
		StringDecoder.decode("", "");

		try {
			// Only this constructor can throw here, since the opt getters fall back to a default
			// instead of throwing, so bad JSON leaves all nine fields as they were.
			JSONObject json = new JSONObject(content);
			// optInt yields 0 for a missing or non-numeric value and coerces text such as "1", so
			// needPop becomes true only when the value reads as 1.
			needPop = json.optInt(StringDecoder.decode("", "")) == 1;
			awardNum = json.optInt(StringDecoder.decode("", ""));
			icon = json.optString(StringDecoder.decode("", ""));
			title = json.optString(StringDecoder.decode("", ""));
			contentHost = json.optString(StringDecoder.decode("", ""));
			titleUser = json.optString(StringDecoder.decode("", ""));
			contentUser = json.optString(StringDecoder.decode("", ""));
			hostUid = json.optString(StringDecoder.decode("", ""));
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

	public void setContentHost(String contentHost) {
		this.contentHost = contentHost;
	}

	public void setContentUser(String contentUser) {
		this.contentUser = contentUser;
	}

	public void setHostUid(String hostUid) {
		this.hostUid = hostUid;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setNeedPop(boolean needPop) {
		this.needPop = needPop;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUser(String titleUser) {
		this.titleUser = titleUser;
	}

}
