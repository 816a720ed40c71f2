/*
 * Whatever the result, exits the IM room; UninitAfterExitCallback, LogoutAfterExitCallback and
 * StartFailedAfterExitCallback then uninit, log out and report code through onStartFailed.
 */
package app.recording;

/**
 * 退出房间回调
 */
public class ExitRoomCallback implements LivePusherBase.ActionCallback {
	public final LivePusherBase pusher;
	public final int code;

	public ExitRoomCallback(LivePusherBase pusher, int code) {
		this.pusher = pusher;
		this.code = code;
	}

	@Override
	public void onResult(boolean success, int errorCode, Object errorInfo) {
		pusher.internalExitIMRoom(new UninitAfterExitCallback(this));
	}
}
