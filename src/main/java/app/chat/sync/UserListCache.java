package app.chat.sync;

import com.hl.letter.data.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The member lists of the letter groups loaded so far, by group id. */
public class UserListCache {

    public static class Holder {
        public static final UserListCache INSTANCE = new UserListCache();
    }

    public static class InstanceHolder {
        public static final UserListCache INSTANCE = Holder.INSTANCE;
    }

    public final Map<String, List<UserInfo>> cache = Collections.synchronizedMap(new HashMap<String, List<UserInfo>>());
    /** The same map as cache. */
    public final Map<String, List<UserInfo>> members = cache;

    /** The group's cached members, or an empty list. */
    public List<UserInfo> getList(String groupId) {
        List<UserInfo> list = cache.get(groupId);
        return list != null ? list : new ArrayList<UserInfo>();
    }

    /** The group's cached member list, made (empty) and kept when there is none. */
    public List<UserInfo> getOrCreateList(String groupId) {
        synchronized (cache) {
            List<UserInfo> list = cache.get(groupId);
            if (list == null) {
                list = new ArrayList<>();
                cache.put(groupId, list);
            }
            return list;
        }
    }
}
