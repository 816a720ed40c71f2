/*
 * Observes group-user loads and attaches the loaded users to the matching family entry in the
 * shared members list, then refreshes the family list adapter. The work is posted to the
 * activity's main handler, so the list and adapter are touched only on that thread. The destroyed
 * flag is checked before posting and again inside the runnable, because the activity can be
 * destroyed while the runnable waits in the queue.
 */
package app.handlers;

import android.text.TextUtils;

import app.invite.FamilyListActivity;

import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.MyFamInfo;
import com.hl.user.fra.KingdomListFrg;

import java.util.ArrayList;
import java.util.List;

public class FamilyListUpdater extends DataObserver {
    public final FamilyListActivity owner;
    public final int familyId;
    public final ArrayList members;

    public FamilyListUpdater(FamilyListActivity activity, int familyId, ArrayList list) {
        this.owner = activity;
        this.familyId = familyId;
        this.members = list;
    }

    @Override
    public void onGroupUsersLoaded(final String groupId, final ArrayList<UserInfo> users) {
        final FamilyListActivity listener = this.owner;
        // Skips posting entirely when the activity is already gone.
        if (listener.destroyed) {
            return;
        }
        listener.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FamilyListActivity activity = owner;
                // Re-checked here since destruction may happen between posting and running.
                if (activity.destroyed) {
                    return;
                }
                String targetId = groupId;
                List usersList = users;
                ArrayList list = members;
                boolean updated = false;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        MyFamInfo item = (MyFamInfo) list.get(i);
                        // Entries match when the group's user id equals the loaded group id; the
                        // loop stops at the first match, so duplicates later in the list are never
                        // updated.
                        if (TextUtils.equals(item.groupInfo.getUserInfo().userId, targetId)) {
                            // A null or empty user list leaves the matched entry's members as they
                            // were and no refresh is triggered.
                            if (usersList != null && !usersList.isEmpty()) {
                                item.memberList = usersList;
                                updated = true;
                            }
                            break;
                        }
                    }
                }

                // The adapter is refreshed only when an entry actually changed and both fragment
                // and adapter exist.
                if (updated && activity.listFragment != null && activity.listFragment.adapter != null) {
                    activity.listFragment.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
