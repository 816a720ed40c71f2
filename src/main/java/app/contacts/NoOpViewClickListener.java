/*
 * View click handler whose onClick does nothing, built from a notification list adapter.
 */
package app.contacts;

import android.view.View;

public class NoOpViewClickListener implements View.OnClickListener {

    public NoOpViewClickListener(NotificationListAdapter adapter) {

    }

    @Override
    public void onClick(View view) {
    }

}
