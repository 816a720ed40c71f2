/*
 * Callback that acts only on code 1 with a RoomInfo payload: it saves the info through UserManager
 * and posts a UserInfoUpdatedEvent. Any other code, a null result or another type is ignored.
 */
package app.util2;

import app.bridge2.NotifyBridge;
import app.listener2.Callback;
import app.net3.RoomInfo;
import app.net3.UserManager;
import events.EventHub;
import events.UserInfoUpdatedEvent;

/**
 * 功能：信息更新回调
 */
public class BoeMessageListener implements Callback {

	/**
	 * The parent is not kept.
	 */
	public BoeMessageListener(NotifyBridge parent) {}

	@Override
	public void onResult(int code, Object msg) {
		if (code != 1)
			return;
		if (msg == null)
			return;
		if (msg instanceof RoomInfo == false)
			return;

		RoomInfo info = ((RoomInfo) msg);

		UserManager.instance.save(info);
		//通知广播
		EventHub.getDefault().post(new UserInfoUpdatedEvent());
	}
}
