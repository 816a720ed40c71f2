/*
 * Wraps the IM SDK singleton for the app: it logs a user in, validates and sends group and private
 * messages, and turns the SDK's connection and message-state reports into string maps for the
 * app's tracker. getInstance creates the one bridge and registers it as the SDK's report listener,
 * so both report callbacks only arrive after getInstance has been called once. loginUser turns
 * private and group chat on and sets SDK log visibility from isAllowedUser, which checks the uid
 * against two fixed entries and then a remote-config list. The send methods return 0 on success,
 * -1 to -5 for their own validation failures, or the SDK's nonzero result unchanged.
 */
package app.im;

import android.text.TextUtils;

import com.im.imcore.IMBridger;
import com.im.imcore.IMCore;
import com.im.imlogic.IMConfig;
import com.im.imlogic.IMMsg;
import com.im.imlogic.LVIMEnumDefine;
import com.im.imlogic.LVIMSDK;
import com.im.imlogic.LVPushContent;

import app.bridge2.NotifyBridge;
import app.config10.RemoteConfig;
import app.format2.UiHelper;
import app.AppRuntime;
import app.text.StringHelper;
import app.codec.TextHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * IM Bridge
 * 聊天接口桥接
 */
public class ImBridge implements IMBridger.IMReportListener {
	
	/* 桥接器实例 */
	public static ImBridge instance = null;
	
	public String lastSession;
	
	/**
	 * Set by loginUser from its token argument.
	 */
	public String userToken;
	
	public static int counter = 0;
	
	public static String[] whiteList = null;
	
	public static String[] blockList = null;
	
	public static boolean debugMode = false;
	
	public static boolean ready = false;
	
	/**
	 * 获取桥接器实例 
	 * @return ImBridge
	 */
	public static ImBridge getInstance() {
		// Double-checked creation: the second null test inside the lock keeps two racing threads
		// from each building a bridge and registering a listener.
		if (instance == null) {
			synchronized (ImBridge.class) {
				if (instance == null) {
					instance = new ImBridge();
					// Registration happens only here, on first creation, so the SDK's report
					// callbacks reach this instance alone.
					LVIMSDK.sharedInstance().setReportListener(instance);
				}
			}
		}
		return instance;
	}
	
	/**
	 * 判断测试用户 
	 * @param uid
	 * @return boolean
	 */
	// The IM SDK's device id and private-chat state, as RoomEnterRequest reads them.
	public String getDeviceID() {
		return LVIMSDK.sharedInstance().getDeviceID();
	}

	public boolean isPrivateEnabled() {
		return LVIMSDK.sharedInstance().isPrivateEnabled();
	}

