/*
 * Carries one message payload to the panel's handleOperMsg when run; a null payload or any type
 * other than GroupAudioOperMsgContent is dropped.
 */
package eldenia;

import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;

public class GroupOperRunnable implements Runnable {
    public final GroupAudioPanel owner;
    public final Object msgContent;

    public GroupOperRunnable(GroupAudioPanel owner, Object msgContent) {
        this.owner = owner;
        this.msgContent = msgContent;
    }

    @Override
    public void run() {
        if (null == msgContent) {
            return;
        }

        Object content = msgContent;

        if (content instanceof GroupAudioOperMsgContent) {
            owner.handleOperMsg((GroupAudioOperMsgContent) content);
        }
    }
}
