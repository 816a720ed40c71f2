package app.chat.sync;

import com.hl.letter.view.BO.GroupDetailBo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The letter screens' cache of each conversation's mute state (a group's minLevel, a user's block switch),
 * keyed by conversation type and id. A status of 1 means the conversation is muted or blocked.
 */
public class PrivilegeCache {
    public static final int DEFAULT_MODE = 0;
    public static int defaultState = DEFAULT_MODE;

    public static class Holder {
        public static final PrivilegeCache INSTANCE = new PrivilegeCache();
    }

    public static class PrivilegeCacheHolder {
        public static final PrivilegeCache INSTANCE = Holder.INSTANCE;
    }

    public static PrivilegeCache getInstance() {
        return Holder.INSTANCE;
    }

    private final Map<String, Integer> statusByKey = new ConcurrentHashMap<>();
    private final Map<String, Integer> statusById = new ConcurrentHashMap<>();

    private static String key(int type, String id) {
        return type + "_" + id;
    }

    public void putStatus(int type, String id, int status) {
        if (id == null) {
            return;
        }
        statusByKey.put(key(type, id), status);
        statusById.put(id, status);
    }

    public void updateStatus(int type, String id, boolean enabled) {
        putStatus(type, id, enabled ? 1 : 0);
    }

    public Integer getStatus(String id) {
        return id == null ? null : statusById.get(id);
    }

    public boolean checkPermission(int type, String id) {
        if (id == null) {
            return false;
        }
        Integer status = statusByKey.get(key(type, id));
        return status != null && status == 1;
    }

    public void saveGroupDetail(GroupDetailBo groupDetail) {
        if (groupDetail != null) {
            putStatus(groupDetail.getUserInfo().followCount, groupDetail.getUserInfo().userId, groupDetail.minLevel);
        }
    }
}
