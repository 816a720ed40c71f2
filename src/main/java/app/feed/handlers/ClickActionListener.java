/*
 * Forwards title-bar component clicks to a SelectListActivity, acting only on action code 2 and
 * ignoring every other code.
 */
package app.feed.handlers;

import android.view.View;

import app.login2.TitleBarView;
import app.ui7.SelectListActivity;

public class ClickActionListener implements TitleBarView.ComponentClickListener {
    public final SelectListActivity target;

    public ClickActionListener(SelectListActivity target) {
        this.target = target;
    }

    @Override
    public void onComponentClick(View view, byte actionCode) {
        if (actionCode == 2) {
            target.onTitleBarAction();
        }
    }
}
