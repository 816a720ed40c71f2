/*
 * Forwards chatroom operations to IMCore after local checks. Each operation checks the room id,
 * then SDK readiness through checkDefaultParams, calls resetSyncState on the syncer, and wraps
 * context and listener in a bridge context flagged to run on the UI thread. A non-zero IMCore
 * result is shifted down by 10000 to keep it apart from local codes. setImLogic must supply a
 * syncer first, or every checked call returns 3.
 */
package com.im.imlogic;

import android.text.TextUtils;

import com.im.imcore.IMBridger;
import com.im.imcore.IMCore;

import app.lang.KeyCombiner;

public class LVIMChatroomManager{

	private final String TAG = KeyCombiner.combine("","");

	/**
	 * Checks run in order and the first failure wins: 3 for a missing or invalid config, chatroom
	 * disabled, or no syncer; 6 when the app user is not logged in; 7 when the work thread is
	 * missing or the work state is not exactly 1.
	 */
	private int checkDefaultParams(){
		IMConfig config = LVIMSDK.sharedInstance().getConfig();
		if (null == config || config.invalid()) {
			return 3;
		}
		else if (!config.isAppUserLoginSuccessed()) {
			return 6;
		}
		else if (!config.mIsChatroomEnabled) {
			return 3;
		}
		else if (null == imLogic){
			return 3;
		}
		else if (null == LVIMSDK.sharedInstance().mWorkThread) {
			return 7;
		}
		else if (1 != LVIMSDK.sharedInstance().mWorkState.get()) {
			return 7;
		}
		return 0;

	}

	/**
	 * A room id must be 1 to 256 characters; otherwise the result is 1.
	 */
	private int checkRid(String rid){
		if (null == rid || rid.isEmpty() ) {
			return 1;
		}
		if (rid.length()>256){
			return 1;
		}
		return 0;
	}
	/**
	 * Checks run in the order room id, readiness, then user id, and each check's own code is
	 * returned. If IMCore returns, for example, 5, the caller gets 5 - 10000 = -9995.
	 */
	public int chatroomBlackUser(String rid, String userId, boolean isAdd, Object context, IMBridger.IMSendMessageListener listener){
		int ret = 0;

		if (0 != (ret = checkRid(rid))){
			return ret;
		}

		if (0 != (ret = checkDefaultParams())){
			return ret;
		}
		if (0 != (ret = imLogic.validateInput(userId))){
			return ret;
		}
		// The sync state is reset only after every check passes, just before the core call.
		imLogic.resetSyncState();

		IMBridger.IMSendMessageContext crc = new IMBridger.IMSendMessageContext();
		crc.tid = rid;
		crc.context = context;
		crc.isRunOnUIThread = true;
		crc.listener = listener;

		if (0 != (ret = IMCore.chatroomBlackUser(rid, userId, isAdd, crc))){
			return (ret - 10000);
		}

		return 0;
	}
	/**
	 * Key and value rules are checked before readiness, so bad input yields 3105 even when the SDK
	 * is not ready.
	 */
	public int chatroomData(String rid, int type, String key, String value, Object context, IMBridger.IMChatRoomListener listener) {
		int ret = 0;

		if (0 != (ret = checkRid(rid))) {
			return ret;
		}

		// Every type except QUERY_ALL needs a key of 1 to 50 characters.
		if (LVIMEnumDefine.LVIM_ROOM_DATA_QUERY_ALL != type) {
			if (null == key || key.isEmpty() || key.length() > 50) {
				return 3105;
			}
		}
		{
			// ADD and UPDATE also need a value of 1 to 500 characters.
			if (LVIMEnumDefine.LVIM_ROOM_DATA_ADD == type || LVIMEnumDefine.LVIM_ROOM_DATA_UPDATE == type) {
				if (null == value || value.isEmpty()) {
					return 3105; }
				if (value.length() > 500) {
					return 3105; }
			}
		}

		if (0 != (ret = checkDefaultParams())) {
			return ret;
		}
		imLogic.resetSyncState();

		IMBridger.IMChatRoomContext crc = new IMBridger.IMChatRoomContext();
		crc.tid = rid;
		crc.context = context;
		crc.isRunOnUIThread = true;
		crc.listener = listener;

		if (0 != (ret = IMCore.chatroomData(rid, type, key, value, crc))) {
			return (ret - 10000);
		}
		return 0;
	}
	/**
	 * gagmininum is forwarded to IMCore without a range check.
	 */
	public int chatroomGagUser(String rid, String userId, int gagmininum, boolean isAdd, Object context, IMBridger.IMSendMessageListener listener){
		int ret = 0;

		if (0 != (ret = checkRid(rid))){
			return ret;
		}

		if (0 != (ret = checkDefaultParams())){
			return ret;
		}
		if (0 != (ret = imLogic.validateInput(userId))){
			return ret;
		}
		imLogic.resetSyncState();

		IMBridger.IMSendMessageContext crc = new IMBridger.IMSendMessageContext();
		crc.tid = rid;
		crc.context = context;
		crc.isRunOnUIThread = true;
		crc.listener = listener;

		if (0 != (ret = IMCore.chatroomGagUser(rid, userId, gagmininum, isAdd, crc))){
			return (ret - 10000);
		}

		return 0;
	}
	/**
	 * Applies the same key and value rules as chatroomData, using the user-data type constants.
	 */
	public int chatroomUserData(String rid, int type, String key, String value, Object context, IMBridger.IMChatRoomListener listener){
		int ret = 0;

		if (0 != (ret = checkRid(rid))){
			return ret;
		}

		if (LVIMEnumDefine.LVIM_ROOM_USER_DATA_QUERY_ALL != type){
			if (null == key || key.isEmpty() || key.length() > 50) {
				return 3105; }
		}
		{
			if (LVIMEnumDefine.LVIM_ROOM_USER_DATA_ADD == type || LVIMEnumDefine.LVIM_ROOM_USER_DATA_UPDATE == type) {
				if (null == value || value.isEmpty()) {
					return 3105; }
				if (value.length() > 500) {
					return 3105; }
			}
		}

		if (0 != (ret = checkDefaultParams())){
			return ret;
		}
		imLogic.resetSyncState();

		IMBridger.IMChatRoomContext crc = new IMBridger.IMChatRoomContext();
		crc.tid = rid;
		crc.context = context;
		crc.isRunOnUIThread = true;
		crc.listener = listener;

		if (0 != (ret = IMCore.chatroomUserData(rid, type, key, value, crc))){
			return (ret - 10000);
		}

		return 0;
	}

