/*
 * Click listener that selects tab index 1 on the anchor room fragment, alongside
 * FirstTabClickListener for index 0.
 */
package app.live.room;

import android.view.View;

public class SecondTabClickListener implements View.OnClickListener {
    public final AnchorRoomFragment fragment;

    public SecondTabClickListener(AnchorRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(1);
    }
}
