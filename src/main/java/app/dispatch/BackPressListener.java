package app.dispatch;

import android.view.View;

import app.chat4.FamilyListActivity;

/**
 * The family list's back button: goes back as the system back key does.
 */
public class BackPressListener implements View.OnClickListener {
    public final FamilyListActivity activity;

    public BackPressListener(FamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
