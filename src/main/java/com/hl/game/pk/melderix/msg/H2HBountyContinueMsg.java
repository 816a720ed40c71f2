/*
 * Parses one JSON text payload into a message object with seven fields, exposed through getters
 * and setters, and the constructor runs parse at once. It has the same field names as the award
 * message minus the award count and bar text, and parses the same all-or-nothing way.
 */
package com.hl.game.pk.melderix.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("live:fightgoldcontinuemsg")
@SuppressLint("ParcelCreator")
public class H2HBountyContinueMsg extends AbsBaseMsgContent {

	private boolean	needPop;
	private String	icon;
	private String	title;
	private String	contentHost;
	private String	titleUser;
	private String	contentUser;
	private String	hostUid;

	public H2HBountyContinueMsg(String content) {
		parse(content);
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
	 * Can be called again: each valid payload replaces all seven fields, with missing keys
	 * becoming the empty string or false, while text that is not JSON is only printed and leaves
	 * the fields unchanged.
	 */
	public void parse(String content) {

		StringDecoder.decode("", "");
		StringDecoder.decode("", "");

		try {
			JSONObject json = new JSONObject(content);
			// Any number other than 1, or an absent key read as 0 by optInt, gives false.
			needPop = json.optInt(StringDecoder.decode("", "")) == 1;
			icon = json.optString(StringDecoder.decode("", ""));
			title = json.optString(StringDecoder.decode("", ""));
			contentHost = json.optString(StringDecoder.decode("", ""));
			titleUser = json.optString(StringDecoder.decode("", ""));
			contentUser = json.optString(StringDecoder.decode("", ""));
			hostUid = json.optString(StringDecoder.decode("", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}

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