	/**
	 * Only the room id and readiness are checked; there is no user-id validation.
	 */
	public int createChatRoom(String rid, Object context, IMBridger.IMSendMessageListener listener) {
		int ret = 0;

		if (0 != (ret = checkRid(rid))) {
			return ret;
		}

		if (0 != (ret = checkDefaultParams())) {
			return ret;
		}
		imLogic.resetSyncState();

		IMBridger.IMSendMessageContext crc = new IMBridger.IMSendMessageContext();
		crc.tid = rid;
		crc.context = context;
		crc.isRunOnUIThread = true;
		crc.listener = listener;

		if (0 != (ret = IMCore.createChatroom(rid, crc))) {
			return (ret - 10000);
		}

		return 0;
	}

	/**
	 * Runs no checks. It returns null when IMCore reports an empty or null state; otherwise a room
	 * state is parsed from the returned JSON string.
	 */
	public IMRoomState getCurrentRoomState() {
		String ret = IMCore.getCurrentChatroomState();
		if (TextUtils.isEmpty(ret)) {
			return null;
		}

		IMRoomState roomState = new IMRoomState();
		roomState.fromJsonString(ret);
		return roomState;
	}

	public int joinChatRoom(String rid, Object context, IMBridger.IMSendMessageListener listener) {
		int ret = 0;

		if (0 != (ret = checkRid(rid))) {
			return ret;
		}

		if (0 != (ret = checkDefaultParams())) {
			return ret;
		}
		imLogic.resetSyncState();

		IMBridger.IMSendMessageContext crc = new IMBridger.IMSendMessageContext();
		crc.tid = rid;
		crc.context = context;
		crc.isRunOnUIThread = true;
		crc.listener = listener;
		if (0 != (ret = IMCore.joinChatroom(rid, crc))) {
			return (ret - 10000);
		}
		return 0;
	}
	public int leaveChatRoom(String rid, Object context, IMBridger.IMSendMessageListener listener) {
		int ret = 0;

		if (0 != (ret = checkRid(rid))) {
			return ret;
		}

		if (0 != (ret = checkDefaultParams())) {
			return ret;
		}
		imLogic.resetSyncState();

		IMBridger.IMSendMessageContext crc = new IMBridger.IMSendMessageContext();
		crc.tid = rid;
		crc.context = context;
		crc.isRunOnUIThread = true;
		crc.listener = listener;
		if (0 != (ret = IMCore.leaveChatroom(rid, crc))) {
			return (ret - 10000);
		}
		return 0;
	}

	/**
	 * Syncer used for validateInput and resetSyncState; while it is null, checkDefaultParams
	 * returns 3.
	 */
	private UnReadMessageSyncer imLogic;
	public void setImLogic(UnReadMessageSyncer logic){
		imLogic = logic;
	}
}
