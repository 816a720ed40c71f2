/*
 * Type 0 handles a member-level action result: it sets level 4 on success or shows a String error
 * as a toast, then dismisses loading in both cases. Any other type scrolls the members list back
 * to the top on every emitted value.
 */
package app.legion.ui;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.legion.ErrorToaster;
import app.topic.ui.LegionMembersActivity;

import java.util.Objects;

public final class RecyclerScrollObserver implements Observer {
    public final int type;
    public final LegionMembersActivity owner;

    public RecyclerScrollObserver(LegionMembersActivity legionMembersActivity, int i) {
        this.type = i;
        this.owner = legionMembersActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.type != 0) {
            // The emitted value is ignored, so any change triggers the scroll.
            this.owner.binding.membersView.recyclerView.scrollToPosition(0);
            return;
        }
        LegionMembersActivity legionMembersActivity = this.owner;
        ActionResult actionResult = (ActionResult) obj;
        String str = LegionMembersActivity.EXTRA_LEGION_ID;
        Objects.requireNonNull(legionMembersActivity);
        if (actionResult.status == 1) {
            legionMembersActivity.updateMemberLevel(4);
        } else {
            Object obj2 = actionResult.data;
            if (obj2 instanceof String) {
                ErrorToaster.showMessage(legionMembersActivity, (String) obj2);
            }
        }
        legionMembersActivity.dismissLoading();
    }
}
