/*
 * Last step of the exit-room chain: walks three parents back to ExitRoomCallback for its pusher
 * and code, and reports onStartFailed whatever the logout result was.
 */
package app.recording;

import app.util4.Strings;

/**
 * 退出后启动失败回调
 */
public class StartFailedAfterExitCallback implements LivePusherBase.ActionCallback {
	public final LogoutAfterExitCallback parent;

	public StartFailedAfterExitCallback(LogoutAfterExitCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, int errorCode, Object errorInfo) {
		ExitRoomCallback exitCallback = parent.parent.parent;
		exitCallback.pusher.onStartFailed(exitCallback.code, Strings.resolve("", ""));
	}
}
