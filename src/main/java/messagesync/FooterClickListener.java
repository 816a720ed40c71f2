/*
 * Handles clicks on the footer image of the package grid. When the adapter has a footer listener,
 * it opens MessageSyncActivity.HELP_URL in WebActivity for the activity that listener holds.
 */
package messagesync;

import android.view.View;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import app.launch.WebActivity;

public class FooterClickListener implements View.OnClickListener {
    public final MessageSyncActivity.MyAdapter adapter;

    public FooterClickListener(MessageSyncActivity.MyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        MessageSyncActivity.MyAdapter.FooterListener listener = adapter.footerListener;
        if (listener != null) {
            // The cast relies on onCreate installing an OpenHelpListener. Any other FooterListener
            // type would throw ClassCastException here.
            OpenHelpListener openHelpListener = (OpenHelpListener) listener;
            DialogFactoryProvider provider1 = SessionHolder.getInstance().session;
            MessageSyncActivity messageSyncActivity = openHelpListener.activity;
            WebActivity.startWithHeader(messageSyncActivity, MessageSyncActivity.HELP_URL, false);
        }
    }
}
