/*
 * Click handler that closes the anchor room page through the owner's finishPage, whichever view
 * was clicked.
 */
package app.live.room;

import android.view.View;

public class AnchorRoomClickListener implements View.OnClickListener {
    public final AnchorRoomFragment owner;

    public AnchorRoomClickListener(AnchorRoomFragment anchorRoomFragment) {
        this.owner = anchorRoomFragment;
    }

    @Override
    public void onClick(View v) {
        owner.finishPage();
    }
}
