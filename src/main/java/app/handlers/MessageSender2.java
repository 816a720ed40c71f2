/*
 * Hands GroupSettingActivity's request result to its handler as message what 1, with the code in
 * arg1 and the data in obj; BadgeListener passes it with each join-mode request.
 */
package app.handlers;

import android.os.Message;

import app.invite.GroupSettingActivity;
import app.listener2.Callback;

public class MessageSender2 implements Callback {

    public final GroupSettingActivity host;

    public MessageSender2(GroupSettingActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        Message msg = Message.obtain();
        msg.obj = data;
        msg.arg1 = code;
        msg.what = 1;
        host.handler.sendMessage(msg);
    }
}
