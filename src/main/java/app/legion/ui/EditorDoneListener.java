/*
 * Handles an editor action from the search screen's text field by hiding the soft keyboard through
 * PushNotificationManager.
 */
package app.legion.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import app.push3.PushNotificationManager;
import app.topic.ui.LegionSearchActivity;

import java.util.Objects;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final LegionSearchActivity activity;

    public EditorDoneListener(LegionSearchActivity legionSearchActivity) {
        this.activity = legionSearchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        LegionSearchActivity legionSearchActivity = this.activity;
        int i2 = LegionSearchActivity.searchFlag;
        Objects.requireNonNull(legionSearchActivity);
        PushNotificationManager.hideSoftInput(legionSearchActivity);
        // Returning true for every action id tells the TextView the event was handled, so it runs
        // no default editor action of its own.
        return true;
    }
}
