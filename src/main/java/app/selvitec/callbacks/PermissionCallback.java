/*
 * Receives the outcome of a permission request as a Boolean. When it is granted, sends an invite
 * through the action item's manager and reports an event. When it is denied, logs and tells the
 * waiting consumer false.
 */
package app.selvitec.callbacks;

import androidx.core.util.Consumer;

import util.strings.StringDecoder;
import app.ui.anim.CommonHelper;
import com.hl.live.boost.uplive.ActionItem;

public final class PermissionCallback implements Consumer {
    public final ActionItem host;
    public final String targetId;
    public final String roomId;
    public final boolean anonymous;
    public final Consumer callback;

    public PermissionCallback(ActionItem host, String targetId, String roomId, boolean anonymous, Consumer callback) {
        this.host = host;
        this.targetId = targetId;
        this.roomId = roomId;
        this.anonymous = anonymous;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        ActionItem item = this.host;
        String targetId = this.targetId;
        String roomId = this.roomId;
        boolean anonymous = this.anonymous;
        Consumer consumer = this.callback;
        // A non-Boolean value throws ClassCastException here, and null throws NullPointerException
        // at the unboxing below.
        Boolean granted = (Boolean) obj;
        if (granted.booleanValue()) {
            // On a grant the consumer is handed to sendInvite instead of being called here. Event
            // 49 is reported when anonymous is false, and 55 when it is true.
            item.manager.sendInvite(targetId, roomId, anonymous, consumer);
            if (!anonymous) {
                item.manager.reportEvent(49);
                return;
            } else {
                item.manager.reportEvent(55);
                return;
            }
        } else {
            CommonHelper.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            consumer.accept(Boolean.FALSE);
        }
    }
}
