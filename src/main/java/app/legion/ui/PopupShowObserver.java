/*
 * Observer for the legion details screen whose type selects one of three roles. Type 0 closes the
 * screen. Type 1 shows the legion menu popup anchored at the emitted view. Any other type handles
 * a state-toggle result: it flips the legion state, pushes the group's maxLevel to
 * ConversationManager and syncs the popup switch. The popup built by type 1 is stored on the
 * activity, and that stored popup is the one the toggle path updates.
 */
package app.legion.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.highlive.live.R;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.view.BO.GroupDetailBo;

import app.chat.sync.ConversationManager;
import app.core.ActionResult;
import app.legion.ErrorToaster;
import app.legion.LegionManager;
import app.topic.ui.LegionDetailsActivity;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.LegionMenuPopup;

import java.util.Objects;

public final class PopupShowObserver implements Observer {
    public final int type;
    public final LegionDetailsActivity owner;

    public PopupShowObserver(LegionDetailsActivity legionDetailsActivity, int i) {
        this.type = i;
        this.owner = legionDetailsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.type == 0) {
            LegionDetailsActivity legionDetailsActivity = this.owner;
            Void voidR = (Void) obj;
            String str = LegionDetailsActivity.EXTRA_LEGION_ID;
            legionDetailsActivity.finish();
        } else if (this.type != 1) {
            LegionDetailsActivity legionDetailsActivity2 = this.owner;
            ActionResult actionResult = (ActionResult) obj;
            String str2 = LegionDetailsActivity.EXTRA_LEGION_ID;
            Objects.requireNonNull(legionDetailsActivity2);
            if (actionResult.status == 1) {
                LegionBasicInfo legionBasicInfo = LegionManager.currentLegion;
                if (legionBasicInfo != null) {
                    // Computing 1 - state toggles between 0 and 1; for example, state 1 is set to
                    // 0.
                    LegionManager.setLegionState(1 - legionBasicInfo.state);
                }
                GroupDetailBo groupDetail = LegionManager.getGroupDetail();
                // The group detail is read after setLegionState, and its maxLevel, not the legion
                // state, drives both the conversation update and the switch.
                ConversationManager.ConversationManagerHolder.INSTANCE.setGroupState(groupDetail.maxLevel, groupDetail.getUserInfo().userId);
                PopupWindow popupWindow = legionDetailsActivity2.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    PopupWindow popupWindow2 = legionDetailsActivity2.popupWindow;
                    if (popupWindow2 instanceof LegionMenuPopup) {
                        ((LegionMenuPopup) popupWindow2).viewModel.checked.set(groupDetail.maxLevel == 1);
                    }
                }
                ToastCompat.showResToast(legionDetailsActivity2, R.string.ddgghh, 0);
            } else {
                Object obj2 = actionResult.data;
                if (obj2 instanceof String) {
                    ErrorToaster.showMessage(legionDetailsActivity2, (String) obj2);
                }
            }
            // dataLoaded is reset on success and failure alike.
            legionDetailsActivity2.dataLoaded.set(false);
        } else {
            LegionDetailsActivity legionDetailsActivity3 = this.owner;
            View view = (View) obj;
            String str3 = LegionDetailsActivity.EXTRA_LEGION_ID;
            // The popup is built only while the decor view is attached, because showing a
            // PopupWindow against a detached window fails.
            if (legionDetailsActivity3.getWindow().getDecorView().isAttachedToWindow()) {
                LegionBasicInfo legionBasicInfo2 = LegionManager.currentLegion;
                LegionMenuPopup.Config menuConfig = new LegionMenuPopup.Config(legionDetailsActivity3, legionDetailsActivity3);
                menuConfig.anchorView = view;
                menuConfig.legionId = legionDetailsActivity3.legionId;
                menuConfig.callback = new PopupInfoHolder(legionDetailsActivity3, legionBasicInfo2);
                LegionMenuPopup legionMenuPopup = new LegionMenuPopup(menuConfig);
                // Drops down from the anchor with an 8 dp horizontal offset and gravity 8388613,
                // which is Gravity.END.
                legionMenuPopup.showAsDropDown(menuConfig.anchorView, DisplayUtils.dpToPx(8.0f), 0, 8388613);
                // Storing the popup lets the toggle branch update its checked state while it is
                // showing.
                legionDetailsActivity3.popupWindow = legionMenuPopup;
            }
        }
    }
}
