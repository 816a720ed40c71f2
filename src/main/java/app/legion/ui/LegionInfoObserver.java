/*
 * Observer for the legion details screen with two roles picked by type. Type 0 handles an action
 * result: on success it posts a dismissal, reports event 8 and closes the screen. Any other type
 * opens the group chat for a result, using the group detail's user info.
 */
package app.legion.ui;

import androidx.lifecycle.Observer;

import app.chat4.ChatActivity;
import app.core.ActionResult;
import app.legion.ErrorToaster;
import app.legion.EventReporter;
import app.legion.LegionManager;
import app.topic.ui.LegionDetailsActivity;

import com.hl.legionmodel.LegionBasicInfo;

import java.util.Objects;

public final class LegionInfoObserver implements Observer {
    public final int type;
    public final LegionDetailsActivity owner;

    public LegionInfoObserver(LegionDetailsActivity legionDetailsActivity, int i) {
        this.type = i;
        this.owner = legionDetailsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.type != 0) {
            LegionDetailsActivity legionDetailsActivity = this.owner;
            Void voidR = (Void) obj;
            String str = LegionDetailsActivity.EXTRA_LEGION_ID;
            Objects.requireNonNull(legionDetailsActivity);
            // 206 is passed as both int arguments, and false as the last flag.
            ChatActivity.startChatForResult(legionDetailsActivity, 206, LegionManager.getGroupDetail().getUserInfo(), 206, false);
            return;
        }
        LegionDetailsActivity legionDetailsActivity2 = this.owner;
        ActionResult actionResult = (ActionResult) obj;
        String str2 = LegionDetailsActivity.EXTRA_LEGION_ID;
        Objects.requireNonNull(legionDetailsActivity2);
        if (actionResult.status == 1) {
            LegionManager.postDismiss();
            LegionBasicInfo legionBasicInfo = legionDetailsActivity2.homeFragment.legionInfo;
            // Event 8 is reported only when legionInfo is present, but the screen still closes
            // without it.
            if (legionBasicInfo != null) {
                EventReporter.reportEvent(legionBasicInfo.legionId, legionBasicInfo.legionName, 8, "");
            }
            legionDetailsActivity2.finish();
        } else {
            Object obj2 = actionResult.data;
            if (obj2 instanceof String) {
                ErrorToaster.showMessage(legionDetailsActivity2, (String) obj2);
            }
        }
        // Loading is dismissed on success and failure alike.
        legionDetailsActivity2.dismissLoading();
    }
}
