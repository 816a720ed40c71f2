/*
 * Click handler that closes the room tabs fragment's panel by passing false to setPanelVisible.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.RoomTabsFragment;

public class DialogCloseListener implements View.OnClickListener {
    public final RoomTabsFragment host;
    public DialogCloseListener(RoomTabsFragment f){this.host=f;}

    @Override
    public void onClick(View v) {
        host.setPanelVisible(false);
    }
}
