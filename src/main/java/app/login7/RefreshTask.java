/*
 * Main-thread task LoginCallback posts for result 13; it only shows status popup 203.
 */
package app.login7;

public class RefreshTask implements Runnable {
	public final LoginCallback callback;

	public RefreshTask(LoginCallback LoginCallback) {
		callback = LoginCallback;
	}

	@Override
	public void run() {
		callback.activity.showStatusPopup(203, 5);
	}
}
