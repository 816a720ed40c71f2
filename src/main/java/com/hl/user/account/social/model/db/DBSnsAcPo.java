/*
 * Holds one social-account row as eight nullable strings. DBSnsAcDao fills it either through the
 * eight-argument constructor or through the setters, and reads it back through the getters when
 * binding an insert.
 */
package com.hl.user.account.social.model.db;

import com.valnelor.db.DBKeep;

public class DBSnsAcPo extends DBKeep {
	/**
	 * Every field stays null until a setter assigns it.
	 */
	public DBSnsAcPo(){}

	/**
	 * Serves as the entity key: DBSnsAcDao returns it from getKey and binds it at the first
	 * statement slot.
	 */
	private String snsName;
	private String uid;
	private String snsUid;
	private String userName;
	private String snsLink;
	private String snsAccessToken;
	private String bindStatus;
	private String isPublic;

	/**
	 * Arguments are matched by position, so this parameter order must follow the column order
	 * DBSnsAcDao.j reads, offset+0 through offset+7.
	 */
	public DBSnsAcPo(
			String snsName,
			String uid,
			String snsUid,
			String userName,
			String snsLink,
			String snsAccessToken,
			String bindStatus,
			String isPublic){

		this.snsName=snsName;
		this.uid=uid;
		this.snsUid = snsUid;
		this.userName = userName;
		this.snsLink = snsLink;
		this.snsAccessToken = snsAccessToken;
		this.bindStatus = bindStatus;
		this.isPublic = isPublic;
	}

	public String getBindStatus() {
		return bindStatus;
	}

	public String getIsPublic() {
		return isPublic;
	}

	public String getSnsAccessToken() {
		return snsAccessToken;
	}

	public String getSnsLink() {
		return snsLink;
	}

	public String getSnsName() {
		return snsName;
	}

	public String getSnsUid() {
		return snsUid;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}
	public void setBindStatus(String bindStatus) {
		this.bindStatus = bindStatus;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public void setSnsAccessToken(String snsAccessToken) {
		this.snsAccessToken = snsAccessToken;
	}

	public void setSnsLink(String snsLink) {
		this.snsLink = snsLink;
	}

	public void setSnsName(String snsName) {
		this.snsName = snsName;
	}

	public void setSnsUid(String snsUid) {
		this.snsUid = snsUid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
