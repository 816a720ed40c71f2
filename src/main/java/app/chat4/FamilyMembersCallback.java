/*
 * Collects one group's member list per load callback and, once every expected group has reported,
 * copies the loaded members into the matching family items and refreshes the list. Each callback
 * posts to the activity's main handler before touching sectionList, so sections are appended on
 * that handler's thread. Items and sections are matched by comparing each item's group user id
 * with the section name.
 */
package app.chat4;

import android.text.TextUtils;

import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.MyFamInfo;

import java.util.ArrayList;

public class FamilyMembersCallback extends DataObserver {
    public final FamilyListActivity dialog;
    public final int index;

    public FamilyMembersCallback(FamilyListActivity dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onGroupUsersLoaded(final String name, final ArrayList<UserInfo> users) {
        if (dialog.destroyed) {
            return;
        }
        String tag = FamilyListActivity.TAG;
        dialog.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the activity can be destroyed between
                // posting and running.
                if (dialog.destroyed) {
                    return;
                }
                final FamilyListActivity.GroupSection section = new FamilyListActivity.GroupSection();
                section.name = name;
                section.members = users;
                dialog.sectionList.add(section);
                boolean notify = false;
                // Merging waits until there are as many sections as items; with 3 items, the first
                // two callbacks only add sections and the third triggers the merge.
                if (dialog.memberItems != null && dialog.sectionList.size() == dialog.memberItems.size()) {
                    for (int i = 0; i < dialog.memberItems.size(); i++) {
                        final MyFamInfo childInfo = dialog.memberItems.get(i);
                        for (int j = 0; j < dialog.sectionList.size(); j++) {
                            FamilyListActivity.GroupSection candidate = dialog.sectionList.get(j);
                            // The first section whose name matches ends the inner search; a null
                            // or empty member list leaves the item's current list in place.
                            if (TextUtils.equals(childInfo.groupInfo.getUserInfo().userId, candidate.name)) {
                                if (candidate.members != null && !candidate.members.isEmpty()) {
                                    childInfo.memberList = candidate.members;
                                    notify = true;
                                }
                                break;
                            }
                        }
                    }
                }

                // The adapter is refreshed only if at least one item received members.
                if (notify) {
                    dialog.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
