/*
 * Builds and drives a user card dialog for one target user in a live room, and routes every tap on
 * the card to the matching action. The constructor inflates the layout through BaseDialog, looks
 * up the views and registers this object as their click handler. bind(ShareParams) copies the
 * caller's settings, works out who is looking at whom, picks the menu mode with updateMenu, draws
 * what is already known with refreshView, starts the remote requests, builds the ReportHelper and
 * shows the dialog. Most navigation taps pass through checkOperable or canManage first. dismiss()
 * closes the dialog; release() drops callbacks and pending handler messages.
 */
package app.anchor.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;

import app.weldarex.WeldaRexActivity;
import app.bridge3.AppBridge;
import app.chat4.ChatActivity;
import app.dialog10.HttpRequester;
import app.text.TextDecoder;
import app.dialog.config.ShareParams;
import app.media.thumb.ConfirmDialog;
import contact.ContactCardView;
import util.strings.StringDecoder;
import app.lordenix.SwitchingListener;
import app.download2.CallbackDispatcher;
import app.flash.FlashView;
import app.bridge2.FollowConstants;
import live.room.GameItem;
import app.invite.GroupDetailActivity;
import app.chat.sync.GroupService;
import app.preview.gl.AppHelper;
import app.chat3.FragmentHostActivity;
import app.invite2.InviteLauncher;
import app.numfmt.ViewHelper;
import app.dialog3.LabelLayout;
import app.legion.view.IconTagView;
import app.legion.view.LevelTagView;
import app.legion.view.RankBadgeView;
import app.lansania.LansaNiaView;
import app.model2.LiveRoomActivity;
import app.livedialog.AdminManageListener;
import app.livedialog.AnchorCardHolder;
import app.livedialog.ChatStateHandler;
import app.livedialog.ReportDialogCallback;
import app.livedialog.ReportHelper;
import app.net6.AppConfig;
import app.net6.ErrorReporter;
import app.liveroom.NobilityManager;
import anchor.panel.CopyTapListener;
import anchor.panel.DialogConfigListener;
import anchor.panel.AnchorDialogListener;
import anchor.panel.ListResultCallback;
import anchor.panel.RoomInfoCallback;
import anchor.panel.SessionBinder;
import anchor.panel.TailLightClickListener;
import app.json.model3.PkRoomInfo;
import base.BaseActivity;
import live.room2.LiveRoomFragment;
import app.report4.AppUtils;
import app.report4.EventReporter;
import app.assets.ResourceHelper;
import app.live.room.AnchorRoomFragment;
import app.live.room.LiveRoomFragment3;
import app.AppRuntime;
import app.stats3.ReportUtils;
import app.lifecycle.FlashStyle;
import app.format.TextHelper;
import app.topic.ui.LegionDetailsActivity;
import app.ui7.LevelDetailActivity;
import app.ui7.UserListActivity;
import app.ui7.UserProfileLauncher;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.net3.ItemDetail;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.config10.RemoteConfig;
import app.util2.StepCounter;
import app.vcall.ninebeam.VcallUtils;
import app.vip.VipLevelBadgeView;
import app.launch.WebActivity;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import ui.room.ItemListPanel;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.admin.dialog.AdminManageDialog;
import com.hl.user.dialog.AnchorBaseDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.NameTailLightBean;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;
import java.util.Objects;

/**
 * Holds per-card state filled by bind and read by refreshView, updateMenu and onClick, so bind
 * must run before the card's data-dependent taps work; menuHelper, for example, is created only in
 * bind.
 */
public class AnchorInfoDialog extends AnchorBaseDialog implements View.OnClickListener {

    /**
     * Built once when the class loads, from the default host plus a decoded suffix; it is handed
     * to the room fragment's chat input when the contact button is tapped.
     */
    public static final String ENTRY_URL;
    /**
     * NORMAL_TEXT_COLOR and HIGHLIGHT_TEXT_COLOR are resolved once from resources; refreshView
     * colours levelText with the highlight colour only when anchorInfo.roomType is 1.
     */
    public static final int NORMAL_TEXT_COLOR;
    public static final int HIGHLIGHT_TEXT_COLOR;

