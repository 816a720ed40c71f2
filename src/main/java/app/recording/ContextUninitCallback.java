/*
 * When its step finishes, successful or not, starts AV context uninit, then logout through
 * LogoutCallback, carrying code on until StartFailedCallback reports it through onStartFailed.
 */
package app.recording;

/**
 * AV 上下文反初始化回调
 */
public class ContextUninitCallback implements LivePusherBase.ActionCallback {
	public final LivePusherBase pusher;
	public final int code;

	public ContextUninitCallback(LivePusherBase pusher, int code) {
		this.pusher = pusher;
		this.code = code;
	}

	@Override
	public void onResult(boolean success, int errorCode, Object errorInfo) {
		pusher.internalAVContextUninit(new LogoutCallback(this));
	}
}
