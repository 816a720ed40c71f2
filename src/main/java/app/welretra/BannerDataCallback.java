/*
 * Handles the extra banner request for a ZensaVanPresenter on the main thread. Only a result code
 * of 1 with banner data is used; other results are dropped. A released presenter is skipped.
 * Otherwise the data is stored as fallback data, and also as the primary data if none has arrived
 * yet, so populateItems still has something to render. Then the items are rebuilt and the listener
 * is notified.
 */
package app.welretra;

import app.listener2.Callback;
import app.task5.MainHandler;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;

public class BannerDataCallback implements Callback {

    public final ZensaVanPresenter presenter;

    public BannerDataCallback(ZensaVanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final int i, final Object o) {
        if (i == 1 && o instanceof TaskSystemBannerData) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (presenter.released) {
                        return;
                    }

                    presenter.fallbackData = (TaskSystemBannerData) o;
                    if (presenter.remoteData == null) {
                        presenter.remoteData = presenter.fallbackData;
                    }
                    presenter.populateItems();
                    if (presenter.listener != null) {
                        presenter.listener.onItemsLoaded(presenter.items);
                    }
                }
            });
        }
    }
}
