/*
 * Chat info listener that forwards only id-keyed room info to LiveChatFragment.handleRoomMessages,
 * ignoring its type argument. Status changes and name-keyed info are dropped.
 */
package app.live.room;

import java.util.HashMap;

import org.json.JSONObject;

import app.chat2.ChatInfoListener;

public class RoomDataListener implements ChatInfoListener {

    public final LiveChatFragment presenter;

    public RoomDataListener(LiveChatFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStatusChanged(boolean z) {
    }

    @Override
    public void onIdInfo(HashMap<Integer, JSONObject> map, int type) {
        presenter.handleRoomMessages(map);
    }

    @Override
    public void onNameInfo(HashMap<String, JSONObject> map, int type) {
    }
}
