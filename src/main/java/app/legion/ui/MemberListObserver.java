/*
 * Observes member-list results for the members screen. Type 0 receives a page of members. On
 * success it merges the page into the activity's members list, copies the signed-in user's count
 * into the current legion and decides whether more pages can load. Any other type receives a
 * removal result: it drops the selected member, refreshes the adapter and asks LegionManager to
 * refresh.
 */
package app.legion.ui;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.legion.ErrorToaster;
import app.legion.LegionManager;
import app.legion.request.ListQueryRequest;
import app.net3.UserManager;
import app.topic.ui.LegionMembersActivity;

import com.hl.legionmodel.LegionBasicInfo;

import itemmodel.ItemInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class MemberListObserver implements Observer {
    public final int type;
    public final LegionMembersActivity owner;

    public MemberListObserver(LegionMembersActivity legionMembersActivity, int i) {
        this.type = i;
        this.owner = legionMembersActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean z;
        boolean z2;
        if (this.type != 0) {
            LegionMembersActivity legionMembersActivity = this.owner;
            ActionResult actionResult = (ActionResult) obj;
            String str = LegionMembersActivity.EXTRA_LEGION_ID;
            Objects.requireNonNull(legionMembersActivity);
            if (actionResult.status == 1) {
                ItemInfo itemInfo = legionMembersActivity.viewModel.selectedItem.get();
                // If the selected item is already gone, the method returns early, so neither the
                // adapter refresh nor dismissLoading runs for this result.
                if (!legionMembersActivity.members.contains(itemInfo)) {
                    return;
                }
                legionMembersActivity.members.remove(itemInfo);
                legionMembersActivity.binding.membersView.adapter.refreshData();
                LegionManager.postRefresh();
            } else {
                Object obj2 = actionResult.data;
                if (obj2 instanceof String) {
                    ErrorToaster.showMessage(legionMembersActivity, (String) obj2);
                }
            }
            legionMembersActivity.dismissLoading();
            return;
        }
        LegionMembersActivity legionMembersActivity2 = this.owner;
        ActionResult actionResult2 = (ActionResult) obj;
        String str2 = LegionMembersActivity.EXTRA_LEGION_ID;
        Objects.requireNonNull(legionMembersActivity2);
        Object obj3;
        if (actionResult2.status == 1 && (obj3 = actionResult2.data) instanceof ListQueryRequest.EntryList) {
            ArrayList<ItemInfo> list = ((ListQueryRequest.EntryList) obj3).entries;
            // A null or empty page stops paging and leaves the existing members untouched, even on
            // page 1.
            if (list == null || list.size() <= 0) {
                legionMembersActivity2.binding.membersView.setHasMore(false);
            } else {
                // Page 1 replaces the list and later pages append, so pageIndex must already name
                // the page being delivered.
                if (legionMembersActivity2.viewModel.pageIndex == 1) {
                    legionMembersActivity2.members.clear();
                }
                // Looks for the entry whose imageUrl equals the signed-in user id and copies its
                // count to the current legion. The loop stops at that match only when a current
                // legion exists.
                for (ItemInfo itemInfo2 : list) {
                    if (itemInfo2.imageUrl.equals(UserManager.instance.getUserId())) {
                        LegionBasicInfo legionBasicInfo = LegionManager.currentLegion;
                        if (legionBasicInfo != null) {
                            legionBasicInfo.count = itemInfo2.count;
                            break;
                        }
                    }
                }
                legionMembersActivity2.members.addAll(list);
                // The adapter is given the activity's members list itself, so later edits to
                // members show up in the adapter.
                legionMembersActivity2.membersAdapter.items = legionMembersActivity2.members;
                if (legionMembersActivity2.viewModel.pageIndex == 1) {
                    legionMembersActivity2.binding.membersView.recyclerView.scrollToPosition(0);
                    // On page 1, hasMore is true only when the page holds at least 10 entries; for
                    // example, 10 items allow loading more while 9 do not. Later pages keep paging
                    // because the list is non-empty in this branch.
                    if (list.size() >= 10) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    legionMembersActivity2.binding.membersView.setHasMore(z2);
                } else {
                    if (list.size() > 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    legionMembersActivity2.binding.membersView.setHasMore(z);
                }
            }
        } else {
            // A failed or non-list result clears the members only on page 1, and it always stops
            // paging.
            if (legionMembersActivity2.viewModel.pageIndex == 1) {
                legionMembersActivity2.members.clear();
                legionMembersActivity2.membersAdapter.items = legionMembersActivity2.members;
            }
            legionMembersActivity2.binding.membersView.setHasMore(false);
        }
        legionMembersActivity2.dismissLoading();
    }
}
