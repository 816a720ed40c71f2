/*
 * A lazily created singleton that holds the current group's detail, its member list and a list of
 * change listeners. loadGroupDetail sends a room detail request, and GroupDetailResult stores the
 * reply here. updateFollow sends a report request; on success it gives the returned member the
 * requested follow status and sets every other member to 0. Handling a reply ends by calling
 * onChanged on each registered listener.
 */
package app.group.dialog;

import android.text.TextUtils;

import com.hl.common.http.HttpManager;
import com.hl.letter.view.BO.GroupDetailBo;

import app.listener2.Callback;
import gift.player.AppLog;
import app.model7.ExtendedInfo;
import app.torribex.ReportSubmitRequest;
import app.torribex.RoomDetailRequest;
import util.strings.StringDecoder;
import app.task5.MainHandler;

import java.util.ArrayList;
import java.util.List;

public class GroupManager {
    public static final String LOCK = StringDecoder.decode("", "");
    /**
     * The field is volatile, which is what makes the double-checked getInstance see a fully built
     * object once the field is non-null.
     */
    public static volatile GroupManager instance = null;

    public String groupId;
    public boolean loaded = false;
    public List<GroupDetailBo> details = new ArrayList<>();
    public RoomDetailRequest.RoomDetailResult detail;
    public ArrayList<ExtendedInfo> members;
    public ArrayList<GroupManager.GroupChangeListener> listeners = new ArrayList<>();

    public static void notifyListeners(GroupManager manager) {
        if (manager.listeners != null && !manager.listeners.isEmpty()) {
            // The live list is iterated, so adding or removing a listener from inside onChanged
            // throws ConcurrentModificationException.
            ArrayList<GroupChangeListener> copy = manager.listeners;
            for (GroupChangeListener cb : copy) {
                cb.onChanged();
            }
        }
    }

    public static GroupManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new GroupManager();
                }
            }
        }
        return instance;
    }

    public void addListener(GroupManager.GroupChangeListener listener) {
        if (listener == null) return;
        if (listeners == null) return;
        // Duplicates are ignored, so a listener registered twice is still called once per
        // notification.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void updateFollow(String id, final boolean follow) {
        // A null or empty id sends nothing and notifies no one.
        if (TextUtils.isEmpty(id)) return;
        // The request encodes follow as 1 and unfollow as 0.
        ReportSubmitRequest req = new ReportSubmitRequest(id, follow ? 1 : 0, new Callback() {
            @Override
            public void onResult(final int code, final Object data) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code != 1 || data == null || !(data instanceof ReportSubmitRequest.ReportResult)) {
                            AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        } else {
                            ReportSubmitRequest.ReportResult res = (ReportSubmitRequest.ReportResult) data;
                            if (res == null || res.reportInfo == null || res.code != 1) {
                                AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            } else {
                                // After a successful follow only the matching member has status 1,
                                // and after an unfollow every status is 0; members must be
                                // non-null when the reply arrives.
                                for (ExtendedInfo member : GroupManager.this.members) {
                                    if (member == null) continue;
                                    if (TextUtils.equals(member.id, res.reportInfo.id)) {
                                        member.status = follow ? 1 : 0;
                                    } else {
                                        member.status = 0;
                                    }
                                }
                            }
                        }
                        // Listeners are notified on failure too, so views redraw from data that
                        // has not changed.
                        GroupManager.notifyListeners(GroupManager.this);
                    }
                });
            }
        });
        HttpManager h = HttpManager.getInstance();
        h.submit(req);
    }

    /**
     * Returns the first active member in list order, or null when members is null or no member is
     * active.
     */
    public ExtendedInfo findSelected() {
        if (members == null) return null;
        for (ExtendedInfo m : members) {
            if (m != null && m.isActive()) {
                return m;
            }
        }
        return null;
    }

    public void loadGroupDetail(String groupId, String fansId) {
        // The callback keeps the group id so the reply can be stored against it and the member
        // with that id can be found.
        RoomDetailRequest req = new RoomDetailRequest(groupId, fansId, new GroupRequestCallback(this, groupId));
        HttpManager h = HttpManager.getInstance();
        h.submit(req);
    }

    public void removeListener(GroupManager.GroupChangeListener listener) {
        if (listener == null) return;
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public interface GroupChangeListener {
        void onChanged();
    }
}
