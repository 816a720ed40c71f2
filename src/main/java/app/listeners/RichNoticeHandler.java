/*
 * Holds the notification screen for the rich notice adapter's callback and adds no methods of its
 * own.
 */
package app.listeners;

import app.launch.NotificationActivity;

import com.hl.notification.adapter.RichNoticeAdapter;

public class RichNoticeHandler implements RichNoticeAdapter.RichNoticeCallback {
    public final NotificationActivity fragment;

    public RichNoticeHandler(NotificationActivity fragment) {
        this.fragment = fragment;
    }
}
