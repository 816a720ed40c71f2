package callbacks;

import app.listener2.Callback;
import app.dialog13.LiveRoomRankFragment;
import app.net3.UserManager;
import app.request8.TokenRequest;

/**
 * The answer to the rank page's config request (RequestManager.send): keeps the fetched config in
 * UserManager's config, as the home page's answer does (RoomEventPoster), and shows the items again with it.
 */
public class Cache implements Callback {
    public final LiveRoomRankFragment fragment;

    public Cache(LiveRoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final Object result) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isActivityAlive() || code != 1 || !(result instanceof TokenRequest.TokenResult)) {
                    return;
                }
                UserManager.instance.getConfig().setState(((TokenRequest.TokenResult) result).result);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
