/*
 * Receives a code result and moves it onto the main Handler, where it becomes the presenter's data
 * count and the view is told through onDataReady. Results with a code other than 1, or that are
 * not a CodeHolder, are dropped. The count is also skipped when no data has loaded yet.
 */
package zensaza;

import app.listener2.Callback;

import app.net.request2.CodeRequest.CodeHolder;

public class ProgressCallback implements Callback {
    public final CountdownPresenter presenter;

    public ProgressCallback(CountdownPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, final Object result) {
        if (resultCode != 1 ||
                result == null || !(result instanceof CodeHolder)) {
            return;
        }
        presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                if (presenter.data != null) {
                    presenter.data.count = ((CodeHolder) result).code;
                    if (presenter.getView() != null) {
                        presenter.getView().onDataReady(presenter.data);
                    }
                }
            }
        });
    }
}
