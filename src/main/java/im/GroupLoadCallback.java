package im;

import app.chat.sync.GroupService;
import app.chat6.ChatMessageSender;
import app.chat6.GroupListCallback;
import app.listener2.Callback;

import com.hl.letter.view.BO.GroupDetailBo;

import java.util.List;

/**
 * Takes the groups of the signed-in user (a list of GroupDetailBo): keeps each in the letter store, and marks the
 * user a member of each group whose status is 1 in the IM layer (GroupListCallback).
 */
public class GroupLoadCallback implements Callback {
    public final ChatMessageSender imManager;

    public GroupLoadCallback(ChatMessageSender imManager) {
        this.imManager = imManager;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code != 1 || !(result instanceof List)) {
            return;
        }
        for (Object item : (List<?>) result) {
            if (item instanceof GroupDetailBo) {
                GroupService.getInstance().fetchGroupUserInfo((GroupDetailBo) item);
            }
        }
        if (imManager != null) {
            new GroupListCallback(imManager).onResult(code, result);
        }
    }
}
