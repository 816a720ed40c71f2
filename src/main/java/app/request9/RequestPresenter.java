/*
 * Presenter for ViewerList pages. fetchData notifies the view, then sends an ApiLoginRequest
 * through the HttpManager singleton. A MessageDispatcher built from the StatsManager, this
 * presenter and the page index goes with the request. The view and handler fields are public for
 * helper tasks, which read presenter.view.
 */
package app.request9;

import android.os.Handler;

import com.hl.common.http.HttpManager;

import app.auth.web.ApiLoginRequest;
import app.callback7.MessageDispatcher;
import app.stats2.StatsManager;
import live.audience.AudienceCallback;
import live.viewer2.ViewerList;

import java.util.Objects;

public class RequestPresenter implements Presenter<ViewerList> {
    public AudienceCallback<ViewerList> view;
    public StatsManager repository;
    public Handler handler;

    public RequestPresenter(AudienceCallback<ViewerList> view, Handler handler) {
        this.view = view;
        this.repository = new StatsManager();
        this.handler = handler;
    }

    @Override
    public void fetchData(String uid, String appoint, int index, int size) {
        // The view hears onRefresh before the request is built or sent.
        view.onRefresh();
        StatsManager repository = this.repository;
        // Throws NullPointerException here if repository was set to null after construction.
        Objects.requireNonNull(repository);
        // Only uid, appoint and size go into the request; index travels with the dispatcher
        // instead.
        ApiLoginRequest request = new ApiLoginRequest(uid, appoint, size, new MessageDispatcher(repository, this, index));
        HttpManager.getInstance().execute(request);
    }

}
