package listeners;

import android.view.View;

import app.live.RecFriendActivity;
import app.login2.TitleBarView;

/**
 * The friend page's title bar: its back button (type 2) leaves the page.
 */
public class FriendTitleClickListener implements TitleBarView.ComponentClickListener {
    public final RecFriendActivity activity;

    public FriendTitleClickListener(RecFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View view, byte type) {
        if (type == 2) {
            activity.onBackPressed();
        }
    }
}
