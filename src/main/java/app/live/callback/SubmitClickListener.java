package app.live.callback;

import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;

import app.live.ui3.LivePrepareFragment;
import app.live.ui3.LiveRoomFragment;

import java.util.Objects;

import live.room.LiveRoomActivity;

import app.bridge2.PermissionUtils;
import app.report4.EventReporter;
import app.report4.OnceLogger;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.format.TextHelper;
import app.net3.UserManager;
import util.strings.StringDecoder;

/**
 * Click handler for starting a live from the preparation fragment. It runs a chain of checks, and
 * each can stop the flow with a purchase prompt, toast or popup: a private-room purchase, sensor
 * permissions, topic requirements, record permission and a name check. Several stages log progress
 * through EventReporter.saveMessage with a stage code and a result code. startLive runs only after
 * every check passes.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final LivePrepareFragment owner;

    public SubmitClickListener(LivePrepareFragment livePrepareFragment) {
        owner = livePrepareFragment;
    }

    @Override
    public void onClick(View view) {
        String tag = LivePrepareFragment.TAG;
        boolean z;
        boolean z2 = true;
        boolean nameAllowed = true;
        this.owner.hideTagGroup();
        // z is true only when gold is enabled, pageType is 1 or 8, and the switch exists.
        if (this.owner.isGoldEnabled && (this.owner.pageType == 1 || this.owner.pageType == 8) && this.owner.switchButton != null) {
            z = true;
        } else {
            z = false;
        }
        // A selected switch with a private-room privilege whose status is 0 leads to
        // buyPrivateLive instead of starting.
        if (z && this.owner.switchButton.isSelected() && this.owner.getPrivilegeInfo() != null && this.owner.getPrivilegeInfo().privateRoom != null && this.owner.getPrivilegeInfo().privateRoom.status == 0) {
            this.owner.buyPrivateLive(true);
            return;
        }
        this.owner.sendEvent(4);
        // Stage 100 with result 1 is logged before any check. The last argument is the game type,
        // or -1 when there is no game item.
        EventReporter.saveMessage(this.owner.sourceId, this.owner.pageType, 100, 1, "", this.owner.gameItem == null ? -1 : this.owner.gameItem.gameType);
        // If any sensor permission is missing, a toast names the permissions and stage 200 with
        // result 2 is logged.
        if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_SENSORS)) {
            ToastCompat.showToast(this.owner.hostActivity, ResourceHelper.getInstance().getFormattedString(R.string.ffttbb, PermissionUtils.buildPermissionText(PermissionUtils.PERMISSIONS_SENSORS)), 0);
            EventReporter.saveMessage(this.owner.sourceId, this.owner.pageType, 200, 2, "", this.owner.gameItem == null ? -1 : this.owner.gameItem.gameType);
            return;
        }
        EventReporter.saveMessage(this.owner.sourceId, this.owner.pageType, 300, 1, "", this.owner.gameItem == null ? -1 : this.owner.gameItem.gameType);
        // Topic mode needs a topic selector, plus a live config whose message equals the
        // StringDecoder string, ignoring case. Either failure logs stage 200 with result 19.
        if (this.owner.isTopicMode()) {
            if (this.owner.topicSelector == null) {
                ToastCompat.showResToast(AppRuntime.application, R.string.gghhww, 3000);
                EventReporter.saveMessage(this.owner.sourceId, this.owner.pageType, 200, 19, "", this.owner.gameItem == null ? -1 : this.owner.gameItem.gameType);
                return;
            }
            // A null config fails this check before its message is read.
            if (this.owner.hostActivity.currentLiveConfig() == null || !this.owner.hostActivity.currentLiveConfig().message.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                ToastCompat.showResToast(AppRuntime.application, R.string.iioooo, 3000);
                EventReporter.saveMessage(this.owner.sourceId, this.owner.pageType, 200, 19, "", this.owner.gameItem == null ? -1 : this.owner.gameItem.gameType);
                return;
            }
        }
        // Record mode without the host activity's permission stops with a toast and logs no event.
        if (this.owner.isRecordMode() && !this.owner.hostActivity.hasPermission) {
            ToastCompat.showToast(this.owner.hostActivity, ResourceHelper.getInstance().getString(R.string.gghhuu), 0);
            return;
        }
        String title = this.owner.titleEdit.getText().toString();
        OnceLogger onceLogger = this.owner.logger;
        // saveStatus receives 1 when a title was entered and 0 when it is empty.
        if (TextUtils.isEmpty(title)) {
            z2 = false;
        }
        Objects.requireNonNull(onceLogger);
        EventReporter.saveStatus(10, 1, this.owner.sourceId, z2 ? 1 : 0);
        if (this.owner.needsNameCheck()) {
            String nickname = UserManager.instance.get().nickname;
            String name = UserManager.instance.get().nickname;
            String shortName = UserManager.instance.get().shortName;
            if (TextUtils.isEmpty(name)) {
                name = nickname;
            }
            // LiveRoomFragment checks shortName and falls back to nickname; for example, an empty
            // shortName and the nickname "Ann" make "Ann" the checked name. Other fragments check
            // the nickname, and an empty one counts as missing.
            if (this.owner instanceof LiveRoomFragment) {
                name = !TextUtils.isEmpty(shortName) ? shortName : nickname;
            } else if (TextUtils.isEmpty(nickname)) {
                // without a nickname the name counts as missing
                name = null;
            }
            // An empty name fails. Any other name fails if it contains a word from
            // LiveRoomActivity.constantNames.
            nameAllowed = false;
            if (!TextUtils.isEmpty(name)) {
                nameAllowed = true;
                for (String word : LiveRoomActivity.constantNames) {
                    if (name.contains(word)) {
                        nameAllowed = false;
                        break;
                    }
                }
            }
        }
        // When needsNameCheck is false, nameAllowed keeps its initial true.
        if (nameAllowed) {
            this.owner.startLive();
        } else {
            EventReporter.saveMessage(this.owner.sourceId, this.owner.pageType, 200, 20, "", this.owner.gameItem == null ? -1 : this.owner.gameItem.gameType);
            // On failure, a LiveRoomActivity host shows the photo popup and any other host shows a
            // toast.
            if (this.owner.getActivity() == null || !(this.owner.getActivity() instanceof LiveRoomActivity)) {
                TextHelper.showToastApp(R.string.ffjjtt, AppRuntime.application, 0);
            } else {
                ((LiveRoomActivity) this.owner.getActivity()).showPhotoPop();
            }
        }
    }
}
