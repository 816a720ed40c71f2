/*
 * Bridges chat-info and finish callbacks onto a LiveHostFragment: id-keyed room messages go to the
 * fragment, a finish signal dismisses its overlay, and status and name-keyed updates are accepted
 * but ignored.
 */
package app.live.room;

import app.chat2.ChatInfoListener;
import app.live.callback.FinishCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class AudienceDataListener implements FinishCallback, ChatInfoListener {

    public final LiveHostFragment fragment;

    public AudienceDataListener(LiveHostFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged(boolean countdown) {

    }

    @Override
    public void onIdInfo(HashMap<Integer, JSONObject> status, int is_countdown) {

        fragment.handleRoomMessages(status);
    }

    @Override
    public void onNameInfo(HashMap<String, JSONObject> status, int is_countdown) {

    }

    @Override
    public void onFinish() {

        fragment.dismissOverlay();
    }
}
