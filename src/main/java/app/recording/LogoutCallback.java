/*
 * After AV context uninit, regardless of its result, logs out through the pusher held by
 * ContextUninitCallback; StartFailedCallback then reports the failure.
 */
package app.recording;

/**
 * 注销回调
 */
public class LogoutCallback implements LivePusherBase.ActionCallback {
	public final ContextUninitCallback parent;

	public LogoutCallback(ContextUninitCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, int errorCode, Object errorInfo) {
		parent.pusher.internalLogout(new StartFailedCallback(this));
	}
}
