/*
 * Ends the uninit chain: whatever logout's result, reports the code from ContextUninitCallback,
 * two parents up, through that pusher's onStartFailed.
 */
package app.recording;

import app.util4.Strings;

/**
 * 启动失败回调
 */
public class StartFailedCallback implements LivePusherBase.ActionCallback {
	public final LogoutCallback parent;

	public StartFailedCallback(LogoutCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, int errorCode, Object errorInfo) {
		parent.parent.pusher.onStartFailed(parent.parent.code, Strings.resolve("", ""));
	}
}
