/*
 * One LiveData observer class serves three events of the members screen, chosen by the type given
 * at construction. Type 0 closes the screen, type 1 handles the result of a member-level action,
 * and any other type shows the loading indicator.
 */
package app.legion.ui;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.legion.ErrorToaster;
import app.topic.ui.LegionMembersActivity;

import java.util.Objects;

public final class GroupRoomObserver implements Observer {
    public final int type;
    public final LegionMembersActivity owner;

    public GroupRoomObserver(LegionMembersActivity legionMembersActivity, int i) {
        this.type = i;
        this.owner = legionMembersActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        if (i == 0) {
            LegionMembersActivity legionMembersActivity = this.owner;
            Void voidR = (Void) obj;
            String str = LegionMembersActivity.EXTRA_LEGION_ID;
            legionMembersActivity.finish();
        } else if (i == 1) {
            LegionMembersActivity legionMembersActivity2 = this.owner;
            ActionResult actionResult = (ActionResult) obj;
            String str2 = LegionMembersActivity.EXTRA_LEGION_ID;
            Objects.requireNonNull(legionMembersActivity2);
            // Status 1 counts as success and sets the member level to 7. On failure a String
            // payload is shown as an error toast, and any other payload type gets no message.
            if (actionResult.status == 1) {
                legionMembersActivity2.updateMemberLevel(7);
            } else {
                Object obj2 = actionResult.data;
                if (obj2 instanceof String) {
                    ErrorToaster.showMessage(legionMembersActivity2, (String) obj2);
                }
            }
            // Loading is dismissed on success and failure alike.
            legionMembersActivity2.dismissLoading();
        } else {
            LegionMembersActivity legionMembersActivity3 = this.owner;
            Void voidR2 = (Void) obj;
            String str3 = LegionMembersActivity.EXTRA_LEGION_ID;
            legionMembersActivity3.showLoadingSafely();
        }
    }
}
