package listeners;

import android.view.View;

import app.live.RecContactActivity;
import app.login2.TitleBarView;

/**
 * The contact page's title bar: its back button (type 2) leaves the page.
 */
public class TitleClickListener implements TitleBarView.ComponentClickListener {
    public final RecContactActivity activity;

    public TitleClickListener(RecContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View view, byte type) {
        if (type == 2) {
            activity.onBackPressed();
        }
    }
}