    /**
     * This and the booleans and ids below are copied from ShareParams.config in bind; role is
     * later passed as the report type to AdminManageDialog.
     */
    public boolean isBlocked;
    public int role;
    /**
     * When true and the viewer is neither the shown user, the room owner nor an admin, bind picks
     * the ARTIFACT menu.
     */
    public boolean isArtifact;
    /**
     * Room item for the current live; its status-eleven flag sets gold mode on the follow button
     * and turns off canShowPlain, and ReportHelper receives it as gameItem.
     */
    public GameItem roomInfo;
    /**
     * Video id of the room; it feeds isReportable and is the vid used to start the player when the
     * report button is tapped.
     */
    public String vid;
    /**
     * Searched in the jjvvee click for the entry whose user id equals anchorInfo.frameUrl; while
     * it is null that click does nothing beyond analytics.
     */
    public List<GroupDetailBo> groupDetails;
    /**
     * Time of the last tap accepted by checkOperable, compared against CommonsSDK's cooldown to
     * drop rapid repeat taps.
     */
    public long lastClickTime;
    // the last tap on the card's chat button (CallbackHost ignores repeated taps)
    public long lastChatClickTime;
    public boolean showSayHi;
    /**
     * Set by updateMenu and passed to ReportHelper in bind, which is why updateMenu runs before
     * the helper is built.
     */
    public AnchorBaseDialog.AnchorDialogType anchorDialogType;
    /**
     * The request client from the config; bind calls fetch on it with a RoomInfoCallback for the
     * target user.
     */
    public HttpRequester roomClient;
    /**
     * Created at the end of bind; onClick uses it for every action-menu branch and release clears
     * its callback, handler and dialog.
     */
    public ReportHelper menuHelper;
    public AnchorBaseDialog.Listener listener;
    /**
     * Host listener from the config; every use casts it to LiveRoomFragment3.AnchorDialogListener,
     * so another HostListener type would throw ClassCastException, and release sets it to null.
     */
    public AnchorBaseDialog.HostListener host;
    /**
     * Profile data of the shown user; while it is null refreshView draws nothing, openDetail
     * returns and checkOperable returns false.
     */
    public RoomInfo anchorInfo;
    /**
     * hostUid goes into report logs and the follow button's traceId; targetUid is the user the
     * card shows; ownerUid is compared with the viewer's id for isMyRoom and with targetUid for
     * isHost.
     */
    public String hostUid;
    public String targetUid;
    public String nickName;
    public String avatarUrl;
    public String bio;
    public String ownerUid;
    /**
     * In updateMenu the BOZHU case sets menuState 2 when this is true or when the viewer owns the
     * room.
     */
    public boolean isFollowable;
    /**
     * True when the viewer owns the room; checkOperable then shows a toast and refuses every gated
     * tap.
     */
    public boolean isMyRoom;
    public boolean isHost;
    public boolean isSelf;
    /**
     * Admin flag from the config; bind picks the ADMIN menu from it when the viewer is neither the
     * shown user nor the room owner.
     */
    public boolean isAdmin;
    public boolean isVipUser;
    public Activity activity;
    public Context context;
    public BaseDialog dialog;
    public Handler handler = null;
    public volatile boolean released = false;
    /**
     * Mirrors params.enabled; it feeds isReportable, sets the follow button's over-room type (1 or
     * 0) and becomes menuHelper.blocked.
     */
    public boolean isOverRoom = false;
    public int loadCount = 0;
    public long lastRefreshTime = 0L;
    /**
     * updateMenu shows the action text or button only when this is true; the shown code never sets
     * it to true.
     */
    public boolean menuEnabled = false;
    // RoomInfoCallback shows the report dialog once the user's data is in when this is set
    public boolean dialogManager;
    // the card's chat button opens a chat (CallbackHost.onChatClick), in the room's own chat when chatInRoom
    public boolean chatEnabled;
    public boolean chatInRoom;
    // the shown user is followed (the user card's follow state: RoomInfoCallback sets it, FollowListener reads it)
    public boolean isDismissed;
    /**
     * True when the loaded anchorInfo has quality 1; canManage requires it, the contribution,
     * level and rank badges and the flipper's contributor row show only with it, and headerText
     * shows only without it.
     */
    public boolean isManager = false;
    public boolean isReportable = false;
    /**
     * Mirrors params.visible; when false, updateMenu forces menuState 0 and checkOperable refuses
     * every tap.
     */
    public boolean canOperate = true;
    /**
     * Action-menu mode set by updateMenu: 0 hides the action views; 1 and 4 show text and button;
     * 2 and 3 show text only with a different string. onClick opens the report dialog for 1, a
     * confirm dialog for 4 and the admin manage dialog otherwise.
     */
    public int menuState = 0;
    /**
     * Width of the card in pixels, set in the constructor and used to cap the bio text width.
     */
    public int panelWidth = 0;
    /**
     * Stays -1 unless bind copies params.type into it; it is handed to ReportHelper as reportFlag.
     */
    public int seatIndex = -1;
    /**
     * These five views are looked up in the constructor and the container is hidden; nothing else
     * in this class changes them.
     */
    public ViewGroup saipanView = null;
    public ViewGroup saipanWrap = null;
    public FlashView saipanText = null;
    public LabelImageView saipanIcon = null;
    public TextView saipanCount = null;
    public SafeImageView actionButton;
    public TextView actionText;
    public Group infoGroup;
    public LMTextView bioTextView;
    public View headView;
    public LabelLayout tagLayout;
    public VipLevelBadgeView vipBadgeView;
    public LansaNiaView avatarView;
    public LMTextView levelText;
    public FlashView nameView;
    public LabelImageView cardImage;
    public LMTextView headerText;
    public View reportButton;
    public View suggestButton;
    public LMTextView fansCountText;
    public LMTextView visitorCountText;
    public LMTextView followingCountText;
    public LMTextView coinCountText;
    public LMTextView rankCountText;
    /**
     * The count roots share click handling with their count texts, so a tap on the label or on the
     * number opens the same page.
     */
    public View fansCountRoot;
    public View followingCountRoot;
    public View coinCountRoot;
    public View rankCountRoot;
    public View medalView;
    public LMTextView idLevelText;
    public BitmapSafeImageView rankFlower;
    public View guideView;
    public BitmapSafeImageView levelIcon;
    public LMTextView levelNameText;
    public ContactCardView contactView;
    public ProgressBar emptyView;
    public LMTextView emptyText;
    public AnchorCardHolder contributionPanel;
    public IconTagView contributionIcon;
    public LevelTagView levelBadgeView;
    public RankBadgeView rankIcon;
    public LoadingImageView bannerView;
    public SVGAImageView contributionSvga;
    public ViewFlipper tagFlipper;
    // the medal list (RoomInfoCallback fills it with the user's banner list)
    public ItemListPanel medalWall;
    public ViewGroup contributorLayout;
    public LMTextView contributorText;
    public LabelImageView contributorAvatar;
    public FollowButton followButton;
    public View contactButton;
    public LabelImageView headerView;
    public LabelImageView flagIcon;
    public LMTextView rankTitleText;
    public LMTextView rankValueText;
    public ProgressBar rankProgressBar;

    static {
        StringDecoder.decode("", "");
        ENTRY_URL = AppConfig.getDefaultHost() + StringDecoder.decode("", "");
        NORMAL_TEXT_COLOR = ResourceHelper.getInstance().getColor(R.color.ggmm);
        HIGHLIGHT_TEXT_COLOR = ResourceHelper.getInstance().getColor(R.color.ggll);
    }

    /**
     * Builds the dialog and finds every view before any data exists; the views stay filled with
     * layout defaults until bind and refreshView run.
     */
    public AnchorInfoDialog(Activity activity){
        this.activity = activity;
        this.context = activity;
        String osVersion = ErrorReporter.osVersion;
        handler = AppUtils.getHandler(activity);

        // Portrait uses the full screen width; otherwise the width is 375dp converted to pixels,
        // for example 1125 px at 3x density.
        panelWidth = DisplayUtils.isPortrait()?DisplayUtils.getScreenWidth():DisplayUtils.dpToPx(375.0F);
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT: portrait gives a full-width,
        // content-height card; landscape gives a panelWidth-wide, full-height panel.
        int dialogWidth = DisplayUtils.isPortrait()?-1:panelWidth;
        int dialogHeight = DisplayUtils.isPortrait()?-2:-1;

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity);
        builder.tag = StringDecoder.decode("","");
        builder.setLayout(R.layout.mmkk, dialogWidth, dialogHeight);

        BaseDialog.DialogParams dialogParams = new BaseDialog.DialogParams(builder, 2);

        // switchListener and configListener each get their own DialogConfigListener; dismiss and
        // cancel events go to separate listener classes.
        dialogParams.switchListener = new DialogConfigListener(this);
        dialogParams.dismissListener = new AnchorDialogListener(this);
        dialogParams.cancelListener = new SwitchingListener(this, 2);
        dialogParams.configListener = new DialogConfigListener(this);

        // A dim amount of zero leaves the content behind the dialog undimmed.
        dialogParams.dimAmount = 0.0f;
        dialogParams.setCancelable(true);

        dialog = dialogParams.build();
        // The casts assume build() returns an LMDialogImpl whose holder is a DialogHolder; any
        // other type would throw ClassCastException here.
        DialogHolder dialogHolder = (DialogHolder) ((LMDialogImpl)dialog).getHolder();
        View dialogRoot = dialogHolder.getContentView();

