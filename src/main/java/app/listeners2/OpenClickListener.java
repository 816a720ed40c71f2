/*
 * Opens the level detail screen in the side menu presenter's context on each click, whatever view
 * was clicked.
 */
package app.listeners2;

import android.view.View;

import app.ui7.LevelDetailActivity;

public class OpenClickListener implements View.OnClickListener {

    public final SideMenuPresenter component;

    public OpenClickListener(SideMenuPresenter component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        LevelDetailActivity.launch(this.component.context);
    }

}
