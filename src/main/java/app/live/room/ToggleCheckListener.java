/*
 * Copies a compound button's checked state into the room fragment's toggleChecked field: true when
 * checked, false when unchecked.
 */
package app.live.room;

import android.widget.CompoundButton;

public class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveRoomFragment3 owner;

    public ToggleCheckListener(LiveRoomFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            owner.toggleChecked = true;
        } else {
            owner.toggleChecked = false;
        }
    }
}
