package app.feed.handlers;

import com.hl.homepage.presenter.HomePageDataMgr;

import app.lifecycle2.ResultCallback;
import app.ui7.HomePageApi;

/**
 * The live page hands back a room (first) that is gone: it leaves the follow page's list that the card
 * came from (its card layout: 10 the follow list, 41 the hot list), and that list's listeners are told.
 */
public final class RoomIdCallback implements ResultCallback {

    public final int cardLayout;

    public RoomIdCallback(int cardLayout) {
        this.cardLayout = cardLayout;
    }

    @Override
    public final void onResult(String roomId, String extra) {
        String key = String.valueOf(cardLayout);
        HomePageDataMgr mgr = HomePageDataMgr.Companion.instance;
        mgr.removeCachedItem(key, roomId);
        mgr.removeItem(key, roomId);
        HomePageApi.notifyListeners(key);
    }
}
