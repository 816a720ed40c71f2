/*
 * Runnable that calls onDismiss and then onLoadStart on the presenter's current view.
 */
package app.request9;

public class PresenterFinishTask implements Runnable {
    public final RequestPresenter presenter;

    public PresenterFinishTask(RequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onDismiss();
        presenter.view.onLoadStart();
    }
}
