/*
 * Completes a detail request by storing the reply as the presenter's data, then posting
 * DataReadyRunnable to the main Handler with the showPlaylist and refresh flags from requestData.
 */
package zensaza;

import app.group.GroupInfo;

import app.listener2.Callback;

public class ResponseCallback implements Callback {
    public final CountdownPresenter presenter;
    public final boolean showPlaylist;
    public final boolean refresh;

    public ResponseCallback(CountdownPresenter presenter, boolean showPlaylist, boolean refresh) {
        this.presenter = presenter;
        this.showPlaylist = showPlaylist;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int resultCode, Object item) {
        // Any code other than 1, or a null item, is ignored, so earlier data such as placeholder
        // rows stays in place.
        if (resultCode != 1 || item == null) {
            return;
        }
        // The cast throws if the item is not a GroupInfo.
        this.presenter.data = (GroupInfo) item;
        this.presenter.handler.post(new DataReadyRunnable(this));
    }
}
