/*
 * Opens the detail screen for the id kept as the clicked view's String tag. LegionDetailsActivity
 * is used for gtype 2 notifications and GroupDetailActivity for any other, both with 4 as the last
 * argument.
 */
package app.contacts;

import android.view.View;

import app.invite.GroupDetailActivity;
import app.topic.ui.LegionDetailsActivity;

import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

public class NotificationTagClickListener implements View.OnClickListener {
    public final NotificationListAdapter handler;
    public final BaseNotificationMsgContent content;

    public NotificationTagClickListener(NotificationListAdapter handler, BaseNotificationMsgContent content) {
        this.handler = handler;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // A view with no tag, or a tag that is not a String, is ignored.
        if (tag != null && tag instanceof String) {
            if (content.getGtype() == 2) {
                LegionDetailsActivity.startWithTab(handler.activity, (String)tag, 4);
            } else {
                GroupDetailActivity.start(handler.activity, (String)tag, 4);
            }
        }
    }
}
