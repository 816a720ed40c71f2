/*
 * Takes a list of GroupDetailBo entries and, for each entry with status 1 and user info, sets that
 * user's member state to 1 on the owning ChatMessageSender.
 */
package app.chat6;

import app.listener2.Callback;

import com.hl.letter.view.BO.GroupDetailBo;

import java.util.Iterator;
import java.util.List;

public class GroupListCallback implements Callback {
    public final ChatMessageSender owner;

    public GroupListCallback(ChatMessageSender client) {
        owner = client;
    }

    @Override
    public void onResult(int code, Object result) {
        // A code other than 1, a non-list result or an empty list leaves every member state
        // unchanged; entries with any other status are skipped.
        if (code == 1 && result instanceof List) {
            List list = (List<GroupDetailBo>) result;
            if (list != null && list.size() != 0) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    GroupDetailBo detail = (GroupDetailBo) iterator.next();
                    if (detail.getStatus() == 1 && detail.getUserInfo() != null)
                        owner.setMemberState(detail.getUserInfo().userId, 1);
                }
            }
        }
    }
}
