/*
 * Click listener that reports state 1 to the game room fragment through onStateChanged each time
 * its view is clicked.
 */
package app.live.room;

import android.view.View;

public class VCallClickListener implements View.OnClickListener {
    public final GameRoomFragment owner;

    public VCallClickListener(GameRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onStateChanged(1);
    }
}
