/*
 * Click listener that switches the game room fragment to state 0 through onStateChanged(0) on
 * every click.
 */
package app.live.room;

import android.view.View;

public class BroadcastTabClickListener implements View.OnClickListener {
        public final GameRoomFragment fragment;

        public BroadcastTabClickListener(GameRoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onStateChanged(0);
        }
    }
