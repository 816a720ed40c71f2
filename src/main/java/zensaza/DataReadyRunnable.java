/*
 * Posted by ResponseCallback to the main Handler. It redraws the playlist if the request asked for
 * one, then calls onDataReady, and does nothing when no view is attached.
 */
package zensaza;

public class DataReadyRunnable implements Runnable {
    public final ResponseCallback callback;

    public DataReadyRunnable(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.getView() != null) {
            if (callback.showPlaylist) {
                callback.presenter.getView().showPlaylist(callback.presenter.data, callback.refresh);
            }
            callback.presenter.getView().onDataReady(callback.presenter.data);
        }
    }
}
