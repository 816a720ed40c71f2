/*
 * Holds a chat activity reference for a PageHelper listener; none of the interface's methods are
 * overridden here.
 */
package app.dispatch;

import app.chat4.ChatActivity;
import app.page.PageHelper;

public class PageListener implements PageHelper.Listener {
    public final ChatActivity activity;

    public PageListener(ChatActivity activity) {
        this.activity = activity;
    }
}