        actionButton = dialogRoot.findViewById(R.id.ccyyqq);
        actionButton.setOnClickListener(this);
        actionText = dialogRoot.findViewById(R.id.jjiitt);
        actionText.setOnClickListener(this);
        infoGroup = dialogRoot.findViewById(R.id.cchhaa);
        infoGroup.setOnClickListener(this);
        bioTextView = dialogRoot.findViewById(R.id.jjggrr);
        // The bio may take half the card minus 80dp; with a 1080 px panel at 3x density that is
        // 540 - 240 = 300 px.
        bioTextView.setMaxWidth(panelWidth /2 - DisplayUtils.dpToPx(80.0F) );
        headView = dialogRoot.findViewById(R.id.pppp);
        headView.setOnClickListener(this);
        tagLayout = dialogRoot.findViewById(R.id.jjvvjj);
        vipBadgeView = dialogRoot.findViewById(R.id.jjyyrr);
        vipBadgeView.setOnClickListener(this);
        avatarView = dialogRoot.findViewById(R.id.eeaacc);
        avatarView.setOnClickListener(this);
        levelText = dialogRoot.findViewById(R.id.jjnnvv);
        levelText.setOnClickListener(this);
        nameView = dialogRoot.findViewById(R.id.jjnnqq);
        nameView.setTextSize(18.0F);
        // The name width is capped against the full screen width rather than panelWidth, so in
        // landscape it can exceed the panel.
        nameView.setTextMaxWidth(DisplayUtils.getScreenWidth()-  DisplayUtils.dpToPx(80.0F));
        nameView.innerText.setTypeface(null, Typeface.BOLD);
        cardImage = dialogRoot.findViewById(R.id.ffii);
        // The card image is optional in the layout, so it is null-checked; it stays hidden until
        // refreshView finds a remark on a high-end device.
        if(cardImage!=null){
            cardImage.setOnClickListener(this);
            cardImage.setVisibility(View.GONE);
        }
        saipanView = dialogRoot.findViewById(R.id.eehhhh);
        saipanWrap = dialogRoot.findViewById(R.id.ccnnww);
        saipanText = dialogRoot.findViewById(R.id.eehhjj);
        saipanIcon = dialogRoot.findViewById(R.id.eehhgg);
        saipanCount = dialogRoot.findViewById(R.id.ffuugg);
        saipanView.setVisibility(View.GONE);
        // Taps on the name go to CopyTapListener, not to onClick.
        nameView.setOnClickListener(new CopyTapListener(this));

        headerText = dialogRoot.findViewById(R.id.jjhhpp);
        reportButton = dialogRoot.findViewById(R.id.eeccoo);
        // The report button may be absent from the layout, hence the null check before wiring it.
        if(reportButton!=null){
            reportButton.setOnClickListener(this);
        }
        suggestButton = dialogRoot.findViewById(R.id.ddzzbb);
        suggestButton.setOnClickListener(this);
        fansCountText = dialogRoot.findViewById(R.id.jjffdd);
        visitorCountText = dialogRoot.findViewById(R.id.jjhhhh);
        followingCountText = dialogRoot.findViewById(R.id.jjffll);
        followingCountText.setOnClickListener(this);
        coinCountText = dialogRoot.findViewById(R.id.jjjjcc);
        coinCountText.setOnClickListener(this);
        rankCountText = dialogRoot.findViewById(R.id.jjeeee);
        rankCountText.setOnClickListener(this);
        fansCountRoot = dialogRoot.findViewById(R.id.jjffcc);
        fansCountRoot.setOnClickListener(this);
        followingCountRoot = dialogRoot.findViewById(R.id.jjffkk);
        followingCountRoot.setOnClickListener(this);
        coinCountRoot = dialogRoot.findViewById(R.id.jjjjaa);
        coinCountRoot.setOnClickListener(this);
        rankCountRoot = dialogRoot.findViewById(R.id.jjeecc);
        rankCountRoot.setOnClickListener(this);

        medalView = dialogRoot.findViewById(R.id.eeaavv);
        medalView.setOnClickListener(this);
        idLevelText = dialogRoot.findViewById(R.id.jjggjj);
        rankFlower = dialogRoot.findViewById(R.id.jjyynn);
        rankFlower.setOnClickListener(this);
        guideView = dialogRoot.findViewById(R.id.eeqqxx);
        levelIcon = dialogRoot.findViewById(R.id.ffzzpp);
        levelNameText = dialogRoot.findViewById(R.id.ffzzqq);
        guideView.setOnClickListener(this);

        contactView = dialogRoot.findViewById(R.id.jjnnyy);
        emptyView = dialogRoot.findViewById(R.id.gglluu);
        emptyView.setVisibility(View.GONE);
        emptyText = dialogRoot.findViewById(R.id.hhjjff);
        emptyText.setVisibility(View.INVISIBLE);
        // The contribution holder wraps the same root view; bind gives it the target and owner ids
        // and starts its request.
        contributionPanel = new AnchorCardHolder(dialogRoot);

