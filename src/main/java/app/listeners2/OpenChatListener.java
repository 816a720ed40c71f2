/*
 * On click, opens the chat tab screen for the signed-in user's id, passing the fixed value 3 as
 * its third argument.
 */
package app.listeners2;

import android.view.View;

import app.invite.ChatTabActivity;
import app.net3.UserManager;

public class OpenChatListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public OpenChatListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ChatTabActivity.start(this.host.context, UserManager.instance.getUserId(), 3);
    }
}
