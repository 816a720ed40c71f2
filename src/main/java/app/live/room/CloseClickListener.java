/*
 * Click listener that closes the anchor room page by calling finishPage on its owning fragment.
 */
package app.live.room;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final AnchorRoomFragment owner;

    public CloseClickListener(AnchorRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.finishPage();
    }
}
