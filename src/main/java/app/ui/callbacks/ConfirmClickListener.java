package app.ui.callbacks;

import android.view.View;

import app.live.CartActivity;
import app.login2.TitleBarView;

/** The cart page's title bar: its back button (component 2) closes the page. */
public class ConfirmClickListener implements TitleBarView.ComponentClickListener {
    public final CartActivity activity;

    public ConfirmClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View view, byte type) {
        if (type == 2) {
            activity.finish();
        }
    }
}
