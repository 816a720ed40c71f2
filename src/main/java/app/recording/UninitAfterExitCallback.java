/*
 * Second link of the exit chain: after leaving the IM room, regardless of outcome, uninits the AV
 * context and continues with LogoutAfterExitCallback.
 */
package app.recording;

/**
 * 退出后反初始化回调
 */
public class UninitAfterExitCallback implements LivePusherBase.ActionCallback {
	public final ExitRoomCallback parent;

	public UninitAfterExitCallback(ExitRoomCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, int errorCode, Object errorInfo) {
		parent.pusher.internalAVContextUninit(new LogoutAfterExitCallback(this));
	}
}
