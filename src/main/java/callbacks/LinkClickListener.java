package callbacks;

import android.view.View;

import app.dialog13.LiveRoomRankFragment;

/** A tap on the rank page's link tip opens the link, while the page's activity is still shown. */
public class LinkClickListener implements View.OnClickListener {
    public final LiveRoomRankFragment fragment;

    public LinkClickListener(LiveRoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LiveRoomRankFragment.openUrlIfActive(fragment);
    }
}
