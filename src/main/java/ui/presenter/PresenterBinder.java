/*
 * On receiving data, casts it to HomePageLoadTask and copies that task's request into the holder's
 * status field; any other type fails the cast.
 */
package ui.presenter;

import app.preview.gl.AppHelper;
import app.startup.tasks.HomePageLoadTask;
import task.TaskListener;

public class PresenterBinder extends AppHelper implements TaskListener {
	public final PresenterHolder binding;

	public PresenterBinder(PresenterHolder binding) {
		super(null);
		this.binding = binding;
	}

	public void onDataReceived(Object aggregated) {
		HomePageLoadTask observable = (HomePageLoadTask) aggregated;
		binding.status = observable.request;
	}
}
