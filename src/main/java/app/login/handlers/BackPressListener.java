/*
 * Title-bar listener for SnsBindActivity that turns a click on component type 2 into onBackPressed
 * and ignores every other component type.
 */
package app.login.handlers;

import android.view.View;

import app.login.SnsBindActivity;

import app.login2.TitleBarView;

public class BackPressListener implements TitleBarView.ComponentClickListener {
    public final SnsBindActivity activity;

    public BackPressListener(SnsBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View view, byte componentType) {
        if (componentType == 2) {
            activity.onBackPressed();
        }
    }
}
