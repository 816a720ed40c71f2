/*
 * Click listener that selects tab index 0 on the anchor room fragment; SecondTabClickListener
 * selects index 1.
 */
package app.live.room;

import android.view.View;

public class FirstTabClickListener implements View.OnClickListener {
    public final AnchorRoomFragment fragment;

    public FirstTabClickListener(AnchorRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(0);
    }
}
