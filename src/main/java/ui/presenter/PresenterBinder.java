package ui.presenter;

import app.preview.gl.AppHelper;
import app.startup.tasks.HomePageLoadTask;

public class PresenterBinder extends AppHelper {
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
