package chatutil;

import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.Comparator;

/**
 * Orders the support chat's message-centre entries newest first, by the time of their last message;
 * entries without a time go last.
 */
public final class MsgCenterComparator implements Comparator<SobotMsgCenterModel> {

    @Override
    public int compare(SobotMsgCenterModel first, SobotMsgCenterModel second) {
        String firstTime = first.getLastDateTime();
        String secondTime = second.getLastDateTime();
        if (firstTime == null) {
            return secondTime == null ? 0 : 1;
        }
        if (secondTime == null) {
            return -1;
        }
        return secondTime.compareTo(firstTime);
    }
}