        contributionIcon = dialogRoot.findViewById(R.id.jjvvee);
        levelBadgeView = dialogRoot.findViewById(R.id.jjvvuu);
        levelBadgeView.setOnClickListener(this);
        contributionIcon.setOnClickListener(this);
        rankIcon = dialogRoot.findViewById(R.id.eeuurr);
        bannerView = dialogRoot.findViewById(R.id.ffoovv);
        rankIcon.setOnClickListener(this);
        // 初始化 SVGA 控件
        contributionSvga = dialogRoot.findViewById(R.id.ffuujj);
        // 默认先隐藏
        contributionIcon.setVisibility(View.GONE);
        // The three badge views start hidden; refreshView shows them only for a manager with
        // matching data.
        levelBadgeView.setVisibility(View.GONE);
        rankIcon.setVisibility(View.GONE);
        tagFlipper = dialogRoot.findViewById(R.id.jjnnoo);
        // The flipper starts stopped; refreshView starts it only when a contributor row is shown.
        tagFlipper.stopFlipping();
        medalWall = dialogRoot.findViewById(R.id.ffxx);
        contributorLayout = dialogRoot.findViewById(R.id.qqll);
        contributorText = dialogRoot.findViewById(R.id.qqkk);
        contributorAvatar = dialogRoot.findViewById(R.id.qqjj);
        followButton = dialogRoot.findViewById(R.id.ffll);
        // Follow button events go to a CallbackHost bound to this dialog rather than to onClick.
        followButton.setCallBack(new CallbackHost(this));
        contactButton = dialogRoot.findViewById(R.id.ggyyvv);
        contactButton.setOnClickListener(this);
        // The contact button stays hidden until refreshView finds pkRoomInfo on a supported
        // device.
        contactButton.setVisibility(View.GONE);
        headerView = dialogRoot.findViewById(R.id.ddrrmm);
        flagIcon = dialogRoot.findViewById(R.id.ddrrnn);
        rankTitleText = dialogRoot.findViewById(R.id.iivvll);
        rankValueText = dialogRoot.findViewById(R.id.iivvkk);
        rankProgressBar = dialogRoot.findViewById(R.id.bbllii);
    }

    @Override
    public void dismiss() {
        BaseDialog dialog = this.dialog;
        if(dialog!=null) {
            dialog.dismiss();
            this.dialog = null;
        }
    }

    @Override
    public void bind(ShareParams params) {

        // The config's generic fields carry this card's values by position: for example content
        // holds the room owner id, title the host id and gravity the role.
        roomClient = params.config.listener;
        this.ownerUid = params.config.content;
        hostUid = params.config.title;
        isFollowable = params.config.showClose;
        isVipUser = params.config.canceledOnTouchOutside;
        role = params.config.gravity;
        isAdmin = params.config.cancelable;
        isBlocked = params.config.showTitle;
        roomInfo = params.config.payload;
        isArtifact = params.config.autoDismiss;
        listener = params.config.clickListener;
        host = params.config.dismissListener;

        // The outer params carry the shown user: title is the target id, link the nickname,
        // subtitle the avatar url and imageUrl the bio.
        targetUid = params.title;
        nickName = params.link;
        avatarUrl = params.subtitle;
        bio = params.imageUrl;
        canOperate = params.visible;
        isOverRoom = params.enabled;
        vid = params.tag;
        showSayHi = params.ready;
        seatIndex = params.type;

        // For example, viewer "u1" opening target "u1" in room owner "u2" gives isSelf true,
        // isMyRoom false and isHost false.
        isSelf = TextUtils.equals(UserManager.instance.getUserId(), targetUid);
        isMyRoom = TextUtils.equals(ownerUid, UserManager.instance.getUserId());
        isHost = TextUtils.equals(ownerUid, targetUid);
        // Reportable only over a room with a non-empty vid, when AppHelper reports a non-ok
        // status, and when the room is not the viewer's own.
        isReportable = isOverRoom&&!TextUtils.isEmpty(vid)&& AppHelper.isStatusNotOk()&&!isMyRoom;

        // The order sets precedence: the viewer's own card wins over the owner, admin, artifact
        // and audience cases. With UNKNOWN as the second argument, ADMIN and ARTIFACT give
        // menuState 1 only when the target is the room owner and 0 otherwise, while AUDIENCE gives
        // 1.
        if(isSelf ){
            updateMenu(AnchorDialogType.ME, AnchorDialogType.UNKNOWN);
            // For the viewer's own card, with a host listener present, the cached current user
            // becomes anchorInfo at once, so refreshView below can draw without waiting for the
            // fetch.
            if(host!=null){
                anchorInfo = UserManager.instance.getUser();
                isManager = anchorInfo.quality == 1;
            }
        }
        else if(isMyRoom){
            // BOZHU reaches updateMenu only when isMyRoom holds, so its condition is met whenever
            // ownerUid is non-null, giving menuState 2 and one report log.
            updateMenu(AnchorDialogType.BOZHU, AnchorDialogType.UNKNOWN);
        }
        else if(isAdmin ){
            updateMenu(AnchorDialogType.ADMIN, AnchorDialogType.UNKNOWN);
        }
        else if(isArtifact){
            updateMenu(AnchorDialogType.ARTIFACT, AnchorDialogType.UNKNOWN);
        }
        else {
            updateMenu(AnchorDialogType.AUDIENCE, AnchorDialogType.UNKNOWN);
        }

        // The room owner's card takes its data from the room fragment; a null getRoomInfo leaves
        // isManager unchanged.
        if(isHost && host!=null){
            LiveRoomFragment3 fragment = ((LiveRoomFragment3.AnchorDialogListener)host).roomFragment;
            anchorInfo = fragment.getRoomInfo();
            if(anchorInfo!=null){
                isManager = anchorInfo.quality == 1;
            }
        }
        // Name and avatar come from the parameters first so the card is not blank; refreshView
        // overwrites them once anchorInfo exists.
        nameView.setText(nickName);
        avatarView.updateAvatar(avatarUrl, R.drawable.aawwnn, true, null);

        followButton.setMyHost(isMyRoom);
        followButton.setMe(isSelf);
        // Own card outside the viewer's own room: the follow button is fully hidden. Another
        // user's card: only the container turns invisible and keeps its space. Own card in the own
        // room: visibility is left unchanged.
        if(followButton.isMe&&!followButton.isMyHost){
            followButton.hideAll();
        }else if(!followButton.isMe){
            followButton.container.setVisibility(View.INVISIBLE);
        }
        followButton.setHost(isHost);
        followButton.traceId = hostUid;
        followButton.roomId = targetUid;
        if(roomInfo!=null){
            followButton.setIsGoldLive(roomInfo.isStatusEleven());
        }
        followButton.setOverRoomType(isOverRoom?1:0);
        followButton.setShowSayHi(showSayHi);
        // On a fresh card this returns early unless anchorInfo was set in one of the two branches
        // above.
        refreshView();

        // The contribution request runs only for a logged-in viewer; ChatStateHandler receives its
        // result on the holder.
        if(AppBridge.isLoggedIn()){
            contributionPanel.targetUid = targetUid;
            contributionPanel.ownerUid = ownerUid;
            NobilityManager.getInstance().sendRequest(contributionPanel.targetUid, contributionPanel.ownerUid, 0, new ChatStateHandler(contributionPanel));
        }

        GroupService.instance.requestUserList(
                targetUid, new ListResultCallback(this)
        );

        // The room client fetches the target user's data and hands it to RoomInfoCallback; the
        // trailing 0 is passed through unchanged.
        roomClient.fetch(targetUid, new RoomInfoCallback(this), 0);
       // The helper is built after updateMenu so it receives the chosen anchorDialogType along
       // with the three user ids.
       menuHelper =new ReportHelper(activity, targetUid, ownerUid, hostUid, anchorDialogType, new SessionBinder(this));
       menuHelper.blocked = isOverRoom;
       menuHelper.gameItem = roomInfo;
       menuHelper.dialogListener = host;
       menuHelper.reportFlag = seatIndex;

        // The dialog is shown only if it still exists and the activity is neither finishing nor
        // destroyed, which avoids showing a window on a dead activity.
        if(dialog!=null && activity!=null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }


    /**
     * Gate for navigation taps. It drops taps inside the cooldown; otherwise it records the tap
     * time before the remaining checks, so a tap refused for a freeze or the own room still starts
     * a new cooldown. The freeze check runs only when requested and a host listener exists.
     */
    public final boolean checkOperable(boolean needCheckFreeze) {
        long clickTime = lastClickTime;
        String osVersion = ErrorReporter.osVersion;
        if(CommonsSDK.isWithinCooldown(clickTime)){
            return false;
        }

        lastClickTime = System.currentTimeMillis();
        if(needCheckFreeze && host!=null ) {
            String userId = UserManager.instance.getUserId();
            boolean isFreeze = ((LiveRoomFragment3.AnchorDialogListener)host).isUserRestricted(userId);
            if(isFreeze){
                ToastCompat.showResToast(activity, R.string.aabbvv, 0);
                return false;
            }
        }
        // Even with data loaded, a card opened in the viewer's own room refuses the tap with a
        // toast.
        if(isMyRoom){
            ToastCompat.showResToast(activity, R.string.ddwwtt,0);
            return false;
        }
        if(!canOperate){
            return false;
        }
        // The last check requires loaded user data, so taps made before the fetch completes return
        // false without a toast.
        return anchorInfo != null;
    }

    /**
     * The && runs checkOperable first, so the tap time is recorded even when the viewer is not a
     * manager.
     */
    public final boolean canManage() {
        return checkOperable(true)&&isManager;
    }

    /**
     * True only when the host listener (if any) does not report the viewer as restricted and the
     * room is not in status eleven; openDetail passes it to the profile page.
     */
    public final boolean canShowPlain() {

        boolean existsGuard = false;
        if(host!=null){
            String userId = UserManager.instance.getUserId();
            existsGuard = ((LiveRoomFragment3.AnchorDialogListener)host).isUserRestricted(userId);
        }
        boolean isGold = false;
        if(roomInfo!=null){
            isGold = roomInfo.isStatusEleven();
        }

        return (!existsGuard) && (!isGold);
    }

    /**
     * Stops animations and pending handler work and drops callbacks on this card's helpers so late
     * results cannot reach it; it does not close the main dialog, which dismiss() does.
     */
    public final void release() {
        listener = null;
        host = null;
        if(nameView!=null){
            nameView.cancelAnimation();
        }
        if(tagFlipper!=null && tagFlipper.isFlipping()) {
            tagFlipper.stopFlipping();
        }
        // Clearing all messages with a null token removes every pending runnable of the follow
        // button's handler before its callback is dropped.
        if(followButton!=null){//移除 handler 定时刷新
            followButton.handler.removeCallbacksAndMessages(null);
            followButton.callback = null;
        }
        if(menuHelper!=null){
            menuHelper.callback =null;
            menuHelper.mainHandler.removeCallbacksAndMessages(null);
            LMDialogProxy proxy = menuHelper.dialog;
            // The report helper's own dialog is closed only if it is showing, so calling release
            // twice is harmless here.
            if(proxy != null && proxy.isShowing()) {
                menuHelper.dialog.dismiss();
            }
        }
        if(contributionPanel!=null){
           contributionPanel.mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Redraws the whole card from anchorInfo; it can run repeatedly and each view's visibility is
     * set from the current data, except the tail-light banner and the card image, which are only
     * ever turned visible here.
     */
    public final void refreshView() {

        if(anchorInfo==null){
            return;
        }
        avatarView.updateAvatar(anchorInfo.note, R.drawable.aawwnn,true, anchorInfo.city);
        NameTailLightBean tailLight = anchorInfo.nameTailLight;
        // The tail-light banner shows only with non-empty light text, the feature enabled and the
        // view present; it is not hidden again when a later refresh lacks it.
        if(tailLight!=null && !TextUtils.isEmpty(tailLight.lightText) && isNameTailEnabled() && bannerView!=null){
            bannerView.setVisibility(View.VISIBLE);
            bannerView.loadImage(anchorInfo.nameTailLight.lightText, -1);
            bannerView.setOnClickListener(new TailLightClickListener(this));
        }

        nameView.setText(anchorInfo.nickname);
        // A null badgeInfo passes null to FlashStyle.fromFlash; black is given as the second style
        // colour.
        nameView.applyFlashConfig(FlashStyle.fromFlash(anchorInfo.badgeInfo == null ? null : anchorInfo.badgeInfo.meta), FlashStyle.ofColor(Color.BLACK));
        emptyText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhnnpp, anchorInfo.shopUrl));
        emptyText.setVisibility(View.VISIBLE);
        levelText.setVisibility(View.VISIBLE);

        String archEnemyName = RoomInfo.chooseName(anchorInfo.headUrl, ResourceHelper.getInstance().getString(R.string.hhpppp));
        levelText.setAppText(archEnemyName);
        if (anchorInfo.roomType == 1) {
            levelText.setTextColor(HIGHLIGHT_TEXT_COLOR);
        } else {
            levelText.setTextColor(NORMAL_TEXT_COLOR);
        }
        if(headerText!=null){
            // The header line appears only for a non-manager with a last gift name; otherwise it
            // is hidden.
            if(!TextUtils.isEmpty(anchorInfo.lastGiftName) && !isManager){
                headerText.setVisibility(View.VISIBLE);
                headerText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ccccuu,anchorInfo.lastGiftName));
            }else{
                headerText.setVisibility(View.GONE);
            }
        }


        // A fixed string is shown when entry is allowed or both times are empty; otherwise start
        // and end are joined, with the decoded separator only when both are present, for example
        // "a" + separator + "b".
        if (anchorInfo.allowEnter || (TextUtils.isEmpty(anchorInfo.endTime) &&
                TextUtils.isEmpty(anchorInfo.startTime))) {
            VcallUtils.setTextFromId(R.string.ffaacc,bioTextView);
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append(anchorInfo.startTime);
            if (!TextUtils.isEmpty(anchorInfo.startTime) &&
                    !TextUtils.isEmpty(anchorInfo.endTime)){
                buffer.append(StringDecoder.decode("",""));
            }
            buffer.append(anchorInfo.endTime);
            bioTextView.setAppText(buffer);
        }
        infoGroup.setVisibility(View.VISIBLE);

        // A hidden name hides the whole tag row; otherwise the shop name is written and the
        // background and badge are chosen by comparing the gender field with decoded constants.
        if(anchorInfo.isNameHidden()){
            tagLayout.setVisibility(View.GONE);
        }else{
            LabelLayout tagLayout = this.tagLayout;
            RoomInfo info = anchorInfo;
            String archEnemyName1 = info.shopName;
            String archEnemyUrl = info.gender;

            tagLayout.textView.setAppText(archEnemyName1);
            if (TextUtils.equals(archEnemyUrl, StringDecoder.decode("",""))) {
                tagLayout.setBackgroundResource(R.drawable.rrdd);
                tagLayout.badgeView.setVisibility(View.VISIBLE);
                tagLayout.badgeView.setImageResource(R.drawable.ddqqaa);
            } else if (TextUtils.equals(archEnemyUrl, StringDecoder.decode("",""))) {
                tagLayout.setBackgroundResource(R.drawable.rrcc);
                tagLayout.badgeView.setVisibility(View.VISIBLE);
                tagLayout.badgeView.setImageResource(R.drawable.bbiiww);
            } else if (TextUtils.equals(archEnemyUrl, StringDecoder.decode("",""))){
                tagLayout.setBackgroundResource(R.drawable.rree);
                tagLayout.badgeView.setVisibility(View.GONE);
            }
            // The row is hidden when the gender matches the given constant and the shop name is
            // empty; otherwise it is shown.
            if(TextUtils.equals(archEnemyUrl, StringDecoder.decode("","")) && TextUtils.isEmpty(archEnemyName1)){
                tagLayout.setVisibility(View.GONE);
            }else{
                tagLayout.setVisibility(View.VISIBLE);
            }

        }

        // A default vip info object is stored on anchorInfo so the checks below can read its level
        // without a null test.
        if(anchorInfo.vipLevelInfo==null) {
            anchorInfo.vipLevelInfo = anchorInfo.createDefaultVipInfo();
        }
        if(vipBadgeView != null){
         // The vip badge shows only when the viewer's own account is in the checked state and the
         // shown user has a level above 0, or the card is the viewer's own.
         if(UserManager.instance.getUser().isCheckedState()){
              if(anchorInfo.vipLevelInfo.level>0 || isSelf){
                   vipBadgeView.setVisibility(View.VISIBLE);
                   vipBadgeView.setVipLevelInfo(anchorInfo.vipLevelInfo);
              }else{
                  vipBadgeView.setVisibility(View.GONE);
              }
         }else {
             vipBadgeView.setVisibility(View.GONE);
         }
        }
        rankFlower.setVisibility(anchorInfo.freezeState == 1 ? View.VISIBLE : View.GONE);
        // Logged-in viewers see the medal only when their account is subscribed; its background is
        // picked from the shown user's onlineCount, which is also written as text.
        if(AppBridge.isLoggedIn()){
            medalView.setVisibility(UserManager.instance.getUser().isSubscribedState() ? View.VISIBLE: View.GONE);
            medalView.setBackgroundResource(FollowConstants.getLevelBackground((int) anchorInfo.onlineCount));
            if(anchorInfo.onlineCount >= 120L) ViewHelper.setColorFromName("", "", idLevelText); else ViewHelper.setColorFromName("", "", idLevelText);
            idLevelText.setAppText(String.valueOf(anchorInfo.onlineCount));
        }else{
            medalView.setVisibility(View.GONE);
            idLevelText.setVisibility(View.GONE);
        }

        // The guide row with level icon and name appears only when the viewer is an anchor; all
        // three come from onlineCount.
        if(AppBridge.isAnchor()){
            int onlineCount = anchorInfo.onlineCount;
            String osVersion = ErrorReporter.osVersion;
            guideView.setBackgroundResource(FollowConstants.getLevelBackground(onlineCount));
            guideView.setVisibility(View.VISIBLE);
            levelIcon.setImageResource(FollowConstants.getLevelIcon(anchorInfo.onlineCount));
            levelNameText.setAppText(FollowConstants.getLevelText(anchorInfo.onlineCount));
        }else{
            guideView.setVisibility(View.GONE);
        }


        if(!isManager){
            contributionIcon.setVisibility(View.GONE);
            levelBadgeView.setVisibility(View.GONE);
            rankIcon.setVisibility(View.GONE);
        }else{
            // With an empty pendant the contribution icon shows the bubble and badge urls;
            // otherwise the level badge shows the nameplate and wealth level. Exactly one of the
            // two is visible.
            if(ChatUtils.isEmpty(anchorInfo.pendant)){
                String badgeUrl = anchorInfo.badgeUrl;
                String bubbleUrl = anchorInfo.bubbleUrl;
                contributionIcon.setVisibility(View.VISIBLE);
                contributionIcon.setContent(bubbleUrl, badgeUrl);
                levelBadgeView.setVisibility(View.GONE);
            }else {
                levelBadgeView.setVisibility(View.VISIBLE);
                levelBadgeView.setBadge(anchorInfo.nameplate, anchorInfo.wealthLevel);
                contributionIcon.setVisibility(View.GONE);
            }
            ItemDetail detail = anchorInfo.decorInfo;
            if(detail!=null){
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.bindBadge(detail.tagList, detail.id, detail.level);
            }else{
                rankIcon.setVisibility(View.GONE);
            }

        }

        // A manager whose data has badge info gets the contributor row and a flipper that changes
        // child every 5000 ms, started only if not already running so repeated refreshes do not
        // restart it.
        if(anchorInfo.hasBadgeInfo() && isManager){
            if(contributorLayout!=null){
                contributorLayout.setVisibility(View.VISIBLE);
                contributorText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ccmmii, anchorInfo.badgeInfo.detail.label));
                contributorAvatar.loadWithCallback(anchorInfo.badgeInfo.detail.link, R.drawable.aawwnn,null);
                contributorAvatar.setLabelOffsets(1, -1);
                if(!tagFlipper.isFlipping()){
                    tagFlipper.setInAnimation(AppRuntime.application, R.anim.eemm);
                    tagFlipper.setOutAnimation(AppRuntime.application, R.anim.eenn);
                    tagFlipper.setFlipInterval(5000);
                    tagFlipper.startFlipping();
                }
            }
        }else{
            // Otherwise the flipper stops and moves off child 0: from child 0, showNext shows
            // child 1; any other child is left in place.
            if(tagFlipper.isFlipping()){
                tagFlipper.stopFlipping();
            }
            if(tagFlipper.getDisplayedChild()==0) {
                tagFlipper.showNext();
            }
        }

        tagFlipper.setVisibility(View.VISIBLE);
        followingCountText.setAppText(FollowConstants.formatCount(anchorInfo.attackCount));
        fansCountText.setAppText(FollowConstants.formatCount(anchorInfo.winCount));
        // Another user's rank count is replaced by a decoded placeholder unless their chatState is
        // 1; the viewer's own card always shows it, with negative values clamped to 0.
        if (!targetUid.equalsIgnoreCase(UserManager.instance.getUserId()) && anchorInfo.chatState != 1) {
            rankCountText.setAppText(StringDecoder.decode("",""));
        } else {
            rankCountText.setAppText(FollowConstants.formatCount(Math.max(anchorInfo.consumeCount, 0)));
        }

        // The coin count follows the same rule with micState in place of chatState.
        if (!targetUid.equalsIgnoreCase(UserManager.instance.getUserId()) && anchorInfo.micState != 1) {
            coinCountText.setAppText(StringDecoder.decode("",""));
        } else {
            coinCountText.setAppText(FollowConstants.formatCount(anchorInfo.guardLevel));
        }

        // Only the viewer's own card shows StepCounter's delta: values 1 to 9999 appear as digits,
        // 10000 and above as decoded text, and 0 or less hides the view.
        if(isSelf) {
            RoomInfo info = anchorInfo;
            TextView textView = visitorCountText;
            int value = StepCounter.computeDelta(info);
            if (value > 0) {
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    if (value < 10000) {
                        textView.setText("" + value);
                    } else {
                        textView.setText(TextDecoder.decode("",""));
                    }
                }
            } else {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }
        }

        // The card image needs a non-empty remark, a high-end device and the view present; showing
        // it also reports event 157505.
        if(!TextUtils.isEmpty(anchorInfo.remark) && RemoteConfig.isHighEndDevice() && cardImage!=null){
            cardImage.setVisibility(View.VISIBLE);
            cardImage.loadWithCallback(anchorInfo.remark,-1, null);
            Analytics.reportEvent(157505);
        }

        PkRoomInfo shareInfo = anchorInfo.pkRoomInfo;

        // With PK info on a supported device the contact button shows the level title, the
        // start/end text and a flag loaded from the info's name.
        if(shareInfo != null && RemoteConfig.isSupportedDevice()){
            contactButton.setVisibility(View.VISIBLE);
            rankTitleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hheeee, TextHelper.appendIntAndString(new StringBuilder(), shareInfo.type,"")));
            rankValueText.setAppText(shareInfo.startTime+ StringDecoder.decode("","")+ shareInfo.endTime);
            flagIcon.loadWithCallback(shareInfo.name, 0,null);

            // 按等级区间选择图标，超过 50 级沿用默认图标
            int icon = R.drawable.ccbb;
            // The level picks a placeholder icon for the header image: for example type 25 falls
            // in 21..30 and gets ccdd, while 10 or below keeps ccbb.
            if(shareInfo.type > 10) {
                if(shareInfo.type <= 20) icon = R.drawable.cccc;
                else if(shareInfo.type <= 30) icon = R.drawable.ccdd;
                else if(shareInfo.type <= 40) icon = R.drawable.ccee;
                else if(shareInfo.type <= 50) icon = R.drawable.ccff;
            }
            headerView.loadWithCallback(shareInfo.extra, icon,null);
            // The bar runs from 0 to endTime and is filled to startTime, both cast to int; for
            // example start 30 and end 100 fill 30 percent.
            rankProgressBar.setMax((int)shareInfo.endTime);
            rankProgressBar.setProgress((int)shareInfo.startTime);
        }else{
           contactButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets anchorDialogType and menuState from the viewer's role and the defaultType hint, then
     * applies overrides and updates the action views; it reads anchorInfo, so its result depends
     * on whether user data is already loaded.
     */
    public final void updateMenu(AnchorDialogType dialogType, AnchorDialogType defaultType) {

         anchorDialogType = dialogType;

        switch (dialogType) {
            case BOZHU:
                if(isFollowable || ownerUid.equalsIgnoreCase(UserManager.instance.getUserId())){
                    ReportHelper.sendReportLog(1, hostUid, 1, 1, targetUid);
                    menuState = 2;
                }
                break;
            case ADMIN:
            case ARTIFACT:
                 // ADMIN and ARTIFACT give 1 when the hint is BOZHU or ADMIN or the target is the
                 // room owner; an AUDIENCE hint gives 2 and logs a report; any other hint gives 0.
                 if(defaultType == AnchorDialogType.BOZHU || defaultType == AnchorDialogType.ADMIN || TextUtils.equals(targetUid, ownerUid)){
                     menuState = 1;
                 }else if(defaultType == AnchorDialogType.AUDIENCE){
                   menuState = 2;
                     ReportHelper.sendReportLog(2,hostUid, 1, 1, targetUid);
                 }else {
                     menuState = 0;
                 }
                 break;
            case AUDIENCE:
                if(defaultType == AnchorDialogType.BOZHU){
                    menuState = 4;
                }else {
                    menuState = 1;
                }
                break;
            case ME:
                menuState = 0;
                break;
            default:
                break;
        }
        // Non-operable cards always end at 0. For a followed user, 1 drops to 0 and 2 becomes 3,
        // while 4 and 0 are kept; for example AUDIENCE with UNKNOWN gives 1, and following the
        // user turns it into 0.
        if(!canOperate){
            menuState = 0;
        }
        else if(anchorInfo!=null && anchorInfo.isFollowedUser()){
            if(menuState == 1){
                menuState = 0;
            }else if(menuState == 2){
                menuState = 3;
            }
        }
        // States 1 and 4 show both views with the same string; 2 and 3 show only the text with
        // another string; state 0 or a disabled menu hides both.
        if(menuState!=0 && menuEnabled){
            if(menuState==1) {
                actionText.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionText.setText(R.string.ggzztt);
            }else if(menuState==4){
                actionText.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionText.setText(R.string.ggzztt);
            }else {
                actionText.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                actionText.setText(R.string.jjtt);
            }
        }else {
            actionText.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the profile page for the loaded user, in mode 1 for the viewer's own card and mode 2
     * for anyone else; nothing happens before data loads.
     */
    public final void openDetail(){
        if(anchorInfo==null){
            return;
        }

         if(!TextUtils.isEmpty(targetUid) && TextUtils.equals(targetUid, UserManager.instance.getUserId())) {
             UserProfileLauncher.launch(activity, anchorInfo.getUid(), roomInfo, null, 1, true, anchorInfo, canShowPlain());
         }else{
             UserProfileLauncher.launch(activity, anchorInfo.getUid(), roomInfo, null, 2, true, anchorInfo, canShowPlain());
         }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
         // The action text and action button share one branch whose outcome depends only on
         // menuState, so both views always do the same thing.
         if(id == R.id.jjiitt || id == R.id.ccyyqq){
             if(menuState==1){
                 ReportHelper helper = menuHelper;
                 // requireNonNull throws if bind has not yet created the helper.
                 Objects.requireNonNull(helper);
                 Analytics.reportEvent(2002);
                 helper.showReportDialog();
             }else if(menuState==4){
                 ReportHelper helper2 =menuHelper;
                 Objects.requireNonNull(helper2);
                 CallbackDispatcher callback = new CallbackDispatcher(helper2,16);
                 Context context = helper2.context;
                 // The confirm dialog is skipped when the helper's context is a BaseActivity that
                 // is finishing or destroyed, and it is shown only when the context is an
                 // AppCompatActivity that can supply a FragmentManager.
                 if(context instanceof BaseActivity){
                     BaseActivity baseActivity = ((BaseActivity) context);
                     if(baseActivity.isFinishing() || baseActivity.isDestroyed() || baseActivity.destroyed){
                         return;
                     }
                 }
                 context = helper2.context;
                 if(context instanceof AppCompatActivity){
                     AppCompatActivity activity = ((AppCompatActivity) context);
                     FragmentManager fragmentManager = activity.getSupportFragmentManager();
                     ConfirmDialog confirmDialog = new ConfirmDialog();
                     confirmDialog.listener =  new ReportDialogCallback(helper2 ,callback);
                     confirmDialog.show2(fragmentManager, ConfirmDialog.class.getName());
                 }
             }else {
                 // Every other menuState, including 2 and 3, opens the admin manage dialog. Its
                 // type is ANCHOR for a beam report; otherwise SUPER_ADMIN when useRoomId is set,
                 // ARTIFACT_ADMIN when checked and not uploading, and ADMIN in all other cases.
                 Analytics.reportEvent(1906);
                 ReportHelper helper3 =menuHelper;
                 int reportType = role;
                 ReportHelper.sendReportLog(helper3.isBeamReport?1:2,helper3.targetName,1,2, helper3.targetId);
                 AdminManageDialog.TYPE type = AdminManageDialog.TYPE.ANCHOR;
                 if(!helper3.isBeamReport){
                     if(helper3.useRoomId ){
                         type = AdminManageDialog.TYPE.SUPER_ADMIN;
                     }else if(helper3.checked && !helper3.uploading){
                         type = AdminManageDialog.TYPE.ARTIFACT_ADMIN;
                     }else {
                         type = AdminManageDialog.TYPE.ADMIN;
                     }
                 }
                 AnchorBaseDialog.HostListener dialogListener = helper3.dialogListener;
                 // Kicking is allowed unless a host listener exists and its room fragment reports
                 // the live as active.
                 boolean kickable = true;
                 if(dialogListener!=null){
                       LiveRoomFragment3 roomFragment = ((LiveRoomFragment3.AnchorDialogListener) dialogListener).roomFragment;
                       kickable = !roomFragment.isLiveActive();
                 }
                 // The level passed to the manage dialog is the viewer's own onlineCount, not the
                 // shown user's.
                 int levelConfig = UserManager.instance.getUser().onlineCount;
                 AdminManageListener adminManageListener = new AdminManageListener(helper3);
                 AdminManageDialog manageDialog = new AdminManageDialog(helper3.context, type,levelConfig, helper3.loading ,  helper3.submitting,  helper3.sent ,  helper3.isVideoReport , kickable,  reportType,  adminManageListener);
                 // Storing the dialog on the helper lets release dismiss it later if it is still
                 // showing.
                 helper3.dialog = manageDialog;
                 helper3.dialog.showDialog();
             }
         }else if (id == R.id.eeaacc) {
             //进入个人信息页
             if(!checkOperable(false)){
                 return;
             }
            // The avatar skips the freeze check (checkOperable(false)), so a restricted viewer can
            // still open the profile.
            openDetail();
            Analytics.reportEvent(2004);

         }else if(id == R.id.eeaavv){
            if(!canManage()){
                return;
            }
            LevelDetailActivity.launch(activity);
            Analytics.reportEvent(2006);
         }
         else if (id == R.id.jjnnvv) {
             if(!checkOperable(true)){
                 return;
             }
             openDetail();
         }
         else if (id == R.id.jjffll || id == R.id.jjffkk) {
             if(!canManage()){
                 return;
             }
             UserListActivity.startWithUser(activity, FollowConstants.PageKind.FOLLOWING, anchorInfo, 1);
             Analytics.reportEvent(2009);
         }
         else if (id == R.id.ddzzbb || id == R.id.jjffcc) {

             if(!canManage()){
                    return;
             }else{
                 if(isSelf){
                     // On the viewer's own card, opening the follower list resets StepCounter's
                     // baseline, the same counter whose delta refreshView shows as the visitor
                     // count.
                     StepCounter.resetBaseline();
                 }
                 UserListActivity.startWithUser(activity,  FollowConstants.PageKind.FOLLOWERS, anchorInfo, 1);
                 Analytics.reportEvent(2010);
             }
         } else if (id == R.id.eeccoo ) {
             // The report button is not gated: it logs the status, flags an anchor-room fragment's
             // detail state for refresh, then starts the player for this card's vid.
             EventReporter.saveStatus(20,1,hostUid,1);
             if(host!=null) {
                 LiveRoomFragment3 fragment = ((LiveRoomFragment3.AnchorDialogListener) host).roomFragment;
                 if(fragment instanceof AnchorRoomFragment){
                     ((AnchorRoomFragment)fragment).detailHolder.state.needsRefresh = true;
                 }
             }
             GameItem gameItem = new GameItem("");
             gameItem.rawJson.access_vid(vid,2);
             gameItem.reload();
             LiveRoomFragment.startLivePlayer(activity, gameItem, null, null, 2);

         } else if (id == R.id.jjyynn) {
             if(!canManage()){
                 return;
             }

            LiveRoomActivity.launchActivity(activity, 1000, null);

         } else if (id == R.id.eeqqxx) {
             if(!canManage()){
                 return;
             }

             String url = AppUtils.getTaggedPrefix(anchorInfo.getUid());
             WebActivity.startWithTitleAndFlag(activity, url, "", true);
             Analytics.reportEvent(2007);
         }
        else  if(id == R.id.jjvvuu){
             // For an authorized viewer the badge opens the invite flow; otherwise, after the
             // gate, it opens the legion details tab only when a pendant exists.
             if(UserManager.instance.isAuthorized()) {
                 InviteLauncher.launchInvite(activity, "");
             } else if(checkOperable(true)){
                 if(anchorInfo!=null && !ChatUtils.isEmpty(anchorInfo.pendant)) {
                     LegionDetailsActivity.startWithTab(activity, anchorInfo.pendant, 2);
                 }
             }

         }else if(id == R.id.jjvvee){
             if(UserManager.instance.isAuthorized()) {
                 InviteLauncher.launchInvite(activity, "");
             } else if(checkOperable(true)){
                 // The viewer's own card opens a chat built from frameUrl and bubbleUrl. Otherwise
                 // groupDetails is searched for the first entry whose user id equals frameUrl, and
                 // a joinCount of 0 or more opens that chat with the entry's rank, level and
                 // notice; any other outcome opens the group detail page.
                 if(isSelf){
                     UserInfo userInfo = new UserInfo();
                     userInfo.followCount = 4;
                     userInfo.userId = anchorInfo.frameUrl;
                     userInfo.account = anchorInfo.bubbleUrl;

                     ChatActivity.startChatForResult(activity, 201,userInfo, 11,false);
                 } else if (groupDetails != null) {
                     boolean isSelect = false;
                     GroupDetailBo groupDetailBo = null;
                     for (int i = 0; i < groupDetails.size(); i++) {
                         if(!groupDetails.get(i).getUserInfo().userId.equals(anchorInfo.frameUrl)){
                            continue;
                         }
                         isSelect = groupDetails.get(i).joinCount >= 0;
                         groupDetailBo = groupDetails.get(i);
                         break;
                     }
                     Analytics.reportEvent(2001);
                     if(isSelect && groupDetailBo!=null) {
                         UserInfo info = groupDetailBo.getUserInfo();
                         info.followCount = 4;
                         info.credit = groupDetailBo.rank;
                         info.fansCount = groupDetailBo.groupLevel;
                         info.region = groupDetailBo.groupNotice;
                         ChatActivity.startChatForResult(activity, 201, info, 11, false);
                     }else{
                         GroupDetailActivity.start(activity, anchorInfo.frameUrl, 9);
                     }
                 }
             }
             // Event 2008 is reported after the branch whatever happened, including when the gate
             // refused the tap.
             Analytics.reportEvent(2008);
         } else  if(id == R.id.jjeeee || id == R.id.jjeecc){

             if(!canManage()){
                 return;
             }
             FragmentHostActivity.startWithFlags(activity, targetUid, anchorInfo.nickname,
                     anchorInfo.note, false);
             Analytics.reportEvent(2011);
         }
         else  if(id == R.id.jjjjaa || id == R.id.jjjjcc){
             // Coin taps only show a toast; they pass through no gate.
             ToastCompat.showResToast(activity, R.string.mmjj,0);
         }
         else  if(id == R.id.pppp){
            // Tapping the head area closes the card.
            dismiss();
         }else if( id == R.id.jjyyrr){
            if(!checkOperable(true)){
                return;
            }
           // The vip page is built from the viewer's own account, not the shown user; it needs the
           // account's open-room state and a non-empty signature, and the url gets suffix 2003.
           RoomInfo info = UserManager.instance.getUser();
           if(!info.isOpenRoom()){
               return;
           }
            BaseContent.VipLevelInfo vipInfo = info.vipLevelInfo;
            if(vipInfo!=null && !TextUtils.isEmpty(vipInfo.signature)) {
                String url = ReportUtils.appendSuffix(info.vipLevelInfo.signature, 2003);
                WebActivity.startWithHeader(activity, url , true);
            }
         }else if(id == R.id.eeuurr) {
             // Authorized viewers get the invite flow; others, once past the gate, open the rank
             // page at the default host plus a decoded path.
             if(UserManager.instance.isAuthorized()) {
                 InviteLauncher.launchInvite(activity, "");
             } else if(checkOperable(true)){
                 String rankUrl = AppConfig.getDefaultHost()+StringDecoder.decode("","");
                 WebActivity.startWithHeader(activity, rankUrl, false);
             }
         }else if(id == R.id.ffii){

             if(!checkOperable(true)){
                 return;
             }
             // Opens the card-image page with the shown user's id and gender, once past the gate.
             WeldaRexActivity.start(activity, anchorInfo.getUid(), anchorInfo.gender);
             Analytics.reportEvent(157506);
         }else if(id == R.id.ggyyvv){
             // Without a host listener no chat input opens, but the card is still dismissed and
             // the event reported.
             if(host!=null) {
                 LiveRoomFragment3 fragment = ((LiveRoomFragment3.AnchorDialogListener) host).roomFragment;
                 fragment.showChatInputWithHost(ENTRY_URL,true, false);
             }
             dismiss();
             Analytics.reportEvent(12054);
         }


    }
}
