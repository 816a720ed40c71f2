package app.listeners;

import app.launch.NotificationActivity;

import com.hl.notification.adapter.RichNoticeAdapter;

public class RichNoticeHandler implements RichNoticeAdapter.RichNoticeCallback {
    public final NotificationActivity fragment;
    public final NotificationActivity activity;

    public RichNoticeHandler(NotificationActivity fragment) {
        this.fragment = fragment;
        this.activity = fragment;
    }
}
