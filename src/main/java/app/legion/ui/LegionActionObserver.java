/*
 * Observes action results on the legion details screen, and both types treat status 1 as success
 * and show a String payload as an error toast otherwise. Type 0 reports event code 11 on success
 * and closes the screen. Any other type flips the current legion's minLevel between 0 and 1. It
 * then pushes the group detail to the conversation lists, the privilege cache and the group
 * service, and syncs the switch of the open menu popup.
 */
package app.legion.ui;

import android.text.TextUtils;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.highlive.live.R;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;

import app.AppRuntime;
import app.chat.sync.ConversationManager;
import app.chat.sync.GroupService;
import app.chat.sync.PrivilegeCache;
import app.core.ActionResult;
import app.legion.ErrorToaster;
import app.legion.EventReporter;
import app.legion.LegionManager;
import util.strings.StringDecoder;
import app.topic.ui.LegionDetailsActivity;
import app.userlist2.ChatItem;
import app.util2.ActivityLifecycleTracker2;
import app.util8.ToastCompat;
import app.widget5.LegionMenuPopup;

import java.util.Objects;

public final class LegionActionObserver implements Observer {
    public final int type;
    public final LegionDetailsActivity owner;

    public LegionActionObserver(LegionDetailsActivity legionDetailsActivity, int i) {
        this.type = i;
        this.owner = legionDetailsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        boolean z = false;
        if (i == 0) {
            LegionDetailsActivity legionDetailsActivity = this.owner;
            ActionResult actionResult = (ActionResult) obj;
            String str = LegionDetailsActivity.EXTRA_LEGION_ID;
            Objects.requireNonNull(legionDetailsActivity);
            if (actionResult.status == 1) {
                // postDismiss is sent only when the tracker holds exactly one activity under the
                // decoded name.
                if (((ActivityLifecycleTracker2) AppRuntime.tracker).getActivitiesByName(StringDecoder.decode("", "")).size() == 1) {
                    LegionManager.postDismiss();
                }
                // On success homeFragment.legionInfo must be set, since its id and name are read
                // without a check and go into event 11 with an empty extra.
                LegionBasicInfo legionBasicInfo = legionDetailsActivity.homeFragment.legionInfo;
                EventReporter.reportEvent(legionBasicInfo.legionId, legionBasicInfo.legionName, 11, "");
                legionDetailsActivity.finish();
            } else {
                Object obj2 = actionResult.data;
                if (obj2 instanceof String) {
                    ErrorToaster.showMessage(legionDetailsActivity, (String) obj2);
                }
            }
            // Loading is dismissed whether the action succeeded or failed.
            legionDetailsActivity.dismissLoading();
            return;
        }
        LegionDetailsActivity legionDetailsActivity2 = this.owner;
        ActionResult actionResult2 = (ActionResult) obj;
        String str2 = LegionDetailsActivity.EXTRA_LEGION_ID;
        Objects.requireNonNull(legionDetailsActivity2);
        if (actionResult2.status == 1) {
            LegionBasicInfo legionBasicInfo2 = LegionManager.currentLegion;
            if (legionBasicInfo2 != null) {
                // Computing 1 - minLevel toggles between 0 and 1; for example, 0 becomes 1 and 1
                // becomes 0.
                legionBasicInfo2.minLevel = 1 - legionBasicInfo2.minLevel;
            }
            GroupDetailBo groupDetail = LegionManager.getGroupDetail();
            ConversationManager instance = ConversationManager.ConversationManagerHolder.INSTANCE;
            // If the group's conversation, keyed by 4 and the group user's id, is in the main
            // list, its birthday is copied from packExtraInfo and the row is refreshed in place.
            // If it is only in the top list, the copy runs only when the extra info, its birthday
            // and the item's user are all present, and the item is then removed from the top list.
            if (instance.mainList.contains(4, groupDetail.getUserInfo().userId)) {
                ChatItem findConversation = instance.findConversation(4, groupDetail.getUserInfo().userId);
                findConversation.user.birthday = groupDetail.packExtraInfo().birthday;
                instance.refreshItem(findConversation);
            } else if (instance.topList.cache.contains(4, groupDetail.getUserInfo().userId)) {
                ChatItem conversation = instance.topList.cache.get(4, groupDetail.getUserInfo().userId);
                UserInfo packExtraInfo = groupDetail.packExtraInfo();
                if (!(packExtraInfo == null || TextUtils.isEmpty(packExtraInfo.birthday) || conversation.user == null)) {
                    conversation.user.birthday = packExtraInfo.birthday;
                }
                instance.topList.remove(conversation);
            }
            int i2 = PrivilegeCache.DEFAULT_MODE;
            // Stores followCount and minLevel under the group's user id in the privilege cache
            // before the group user info is fetched again.
            PrivilegeCache.PrivilegeCacheHolder.INSTANCE.putStatus(groupDetail.getUserInfo().followCount, groupDetail.getUserInfo().userId, groupDetail.minLevel);
            GroupService.GroupServiceHolder.INSTANCE.fetchGroupUserInfo(groupDetail);
            PopupWindow popupWindow = legionDetailsActivity2.popupWindow;
            // The switch is synced only while a LegionMenuPopup is showing, and checked becomes
            // true exactly when the group detail's minLevel is 1.
            if (popupWindow != null && popupWindow.isShowing()) {
                PopupWindow popupWindow2 = legionDetailsActivity2.popupWindow;
                if (popupWindow2 instanceof LegionMenuPopup) {
                    LegionMenuPopup legionMenuPopup = (LegionMenuPopup) popupWindow2;
                    if (groupDetail.minLevel == 1) {
                        z = true;
                    }
                    legionMenuPopup.viewModel.checked.set(z);
                }
            }
            ToastCompat.showResToast(legionDetailsActivity2, R.string.ddgghh, 0);
        } else {
            Object obj3 = actionResult2.data;
            if (obj3 instanceof String) {
                ErrorToaster.showMessage(legionDetailsActivity2, (String) obj3);
            }
        }
        // pageLoaded is reset on both outcomes.
        legionDetailsActivity2.pageLoaded.set(false);
    }
}
