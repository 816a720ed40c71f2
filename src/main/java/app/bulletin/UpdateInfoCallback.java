/*
 * Reports the info save result: success shows the task's info with visibility 1, and failure is
 * reported to the view as an ADD operation.
 */
package app.bulletin;

import app.listener2.Callback;

public class UpdateInfoCallback implements Callback {
	public final UpdateInfoTask task;

	public UpdateInfoCallback(UpdateInfoTask task) {
		this.task = task;
	}

	@Override
	public void onResult(int code, Object body) {
		if (code == 1) {
			BulletinView view = task.presenter.view.get();
			if (view != null) {
				view.showInfo(task.info, 1);
			}
		} else if (code == 2) {
			BulletinPresenterImpl.dispatchOperation(task.presenter, BulletinInfo.BulletinOps.ADD);
		}
	}
}
