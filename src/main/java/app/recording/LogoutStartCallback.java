/*
 * Whatever the result, logs out with the pusher and hands code to StartFailedAfterLogoutCallback,
 * which passes it to onStartFailed once logout answers.
 */
package app.recording;

/**
 * 启动时注销回调
 */
public class LogoutStartCallback implements LivePusherBase.ActionCallback {
	public final LivePusherBase pusher;
	public final int code;

	public LogoutStartCallback(LivePusherBase pusher, int code) {
		this.pusher = pusher;
		this.code = code;
	}

	@Override
	public void onResult(boolean success, int errorCode, Object errorInfo) {
		pusher.internalLogout(new StartFailedAfterLogoutCallback(this));
	}
}
