package app.chat.sync;

import app.listener2.Callback;
import app.request2.GroupDetailListRequest;
import app.request2.GroupDetailRequest;

import com.hl.common.http.HttpManager;
import com.hl.letter.data.DataController;
import com.hl.letter.view.BO.GroupDetailBo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The letter groups' server requests (a group's detail and members, the groups of a user) and the
 * updates of a group's stored detail.
 */
public class GroupService {

    public static class Holder {
        public static final GroupService INSTANCE = new GroupService();
        public static final GroupService instance = INSTANCE;
    }

    public static class GroupServiceHolder {
        public static final GroupService INSTANCE = Holder.INSTANCE;
    }

    public static final GroupService instance = Holder.INSTANCE;

    public static GroupService getInstance() {
        return Holder.INSTANCE;
    }

    /** The kind of each group by id (2: a legion's group). */
    public final Map<String, Integer> groupTypes = new ConcurrentHashMap<>();

    /** Asks for the group's detail; the callback gets a GroupDetailBo. */
    public void sendRequest(String groupId, Callback callback) {
        HttpManager.getInstance().enqueue(new GroupDetailRequest(groupId, callback));
    }

    public void loadGroup(String groupId, Callback callback) {
        sendRequest(groupId, callback);
    }

    /**
     * Asks for the group's members; the callback gets the group's detail with its member list.
     * The server's group detail holds the members; the page is not sent.
     */
    public void fetchMembers(GroupDetailBo groupDetail, int page, Callback callback) {
        sendRequest(groupDetail.getUserInfo().userId, callback);
    }

    /** Asks for the groups of the user; the callback gets a list of GroupDetailBo. */
    public void requestUserList(String userId, Callback callback) {
        HttpManager.getInstance().enqueue(new GroupDetailListRequest(userId, callback));
    }

    /** Stores the group's detail in the letter store and its mute setting in the privilege cache. */
    public void fetchGroupUserInfo(GroupDetailBo groupDetail) {
        if (groupDetail == null) {
            return;
        }
        DataController.getInstance().updateGroupDetail(groupDetail);
        PrivilegeCache.getInstance().saveGroupDetail(groupDetail);
    }

    public void setGroupType(String groupId, int type) {
        if (groupId != null) {
            groupTypes.put(groupId, type);
        }
    }

    public void updateJoinSetting(int type, String groupId, int setting) {
        PrivilegeCache.getInstance().putStatus(type, groupId, setting);
    }
}
