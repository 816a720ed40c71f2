/*
 * Handles the save-request result for an added bulletin: code 1 records it through the presenter
 * and reports ADD to the view, and code 2 reports an ADD failure through dispatchOperation.
 */
package app.bulletin;

import app.listener2.Callback;

public class AddBulletinCallback implements Callback {
	public final AddBulletinTask task;

	public AddBulletinCallback(AddBulletinTask task) {
		this.task = task;
	}

	@Override
	public void onResult(int code, Object body) {
		if (code == 1) {
			task.presenter.addBulletinSuccess(task.bulletin, task.notifyView);
			BulletinView view = task.presenter.view.get();
			if (view != null) {
				view.onBulletinOperation(BulletinInfo.BulletinOps.ADD);
			}
		} else if (code == 2) {
			BulletinPresenterImpl.dispatchOperation(task.presenter, BulletinInfo.BulletinOps.ADD);
		}
	}
}
