/*
 * Ends a video call on click. The game room's call flag is cleared, its call state goes back to
 * IDLE and the live fragment may scroll again. A ContentValues record is then filled with the
 * value 2 and the room id.
 */
package app.live.room;

import android.content.ContentValues;
import android.view.View;

import util.strings.StringDecoder;

public class StopCallClickListener implements View.OnClickListener {
    public final GameRoomFragment host;

    public StopCallClickListener(GameRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.setVCallActive(false);
        host.setCallState(GameRoomFragment.VCallState.IDLE);
        // Requires roomActivity and its liveFragment to be set.
        host.roomActivity.liveFragment.updateScrollState(true);
        StringDecoder.decode("", "");
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(2));
        // host.roomInfo must be non-null here, or reading its id throws.
        contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(host.roomInfo.id));
    }
}