	/**
	 * Returns false for a null or empty uid, true on an exact match in the fixed list, then true
	 * on an exact match in the remote list; any other case is false.
	 */
	public boolean isAllowedUser(String uid) {
		boolean isValid = false;
		if (TextUtils.isEmpty(uid)) {
			return isValid;
		}
		LVIMSDK.sharedInstance().getConfig();
		// A null or empty remote value skips only the second search; the fixed entries below are
		// still checked first.
		String testList = RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), null);
		String[] defaultUsers = new String[] {
				TextHelper.combine("", ""), TextHelper.combine("", "")
		};
		int i = 0;
		for(i = 0; i < defaultUsers.length; i++) {
			String a = uid;
			String b = defaultUsers[i];
			if (a.contentEquals(b)) {
				isValid = true;
				return isValid;
			}
		}
		if (TextUtils.isEmpty(testList)) {
			return isValid;
		}
		String delimiter = TextHelper.combine("", "");
		// String.split takes a regular expression, so the delimiter is read as a pattern; for
		// example, a remote value that splits into ["a", "u1"] makes uid "u1" match on the second
		// pass.
		String[] test = testList.split(delimiter);
		if (test == null || test.length <= 0) {
			return isValid;
		}
		for(i = 0; i < test.length; i++) {
			String a = uid;
			String b = test[i];
			if (a.contentEquals(b)) {
				isValid = true;
				return isValid;
			}
		}
		return isValid;
	}
	
	/**
	 * 登录IM系统
	 * @param uid
	 * @param token
	 * @param key
	 * @return int
	 */
	public int loginUser(final String uid, final String token, final String key) {
		// The token is stored before login runs, so it is kept even when login returns an error.
		this.userToken = token;
		LVIMSDK sdk = LVIMSDK.sharedInstance();
		// Its result is what the method returns; the enabling and log-visibility steps after it do
		// not change the return value.
		int ret = sdk.login(uid, key, LVIMEnumDefine.LVIM_LOGIN_TYPE_AUTO);
		// Private and group chat are switched on only when currently off, so repeated logins do
		// not reset a state that is already on.
		if (true != LVIMSDK.sharedInstance().isPrivateEnabled()) {
			LVIMSDK.sharedInstance().setPrivateEnableState(true);
		}
		if (true != LVIMSDK.sharedInstance().isGroupEnabled()) {
			LVIMSDK.sharedInstance().setGroupEnableState(true);
		}
		// Log visibility follows isAllowedUser, and it is only changed when the SDK config exists,
		// is valid, and differs from the current mIsLogVisible.
		boolean logState = isAllowedUser(uid);
		IMConfig cfg = LVIMSDK.sharedInstance().getConfig();
		if (cfg != null && !cfg.invalid()) {
			if (logState != cfg.mIsLogVisible) {
				LVIMSDK.sharedInstance().setLogVisibleState(logState);
			}
		}
		// Writes the flags just set, along with logState, to the IM core log.
		IMCore.writeLogContent(true, TextHelper.combine("", "") + true + TextHelper.combine("", "") + true + TextHelper.combine("", "") + true + TextHelper.combine("", "") + logState + TextHelper.combine("", ""));
		return ret;
	}
	
	/**
	 * 发送群聊天消息 
	 * @param msgType
	 * @param groupId
	 * @param from
	 * @param reciever
	 * @param title
	 * @param content
	 * @param ext
	 * @param datas
	 * @param listener
	 * @return int
	 */
	public int sendGroupMessage(
				int msgType,
				String groupId,
				String from,
				String reciever,
				String title,
				String content,
				String ext,
				byte[] datas,
				IMBridger.IMSendMessageListener listener
				) {
		// Accepts msgType 0 through 8 inclusive; checks run in order, so a call with both an empty
		// groupId and an empty sender returns -2, not -3.
		if (msgType < 0 || msgType > 8) {
			return -1;
		}
		if (groupId == null || groupId.isEmpty()) {
			return -2;
		}
		if (from == null || from.isEmpty()) {
			return -3;
		}
		if (reciever == null || reciever.isEmpty()) {
			return -4;
		}
		LVPushContent pc = new LVPushContent();
		pc.setBody(content);
		pc.setTitle(title);
		// The push extra is always the empty string here.
		pc.setExtra("");
		IMMsg msg = IMMsg.buildGroupMessage(IMMsg.generateLocalMsgID(), msgType, groupId, from, reciever, pc, null, datas);
		// A null build result or one that fails the group-message check gives -5 before anything
		// is sent.
		if (msg == null || !msg.isValidGroupMessage()) {
			return -5;
		}
		// Title and content go both into the push content above and onto the message itself.
		msg.setPushTitle(title);
		msg.setPushContent(content);
		// A nonzero SDK result is passed through as is, so callers see either the SDK's code or
		// the local -1 to -5 codes.
		int ret = LVIMSDK.sharedInstance().sendMessage(msg, null, listener);
		if (ret != 0) {
			return ret;
		}
		return 0;
	}
	
	/**
	 * 发送私聊消息 
	 * @param msgType
	 * @param from
	 * @param to
	 * @param tipsDesc
	 * @param title
	 * @param content
	 * @param ext
	 * @param datas
	 * @param sid
	 * @param rpcmd
	 * @param listener
	 * @return int
	 */
	public int sendPrivateMessage(
				int msgType,
				String from,
				String to,
				String tipsDesc,
				String title,
				String content,
				String ext,
				byte[] datas,
				String sid,
				String rpcmd,
				IMBridger.IMSendMessageListener listener
				) {
		// Accepts msgType 0 through 3 only, a narrower range than group messages; tipsDesc is
		// required and gives -4 when null or empty.
		if (msgType < 0 || msgType > 3) {
			return -1;
		}
		if (from == null || from.isEmpty()) {
			return -2;
		}
		if (to == null || to.isEmpty()) {
			return -3;
		}
		if (tipsDesc == null || tipsDesc.isEmpty()) {
			return -4;
		}
		LVPushContent pc = new LVPushContent();
		pc.setBody(content);
		pc.setTitle(title);
		// sid and rpcmd are passed straight to the builder without checks.
		IMMsg msg = IMMsg.buildPrivateMessage(IMMsg.generateLocalMsgID(), msgType, from, to, tipsDesc, pc, null, datas, sid, rpcmd);
		if (msg == null || !msg.isValidPrivateMessage()) {
			return -5;
		}
		msg.setPushTitle(title);
		msg.setPushContent(content);
		int ret = LVIMSDK.sharedInstance().sendMessage(msg, null, listener);
		if (ret != 0) {
			return ret;
		}
		return 0;
	}

	@Override
	public void onIMReportConnectState(IMBridger.IMReportConnState state) {
		if (state == null) {
			return;
		}
		String uid = LVIMSDK.sharedInstance().getUserID();
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		HashMap<String, String> temp = new HashMap<>();
		UiHelper.putConcat(uid, "", temp, TextHelper.combine("", ""));
		temp.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
		temp.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
		// Integer division by 1000 drops the remainder, so a timestamp of 12345 becomes "12".
		temp.put(TextHelper.combine("", ""), state.timestamp / 1000L + "");
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.conntype, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.connstate, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.nettype, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.netchangecount, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.netchangedelay, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.netchangetype, ""));
		com.android.billingclient.api.c_2.z(new StringBuilder(), state.host, "", temp, TextHelper.combine("", ""));
		com.android.billingclient.api.c_2.z(new StringBuilder(), state.dnsip, "", temp, TextHelper.combine("", ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.port, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.parse_delay, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.connect_delay, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.send_delay, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.recv_delay, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.full_delay, ""));
		temp.put(TextHelper.combine("", ""), StringHelper.appendLongAndString(new StringBuilder(), state.report_number, ""));
		com.android.billingclient.api.c_2.z(new StringBuilder(), state.localDns, "", temp, TextHelper.combine("", ""));
		temp.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
		temp.put(TextHelper.combine("", ""), "");
		temp.put(TextHelper.combine("", ""), "");
		// Signal strengths are reported as absolute values, so -67 becomes "67".
		temp.put(TextHelper.combine("", ""), Math.abs(state.wifiStrengths) + "");
		temp.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
		temp.put(TextHelper.combine("", ""), Math.abs(state.mobileStrengths) + "");
		temp.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
		AppRuntime.Tracker tracker = AppRuntime.tracker;
		String s = TextHelper.combine("", "");
		((NotifyBridge)tracker).reportWithParams(s, temp, false, true, false);
	}

	@Override
	public void onIMReportMessageState(Map<String, String> states) {
		if (states == null || states.isEmpty()) {
			return;
		}
		HashMap<String, String> temp = new HashMap<>();
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		UiHelper.putConcat(states.get(TextHelper.combine("", "")), "", temp, TextHelper.combine("", ""));
		// Sent through the same tracker call and flags as the connection report.
		AppRuntime.Tracker tracker = AppRuntime.tracker;
		String s = TextHelper.combine("", "");
		((NotifyBridge)tracker).reportWithParams(s, temp, false, true, false);
	}

}
