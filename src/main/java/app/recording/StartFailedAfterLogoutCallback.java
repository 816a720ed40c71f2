/*
 * Ends the logout chain: once logout answers, successful or not, reports the code held by
 * LogoutStartCallback to its pusher's onStartFailed.
 */
package app.recording;

import app.util4.Strings;

/**
 * 启动时注销后启动失败回调
 */
public class StartFailedAfterLogoutCallback implements LivePusherBase.ActionCallback {
	public final LogoutStartCallback parent;

	public StartFailedAfterLogoutCallback(LogoutStartCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, int errorCode, Object errorInfo) {
		parent.pusher.onStartFailed(parent.code, Strings.resolve("", ""));
	}
}
