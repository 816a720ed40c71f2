/*
 * Click handler for notification list views that ignores every click.
 */
package app.contacts;

import android.view.View;

public class NoOpViewListener implements View.OnClickListener {

    public NoOpViewListener(NotificationListAdapter adapter) {

    }

    @Override
    public void onClick(View view) {
    }

}
