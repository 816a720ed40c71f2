/*
 * Runnable that tells the presenter's view to dismiss, then passes it the page index and
 * ViewerList captured at construction.
 */
package app.request9;

import live.viewer2.ViewerList;

public class DeliverResultTask implements Runnable {
    public final RequestPresenter presenter;
    public final int index;
    public final ViewerList item;

    public DeliverResultTask(RequestPresenter presenter, int index, ViewerList item) {
        this.presenter = presenter;
        this.index = index;
        this.item = item;
    }

    @Override
    public void run() {
        // Dismiss runs before onPageData, so the view's dismiss handling comes ahead of the new
        // page's data.
        presenter.view.onDismiss();
        presenter.view.onPageData(index, item);
    }
}
