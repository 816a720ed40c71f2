/*
 * Third link of the exit chain: after AV context uninit, whatever its result, logs out through
 * parent.parent.pusher and continues with StartFailedAfterExitCallback.
 */
package app.recording;

/**
 * 退出后注销回调
 */
public class LogoutAfterExitCallback implements LivePusherBase.ActionCallback {
	public final UninitAfterExitCallback parent;

	public LogoutAfterExitCallback(UninitAfterExitCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, int errorCode, Object errorInfo) {
		parent.parent.pusher.internalLogout(new StartFailedAfterExitCallback(this));
	}
}
