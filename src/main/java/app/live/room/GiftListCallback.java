/*
 * Passes id-keyed room info maps from a chat info loader to the game room fragment's
 * handleRoomMessages; name-keyed maps and status changes are ignored.
 */
package app.live.room;

import app.chat2.ChatInfoListener;

import java.util.HashMap;

import org.json.JSONObject;

public class GiftListCallback implements ChatInfoListener {

    public final GameRoomFragment host;

    public GiftListCallback(GameRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onIdInfo(HashMap<Integer, JSONObject> idInfo, int position) {
        // The whole map goes to the host at once, whatever the position argument is.
        host.handleRoomMessages(idInfo);
    }

    @Override
    public void onNameInfo(HashMap<String, JSONObject> nameInfo, int position) {
    }

    @Override
    public void onStatusChanged(boolean state) {
    }
}
