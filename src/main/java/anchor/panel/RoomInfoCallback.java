/*
 * Handles the user info response for the anchor info dialog. It copies the returned FeedEntry's
 * info and flags into the controller and picks a pair of menu types from the viewer's role flags
 * and the target's flags. It then passes those roles to the report helper and refreshes the follow
 * button, report button, medal wall, nobility animation and pendant area. A response without info,
 * or a failed request, only logs an event. Each successful call replaces the click listener on
 * saipanView.
 */
package anchor.panel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.anchor.dialog.AnchorInfoDialog;
import app.dialog10.HttpRequester;
import gift.player.AppLog;
import app.home.adapter.TagAdapter2;
import app.home.adapter.TagItem;
import app.lifecycle.FlashStyle;
import app.livedialog.ReportHelper;
import app.net3.FeedEntry;
import app.net3.UserManager;
import app.svga.ImageLoader2;
import app.util2.Analytics;
import com.highlive.live.R;
import com.hl.user.dialog.AnchorBaseDialog;
import com.tallavik.immsgmodel.BaseContent;
import util.strings.StringDecoder;
import ui.room.ItemListPanel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class RoomInfoCallback implements HttpRequester.ResultCallback {
    public final AnchorInfoDialog controller;

    public RoomInfoCallback(AnchorInfoDialog controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other type throws ClassCastException at this cast.
        FeedEntry feedEntry = (FeedEntry) result;
        if (feedEntry.info != null) {
            // Menu actions are enabled only once info has arrived.
            this.controller.menuEnabled = true;
            this.controller.anchorInfo = feedEntry.info;
            // isManager later drives followButton.setShowOff and gates reportButton visibility.
            this.controller.isManager = feedEntry.info.quality == 1;
            // The same state flag is copied into anchorInfo.hasRecharged and later passed to
            // followButton.setFollow.
            this.controller.isDismissed = feedEntry.state == 1;
            this.controller.anchorInfo.hasRecharged = this.controller.isDismissed;
            // These four target flags come straight from the response. isStar needs itemCount to
            // equal exactly 257, and the others compare against 1. They are passed on to
            // menuHelper, and isAdmin and isArtifact also choose the second menu type.
            boolean isStar = feedEntry.itemCount == 257;
            boolean isAdmin = feedEntry.index == 1;
            boolean isVipUser = feedEntry.level == 1;
            boolean isArtifact = feedEntry.rank == 1;
            // TextUtils.equals treats two null ids as equal, so isSelf is true in that case too.
            this.controller.isSelf = TextUtils.equals(UserManager.instance.getUserId(), this.controller.anchorInfo.getUid());
            if (this.controller.isSelf) {
                // On the viewer's own card, login type, verifiable flag and fans level are
                // overwritten from the locally stored user, and the merged object is saved back
                // through UserManager.
                this.controller.anchorInfo.loginType.typeCode = UserManager.instance.getUser().loginType.typeCode;
                this.controller.anchorInfo.loginType.verifiable = UserManager.instance.getUser().loginType.verifiable;
                this.controller.anchorInfo.fansLevel = UserManager.instance.getUser().fansLevel;
                UserManager.instance.save(this.controller.anchorInfo);
                // Branches are tried in order (self, isMyRoom, admin or VIP, artifact, then
                // everyone else), so a viewer who is both isMyRoom and isAdmin gets BOZHU, not
                // ADMIN.
                this.controller.updateMenu(AnchorBaseDialog.AnchorDialogType.ME, AnchorBaseDialog.AnchorDialogType.UNKNOWN);
            } else if (this.controller.isMyRoom) {
                this.controller.updateMenu(AnchorBaseDialog.AnchorDialogType.BOZHU, AnchorBaseDialog.AnchorDialogType.UNKNOWN);
            } else if (this.controller.isAdmin | this.controller.isVipUser) {
                // A target with isAdmin or isArtifact gets ADMIN as the second type even when
                // controller.isHost is also true, because that check comes first.
                if (isAdmin | isArtifact) {
                    this.controller.updateMenu(AnchorBaseDialog.AnchorDialogType.ADMIN, AnchorBaseDialog.AnchorDialogType.ADMIN);
                } else if (this.controller.isHost) {
                    this.controller.updateMenu(AnchorBaseDialog.AnchorDialogType.ADMIN, AnchorBaseDialog.AnchorDialogType.BOZHU);
                } else {
                    this.controller.updateMenu(AnchorBaseDialog.AnchorDialogType.ADMIN, AnchorBaseDialog.AnchorDialogType.AUDIENCE);
                }
            } else if (this.controller.isArtifact) {
                if (isAdmin | isArtifact) {
                    this.controller.updateMenu(AnchorBaseDialog.AnchorDialogType.ARTIFACT, AnchorBaseDialog.AnchorDialogType.ADMIN);
                } else if (this.controller.isHost) {
                    this.controller.updateMenu(AnchorBaseDialog.AnchorDialogType.ARTIFACT, AnchorBaseDialog.AnchorDialogType.BOZHU);
                } else {
                    this.controller.updateMenu(AnchorBaseDialog.AnchorDialogType.ARTIFACT, AnchorBaseDialog.AnchorDialogType.AUDIENCE);
                }
            } else {
                // For any other viewer, the second type is BOZHU only when ownerUid matches the
                // target uid; otherwise it is UNKNOWN.
                this.controller.updateMenu(AnchorBaseDialog.AnchorDialogType.AUDIENCE, TextUtils.equals(this.controller.ownerUid, this.controller.anchorInfo.getUid()) ? AnchorBaseDialog.AnchorDialogType.BOZHU : AnchorBaseDialog.AnchorDialogType.UNKNOWN);
            }
            ReportHelper menuHelper = this.controller.menuHelper;
            // The helper receives the viewer flags and the target flags in separate fields, plus
            // nickname, bio and anchor info, before any report dialog is shown below.
            if (menuHelper != null) {
                menuHelper.isHost = this.controller.isHost;
                menuHelper.targetAdmin = isAdmin;
                menuHelper.targetArtifact = isArtifact;
                menuHelper.isAdmin = this.controller.isAdmin;
                menuHelper.isVipUser = this.controller.isVipUser;
                menuHelper.targetVip = isVipUser;
                menuHelper.targetStar = isStar;
                menuHelper.nickName = this.controller.nickName;
                menuHelper.reportDialogType = this.controller.anchorInfo;
                menuHelper.bio = this.controller.bio;
                menuHelper.isArtifact = this.controller.isArtifact;
            }
            // When dialogManager is set, event 2002 is reported and the report dialog opens only
            // after the helper fields above are filled.
            if (this.controller.dialogManager) {
                Analytics.report(2002);
                menuHelper.showReportDialog();
            }
            this.controller.anchorInfo = this.controller.anchorInfo;
            // refreshView runs after anchorInfo and all the flags are updated, so it reads the new
            // values.
            this.controller.refreshView();
            this.controller.followButton.setShowOff(this.controller.isManager);
            this.controller.followButton.setFollow(this.controller.isDismissed);
            if (this.controller.reportButton != null) {
                // reportButton is optional. When present, it is VISIBLE (0) only if isReportable
                // and isManager are both true, and GONE (8) otherwise.
                this.controller.reportButton.setVisibility((this.controller.isReportable && this.controller.isManager) ? 0 : 8);
            }
            ArrayList<TagItem> medals = this.controller.anchorInfo.bannerList;
            // A null or empty bannerList hides the whole medal wall; otherwise the wall and its
            // inner container are shown and the adapter receives the list.
            if (medals == null || medals.isEmpty()) {
                this.controller.medalWall.setVisibility(8);
            } else {
                this.controller.medalWall.setVisibility(0);
                ItemListPanel medalWall = this.controller.medalWall;
                ViewGroup container = medalWall.container;
                if (container != null) {
                    container.setVisibility(0);
                }
                TagAdapter2 adapter = medalWall.adapter;
                if (adapter != null) {
                    adapter.setTags(medals);
                }
            }
            // The animation loads only when nobility info, resource info and a non-empty
            // resourceName all exist and contributionSvga is present. The view is made visible
            // before the asynchronous load, and NobilityImageCallback sets the drawable later.
            BaseContent.NobilityVipInfo nobilityVipInfo = this.controller.anchorInfo.nobilityInfo;
            if (nobilityVipInfo != null) {
                BaseContent.NobilityResourceInfo resInfo = nobilityVipInfo.resourceInfo;
                if (resInfo != null && !TextUtils.isEmpty(resInfo.resourceName) && this.controller.contributionSvga != null) {
                    this.controller.contributionSvga.setVisibility(0);
                    try {
                        ImageLoader2.instance.load(new URL(resInfo.resourceName), new NobilityImageCallback(this.controller), null);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
            // updateLayout runs after setShowOff and setFollow above, so it lays out the button in
            // its updated state.
            this.controller.followButton.updateLayout();
            this.controller.saipanView.setVisibility(View.VISIBLE);
            // If either pendant or nameplate is empty, the count view shows and a tap opens the
            // power square; with both present, the nameplate row shows and a tap opens legion
            // details.
            if (TextUtils.isEmpty(this.controller.anchorInfo.pendant) || TextUtils.isEmpty(this.controller.anchorInfo.nameplate)) {
                this.controller.saipanCount.setVisibility(View.VISIBLE);
                this.controller.saipanWrap.setVisibility(View.GONE);
                this.controller.saipanView.setOnClickListener(new ActionClickListener(this.controller));
                // Returning here skips the nameplate setup below.
                return;
            }
            this.controller.saipanCount.setVisibility(View.GONE);
            this.controller.saipanWrap.setVisibility(View.VISIBLE);
            this.controller.saipanText.setText(this.controller.anchorInfo.nameplate);
            // The flash style comes from guardInfo, and the second style is a fixed opaque ARGB
            // color.
            this.controller.saipanText.applyFlashConfig(FlashStyle.fromFlash(this.controller.anchorInfo.guardInfo), FlashStyle.ofColor(0xff5d381e));
            // No callback is passed, so completion of the icon load is not observed here.
            this.controller.saipanIcon.loadWithCallback(this.controller.anchorInfo.mountIcon, R.drawable.aawwnn, null);
            this.controller.saipanView.setOnClickListener(new InviteClickListener(this.controller));
            return;
        }
        // This is reached only when the response has no info; no controller state is changed.
        AppLog.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onFailure() {
        // A failed request leaves all dialog state as it was and only logs an event.
        AppLog.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }
}
