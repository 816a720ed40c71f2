/*
 * Builds a key-value record of a user action from a fixed event code, the current account id, a
 * source byte, a type number and a description. Keys and replacement strings come from KeyDecoder
 * and TextDecoder.
 */
package handlers;

import android.content.ContentValues;
import android.text.TextUtils;

import app.net3.UserManager;

import app.text.TextDecoder;

import app.text.KeyDecoder;

public class EventRecorder {
	public static byte eventCode;

	static {
		KeyDecoder.decode("", "");
		// Set to 101 when the class is initialized; the field is public and not final, so other
		// code can change the code written into later records.
		eventCode = 101;
	}
	
	/**
	 * 构建行为数据
	 */
	public static final void record(byte source, int type, String desc) {
		KeyDecoder.decode("", "");
		
		ContentValues kvs = new ContentValues();
		
		kvs.put(KeyDecoder.decode("", ""), eventCode);
		
		String accountKey = KeyDecoder.decode("", "");
		String account = UserManager.instance.getAccountId();
		// A null account id or description becomes an empty string, and the substring replacement
		// runs only on non-empty text.
		if(account == null) {
			account = "";
		}
		
		if(!TextUtils.isEmpty(account)) {
			account = account.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
		}
		
		kvs.put(accountKey, account);
		kvs.put(KeyDecoder.decode("", ""), source);
		kvs.put(KeyDecoder.decode("", ""), type);
		
		String descKey = KeyDecoder.decode("", "");
		String description = desc;
		if(description == null) {
			description = "";
		}
		
		if(!TextUtils.isEmpty(description)) {
			description = description.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
		}
		
		kvs.put(descKey, description);
		
	}
	
}
