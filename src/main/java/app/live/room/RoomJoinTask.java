/*
 * Picks a random name from MessagePopupManager and posts a GuideFollowTask with it to the
 * fragment's UI handler. When no name is cached, it first requests a string list over HTTP,
 * replaces the manager's names with the response, and then picks and posts.
 */
package app.live.room;

import android.text.TextUtils;

import com.hl.common.http.HttpManager;

import java.util.List;

import app.listener2.Callback;
import app.net3.StringListRequest;
import follow.MessagePopupManager;

public class RoomJoinTask implements Runnable {

    public final AnchorRoomFragment fragment;

    public RoomJoinTask(AnchorRoomFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        String name = MessagePopupManager.getInstance().pickRandomName();
        // An empty pick triggers the fetch, and the task is posted only after a successful
        // response.
        if (TextUtils.isEmpty(name)) {
            Callback listener = new Callback() {
                @Override
                public void onResult(int code, Object data) {

                    // Only code 1 with a non-null List is accepted; any other result posts
                    // nothing. The list replaces the stored names instead of adding to them.
                    if (code == 1 && data != null && data instanceof List) {
                        List list = (List) data;
                        MessagePopupManager manager = MessagePopupManager.getInstance();
                        manager.names.clear();
                        manager.names.addAll(list);
                        String str = MessagePopupManager.getInstance().pickRandomName();
                        // The name is picked again from the refreshed list, so an empty response
                        // still posts whatever that pick returns.
                        fragment.uiHandler.post(new GuideFollowTask(fragment, str));
                    }
                }
            };
            StringListRequest req = new StringListRequest(listener);
            HttpManager.getInstance().send(req);
        } else {
            fragment.uiHandler.post(new GuideFollowTask(fragment, name));
        }
    }
}
