/*
 * Builds a user profile header inside a FrameLayout and fills it from a RoomInfo. initViews
 * inflates the layout, looks up every child view and routes their taps to onClick, which picks an
 * action by view id. bindProfile writes the profile into those views and calls updateLiveStatus.
 * setVideoDataInfo calls it again when live data arrives, and it chooses between a live, countdown
 * or setup look for the status button. A main-looper handler collapses the countdown label after a
 * delay and applies bio line limits. profileData, videoData, userId, bioMaxLines and the expand
 * flags are shared between binding, the handler and clicks. Several click paths read profileData
 * without a null check, so bindProfile is expected to run before the header is tapped.
 */
package app.dialog3;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bridge2.FollowConstants;
import app.bridge3.AppBridge;
import app.chat3.FragmentHostActivity;
import app.chat4.ChatActivity;
import app.datetime.DateTimeDialog;
import app.dialog6.DialogClickHandler;
import app.dispatch.ChatHelper;
import app.flash.FlashView;
import app.format.TextHelper;
import app.home.adapter.TagItem;
import app.invite.GroupDetailActivity;
import app.launch.WebActivity;
import app.legion.view.IconTagView;
import app.legion.view.LevelTagView;
import app.legion.view.RankBadgeView;
import app.lifecycle.FlashStyle;
import live.room.GameItem;
import app.model2.LiveRoomActivity;
import app.net3.ItemDetail;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.topic.ui.LegionDetailsActivity;
import app.preview.gl.AppHelper;
import app.report4.AppUtils;
import app.social2.ClipboardUtils;
import app.stats3.ReportUtils;
import app.svga.ImageLoader2;
import app.ui7.LevelDetailActivity;
import app.ui7.UserListActivity;
import app.util2.Analytics;
import app.config10.RemoteConfig;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;
import app.vip.VipLevelBadgeView;
import app.widget.ColorCycleTextView;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;
import build.BuildInfo;
import homepage.PosterBanner;
import live.room2.LiveRoomFragment;
import nft.ui.NftDetailActivity;
import util.strings.StringDecoder;
import app.text.TextDecoder;
import ui.room.ItemListPanel;
import ui.room.ShareBarLayout;
import widget.ScrollingBackgroundLayout;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.user.account.social.presenter.util.SnsNameUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.tallavik.immsgmodel.BaseContent;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the single click listener for its child views and as a height listener that resizes
 * the root and the media panel.
 */
public class ProfileHeaderView extends FrameLayout implements View.OnClickListener, StretchRecyclerView.HeightListener {

    /**
     * The constructor's context; onClick uses it to start activities and casts it to Activity for
     * the group chat result, so an Activity context is expected.
     */
    public Context context = null;
    public ViewGroup rootView = null;

    /**
     * Holds infoPage alone, or vipPage followed by infoPage; bindProfile rebuilds its children on
     * each call.
     */
    public ViewFlipper pageFlipper;
    //user info
    public LMTextView followersText;
    public LMTextView followingText;
    public LMTextView likesText;
    public LMTextView coinsText;
    public FlashView nameText;
    public ColorCycleTextView bioText;
    public LMTextView linkText = null;
    public View dividerView;
    public LoadingImageView avatarView;
    public ScrollingBackgroundLayout liveStatusButton;
    public TextView liveStatusText;
    public LabelImageView liveStatusIcon;
    public TextView liveStatusDetail;
    public ScrollingBarView liveStatusBadge;
    public VipLevelBadgeView vipLevelView;
    public SVGAImageView nobilitySvgaView;
    //level
    public ViewGroup levelBadgeContainer;
    public BitmapSafeImageView levelBadgeIcon;
    public TextView levelBadgeText;
    /**
     * Passed to AppHelper.showToastIfFalse before most click actions; a false result from that
     * call ends the tap, except for the bio expand views.
     */
    public boolean canClick = true;
    public ItemListPanel tagListView;
    public ShareBarLayout userEntryView;
    /**
     * Set only by handler message 2, when the reported bio line count is above 3; the expand tap
     * does nothing while it is false.
     */
    public boolean canExpand = false;
    /**
     * Set by bindProfile and read by updateLiveStatus, onClick and setTagList.
     */
    public RoomInfo profileData = null;
    /**
     * Set by setVideoDataInfo; when non-null together with a host field, the status button shows
     * the live look and a tap opens the player.
     */
    public GameItem videoData = null;
    /**
     * Passed unchanged to LiveRoomFragment when the live button is tapped; nothing in this class
     * assigns it.
     */
    public byte videoType;
    public byte videoSubType;
    public String userId = null;
    /**
     * Searched at tap time by the group tag click, so a list replaced later through setGroupList
     * is the one used.
     */
    public List<GroupDetailBo> groupList = null;
    public LabelImageView expandIcon;
    /**
     * Toggled by the bio expand views and decides whether the next tap collapses to 3 lines or
     * expands to bioMaxLines.
     */
    public boolean expanded = false;

    /**
     * Kept so onDetachedFromWindow can cancel a collapse that is still running.
     */
    public ValueAnimator collapseAnimator;

    /**
     * Runs on the main looper. Message 0 comes from showCountdown three seconds later and shrinks
     * the countdown label. Message 2 carries an Integer line count for the bio in msg.obj.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // Clears every pending message and callback on this handler, including any
                    // queued message 2, before the collapse starts.
                    removeCallbacksAndMessages(null);
                    if (liveStatusButton == null) {
                        return;
                    }
                    int width = liveStatusText.getMeasuredWidth();
                    // A width of zero or less means the label was never measured, so it is hidden
                    // at once instead of animated.
                    if (width <= 0) {
                        if (liveStatusText != null) {
                            liveStatusText.setVisibility(GONE);
                        }
                        return;
                    }
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) liveStatusText.getLayoutParams();

                    // Animates the label width from its measured size down to 0 over 250 ms; the
                    // update listener is given the label's ConstraintLayout params.
                    collapseAnimator = ValueAnimator.ofInt(width, 0);
                    collapseAnimator.setDuration(250);
                    com.android.billingclient.api.c_2.w(collapseAnimator);
                    collapseAnimator.addUpdateListener(new AnimationHost(ProfileHeaderView.this, layoutParams));

                    collapseAnimator.addListener(new CollapseEndListener(ProfileHeaderView.this));

                    collapseAnimator.start();
                    break;
                }

                case 2: {
                    // The stored count only grows: with a stored 5, a report of 2 is ignored,
                    // while a report of 5 or more is stored.
                    if ((int) msg.obj < bioMaxLines) {
                        return;
                    }
                    bioMaxLines = (int) msg.obj;
                    // Above 3 lines the bio is clamped to 3 and the expand icon and label appear;
                    // for example, 7 reported lines show 3 until a tap expands to 7.
                    if ((int) msg.obj > 3) {
                        canExpand = true;
                        expandIcon.setVisibility(VISIBLE);
                        expandLabel.setVisibility(VISIBLE);
                        bioText.setMaxLines(3);
                    } else {
                        canExpand = false;
                        expandIcon.setVisibility(GONE);
                        expandLabel.setVisibility(GONE);
                    }
                    break;
                }
            }
        }
    };
    public LayoutInflater inflater;
    /**
     * Largest bio line count reported through message 2; it stays 0 until then, and the expand tap
     * uses 5 in that case.
     */
    public int bioMaxLines = 0;
    public LMTextView signatureText = null;
    public BitmapSafeImageView badgeIcon = null;
    public BitmapSafeImageView actionIcon = null;
    public LMTextView subtitleText = null;
    public LMTextView privacyText = null;

    public ViewGroup infoPage;
    public ViewGroup vipPage;
    public IconTagView groupInfoView;
    public LevelTagView linkInfoView;
    public RankBadgeView bannerView;
    public ServerImageView giftButton;
    public PosterBanner mediaPanel;
    public LMTextView vipTitleText;
    public LabelImageView vipIcon;

    /**
     * Each constructor stores the context before initViews; only the String constructor sets
     * userId first, so the XML constructors pass a null userId to setMySelf.
     */
    public ProfileHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Takes the profile owner's id before inflation so userEntryView is set up with it.
     */
    public ProfileHeaderView(Context context, String userId) {
        super(context);
        this.context = context;
        this.userId = userId;
        initViews();
    }

    @Override
    public void onHeightChanged(int position, int expandedHeight, int collapsedHeight) {
        if (rootView != null) {
            rootView.getLayoutParams().height = expandedHeight;
            rootView.requestLayout();
        }
        if (mediaPanel != null) {
            int height = expandedHeight - collapsedHeight;
            mediaPanel.getLayoutParams().height = height;
            mediaPanel.requestLayout();
            mediaPanel.pager.getLayoutParams().height = height;
            mediaPanel.pager.requestLayout();
        }
    }

    public TextView expandLabel;

    /**
     * Inflates with a null parent and then adds the result as a child. After addView the root has
     * layout params, which onHeightChanged writes to.
     */
    public final void initViews() {
        inflater = LayoutInflater.from(context);
        rootView = (ViewGroup) inflater.inflate(R.layout.aavvee, null);
        addView(rootView);

        mediaPanel = rootView.findViewById(R.id.nnxx);

        linkText = rootView.findViewById(R.id.jjaarr);
        linkText.setOnClickListener(this);
        dividerView = rootView.findViewById(R.id.eerrpp);
        signatureText = rootView.findViewById(R.id.jjccqq);
        badgeIcon = rootView.findViewById(R.id.ccwwjj);
        subtitleText = rootView.findViewById(R.id.jjccuu);
        giftButton = rootView.findViewById(R.id.ddppss);
        giftButton.setOnClickListener(this);
        // These lookups run on this view rather than rootView; they still find the views because
        // rootView was already added as a child.
        nobilitySvgaView = findViewById(R.id.ffuujj);
        nameText = findViewById(R.id.ffxxmm);
        avatarView = findViewById(R.id.ccvvbb);
        // The name starts at 26 sp, capped at 154 dp wide, and stays disabled until bindProfile
        // enables it and sets its text.
        nameText.setTextSize(26f);
        nameText.setTextMaxWidth(DisplayUtils.dpToPx(154f));
        nameText.setEnabled(false);

        followersText = findViewById(R.id.jjffdd);
        followingText = findViewById(R.id.jjffmm);
        likesText = findViewById(R.id.jjeeee);
        coinsText = findViewById(R.id.jjjjcc);
        followersText.setOnClickListener(this);
        followingText.setOnClickListener(this);
        likesText.setOnClickListener(this);
        coinsText.setOnClickListener(this);

        bioText = findViewById(R.id.aamm);
        expandIcon = findViewById(R.id.bbllkk);
        expandLabel = findViewById(R.id.aall);
        // The label, the bio text and the icon all share one expand toggle in onClick and skip the
        // canClick check.
        expandLabel.setOnClickListener(this);
        bioText.setOnClickListener(this);
        expandIcon.setOnClickListener(this);

        liveStatusButton = findViewById(R.id.ffttdd);

        liveStatusText = findViewById(R.id.ffttff);
        liveStatusIcon = findViewById(R.id.ffttcc);
        liveStatusDetail = findViewById(R.id.ffttee);
        liveStatusBadge = findViewById(R.id.ffttbb);
        userEntryView = findViewById(R.id.eewwtt);
        // Receives userId as it is at inflation time, which is null unless the String constructor
        // was used.
        userEntryView.setMySelf(userId);

        liveStatusButton.setOnClickListener(this);
        pageFlipper = rootView.findViewById(R.id.jjnnoo);
        // Pages rotate every 5000 ms, but only after bindProfile calls startFlipping when badge
        // info is present.
        pageFlipper.setInAnimation(AppRuntime.application, R.anim.eemm);
        pageFlipper.setOutAnimation(AppRuntime.application, R.anim.eenn);
        pageFlipper.setFlipInterval(5000);

        // Inflated with attachToRoot false; bindProfile adds the pages to the flipper only after
        // removeAllViews, so a second bind does not add them twice.
        infoPage = (ViewGroup) inflater.inflate(R.layout.aattkk, pageFlipper, false);
        privacyText = infoPage.findViewById(R.id.jjggjj);
        // Hidden until bindProfile shows it, which happens only when the current user is in the
        // subscribed state.
        privacyText.setVisibility(GONE);
        privacyText.setOnClickListener(this);
        actionIcon = infoPage.findViewById(R.id.ggaa);
        groupInfoView = infoPage.findViewById(R.id.jjvvee);
        groupInfoView.setTextSize(10);


        linkInfoView = infoPage.findViewById(R.id.jjvvtt);

        actionIcon.setOnClickListener(this);
        vipLevelView = infoPage.findViewById(R.id.kkaabb);
        vipLevelView.setOnClickListener(this);
        levelBadgeContainer = infoPage.findViewById(R.id.eeqqxx);
        levelBadgeIcon = infoPage.findViewById(R.id.ffzzpp);
        levelBadgeText = infoPage.findViewById(R.id.ffzzqq);
        levelBadgeContainer.setOnClickListener(this);


        bannerView = infoPage.findViewById(R.id.eettvv);

        // The second flipper page, used only when the profile has badge info; bindProfile fills
        // its title and icon.
        vipPage = (ViewGroup) inflater.inflate(R.layout.aattii, pageFlipper, false);
        vipTitleText = vipPage.findViewById(R.id.qqkk);
        vipIcon = vipPage.findViewById(R.id.qqjj);


        // The tag list is bound at the end of bindProfile and again by setTagList.
        tagListView = rootView.findViewById(R.id.ffxx);


    }

    /**
     * The status counts as live only when videoData and profileData are both present and hostNo or
     * hostAvatar is non-empty. Otherwise a future lastSeenTime shows a countdown. Failing that,
     * only the user's own profile shows the setup prompt, and any other profile hides the button.
     */
    public final void updateLiveStatus() {
        boolean live = (videoData != null && profileData != null &&
                (!TextUtils.isEmpty(profileData.hostNo) || !TextUtils.isEmpty(profileData.hostAvatar)));
        if (live) {
            // Drops a queued collapse so it cannot shrink the label after the live look is
            // applied.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            liveStatusButton.setVisibility(VISIBLE);
            liveStatusButton.setBackgroundResource(R.drawable.ddcc);
            liveStatusText.setVisibility(GONE);
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.ee);
            liveStatusDetail.setTypeface(typeface, Typeface.BOLD);
            liveStatusDetail.setTextSize(18);
            // When both host fields are set, hostNo wins and chooses the first string.
            if (!TextUtils.isEmpty(profileData.hostNo)) {
                liveStatusDetail.setText(R.string.ccttbb);
            } else if (!TextUtils.isEmpty(profileData.hostAvatar)) {
                liveStatusDetail.setText(R.string.ddqqyy);
            }
            liveStatusDetail.setVisibility(VISIBLE);
            liveStatusBadge.setVisibility(VISIBLE);
            liveStatusIcon.setVisibility(INVISIBLE);
            // Only the live branch turns flashing on; the countdown and setup looks turn it off.
            liveStatusButton.setFlashed(true);
        } else {
            if (profileData != null && profileData.lastSeenTime > 0) {
                // lastSeenTime is compared in seconds. For example, now 1000 and lastSeenTime 4600
                // is in the future, so 4,600,000 ms is formatted and localized for the countdown.
                long curTime = System.currentTimeMillis() / 1000;
                long seenTime = profileData.lastSeenTime;
                if (curTime < seenTime) {
                    String stringResult = DateTimeDialog.formatMillis(seenTime * 1000);
                    String local = DateTimeDialog.localizeDate(stringResult);
                    showCountdown(local);
                    return;
                }
            }
            // For another user's profile with no live data and no future time, the button is
            // hidden and the method ends before any styling.
            if (userId.equals(UserManager.instance.getUserId())) {
                liveStatusButton.setVisibility(VISIBLE);
            } else {
                liveStatusButton.setVisibility(GONE);
                return;
            }
            liveStatusButton.setFlashed(false);
            liveStatusButton.setBackgroundResource(R.drawable.ffaaii);
            liveStatusText.setVisibility(VISIBLE);
            androidx.browser.trusted.p_2.d(R.string.ffppww, liveStatusText);
            // The icon is resized in place to 8 by 12 dp for the setup look; the countdown look
            // uses 17 by 17 dp.
            ViewGroup.LayoutParams layoutParams = liveStatusIcon.getLayoutParams();
            layoutParams.width = DisplayUtils.dpToPx(8);
            layoutParams.height = DisplayUtils.dpToPx(12);
            liveStatusIcon.setImageResource(R.drawable.bbuuvv);
            liveStatusButton.setBackgroundResource(R.drawable.ddyyqq);
        }
    }

    /**
     * Reports event 4016, then shows the countdown look with the localized time as detail text. It
     * queues handler message 0, which three seconds later collapses the label.
     */
    public final void showCountdown(String stringResult) {
        if (liveStatusButton == null) {
            return;
        }
        Analytics.report(4016);
        liveStatusButton.setVisibility(VISIBLE);
        liveStatusButton.setFlashed(false);
        liveStatusButton.setBackgroundResource(R.drawable.ddyyqq);
        liveStatusText.setVisibility(VISIBLE);
        androidx.browser.trusted.p_2.d(R.string.ffpppp, liveStatusText);
        ViewGroup.LayoutParams layoutParams = liveStatusIcon.getLayoutParams();
        layoutParams.width = DisplayUtils.dpToPx(17);
        layoutParams.height = DisplayUtils.dpToPx(17);
        liveStatusIcon.setImageResource(R.drawable.ddyyrr);
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.ff);
        liveStatusDetail.setTypeface(typeface, Typeface.NORMAL);
        liveStatusDetail.setTextSize(16);
        liveStatusDetail.setText(stringResult);
        liveStatusDetail.setVisibility(VISIBLE);
        // Only the text label is animated away; the detail text with the time stays visible.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Stores the profile and owner id and, when the profile is non-null, fills every section of
     * the header. With a null profile only the two fields change and the views keep their previous
     * content.
     */
    public void bindProfile(RoomInfo tpRoomInfo, String userId) {
        profileData = tpRoomInfo;
        this.userId = userId;
        if (tpRoomInfo != null) {
            // The avatar image is loaded from the city field; when it is empty the avatar view is
            // hidden.
            if (!TextUtils.isEmpty(tpRoomInfo.city)) {
                avatarView.loadWithCallback(tpRoomInfo.city, 0, null);
            } else {
                avatarView.setVisibility(GONE);
            }
            nameText.setEnabled(true);
            nameText.setText(tpRoomInfo.nickname);
            // The name's flash style comes from the badge meta when badge info exists, or from
            // null when it does not; the second style is an animated fixed color.
            nameText.applyFlashConfig(FlashStyle.fromFlash(tpRoomInfo.badgeInfo == null ? null : tpRoomInfo.badgeInfo.meta),
                    FlashStyle.ofColorAnimated(Color.parseColor(StringDecoder.decode("", "")), true));
            winCountText(tpRoomInfo);

            // The coin count is shown for the user's own profile or when isLockedRoom is 1;
            // otherwise a fixed decoded text takes its place.
            if (userId.equalsIgnoreCase(UserManager.instance.getUserId()) || tpRoomInfo.isLockedRoom == 1) {
                coinsText.setAppText(FollowConstants.formatCount(tpRoomInfo.guardLevel));
            } else {
                coinsText.setAppText(StringDecoder.decode("", ""));
            }
            if (userId.equalsIgnoreCase(UserManager.instance.getUserId()) || tpRoomInfo.micState == 1) {
                // Negative counts are shown as 0; for example, consumeCount -3 is formatted as 0.
                likesText.setAppText(FollowConstants.formatCount(Math.max(tpRoomInfo.consumeCount, 0)));
            } else {
                likesText.setAppText(StringDecoder.decode("", ""));
            }

            // The bio text comes from RoomInfo.chooseName, given headUrl and a resource string.
            String headerString = RoomInfo.chooseName(tpRoomInfo.headUrl,
                    ResourceHelper.getInstance().getString(R.string.hhpppp));

            bioText.setText(headerString);
            // A new pre-draw listener is added to the bio on every bind.
            bioText.getViewTreeObserver().addOnPreDrawListener(new CameraUtils(this));
            // roomType 1 colors the bio with a resource color; every other type uses a fixed
            // parsed color.
            if (this.profileData.roomType == 1) {
                int colorLive = ResourceHelper.getInstance().getColor(R.color.ggll);
                bioText.setTextColor(colorLive);
            } else {
                bioText.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            }

            // Runs after profileData is assigned because the live, countdown and setup choice
            // reads it.
            updateLiveStatus();
            if (mediaPanel != null) {
                boolean isMySelf = TextUtils.equals(userId, UserManager.instance.getUserId());
                mediaPanel.bindPosters(tpRoomInfo.posters, isMySelf, userId, tpRoomInfo.nickname);
            }

            // The gift button changes visibility only for admin users, following the remote flag;
            // for other users it keeps whatever visibility it had.
            if (tpRoomInfo.isAdminUser()) {
                if (RemoteConfig.isBlockedFlag()) {
                    giftButton.setVisibility(VISIBLE);
                } else {
                    giftButton.setVisibility(GONE);
                }
            }


            // The link is set only for a non-empty shopUrl that differs from a decoded constant;
            // tapping the link copies shopUrl to the clipboard.
            if (tpRoomInfo.shopUrl != null && !TextUtils.isEmpty(tpRoomInfo.shopUrl)
                    && !tpRoomInfo.shopUrl.equals(StringDecoder.decode("", ""))) {
                LMTextView linkTextView = linkText;
                ChatHelper.appendStringAndSetText(new StringBuilder().append(StringDecoder.decode("", "")),
                        tpRoomInfo.shopUrl, linkTextView);
            }



            // A return value of -1 means the gender has no icon, so the badge is hidden.
            int badge = RoomInfo.getLevelIcon(tpRoomInfo.gender, 4);
            if (badge != -1) {
                badgeIcon.setVisibility(VISIBLE);
                badgeIcon.setImageResource(badge);
            } else {
                badgeIcon.setVisibility(GONE);
            }

            if (tpRoomInfo.hidesDivider()) {
                dividerView.setVisibility(GONE);
            } else {
                dividerView.setVisibility(VISIBLE);
            }

            if (tpRoomInfo.shopName != null && !TextUtils.isEmpty(tpRoomInfo.shopName)) {
                subtitleText.setAppText(tpRoomInfo.shopName);
            }
            // Fills a default VIP info into the passed RoomInfo itself, so the level check below
            // never reads a null object.
            if (tpRoomInfo.vipLevelInfo == null) {
                tpRoomInfo.vipLevelInfo = tpRoomInfo.createDefaultVipInfo();
            }
            if (vipLevelView != null) {
                // VIP level is shown only when the current user is in the checked state, and then
                // only for the user's own profile or a level above 0.
                if (UserManager.instance.getUser().isCheckedState()) {
                    boolean show = userId.equals(UserManager.instance.getUserId()) || tpRoomInfo.vipLevelInfo.level > 0;
                    if (show) {
                        vipLevelView.setVisibility(VISIBLE);
                        vipLevelView.setVipLevelInfo(tpRoomInfo.vipLevelInfo);
                    } else {
                        vipLevelView.setVisibility(GONE);
                    }
                } else {
                    vipLevelView.setVisibility(GONE);
                }
            }
            // The nobility view is made visible before its SVGA is parsed from the resource URL; a
            // malformed URL only prints the stack trace.
            if (nobilitySvgaView != null && profileData.nobilityInfo != null && profileData.nobilityInfo.resourceInfo != null
                    && !TextUtils.isEmpty(profileData.nobilityInfo.resourceInfo.resourceName)) {
                nobilitySvgaView.setVisibility(VISIBLE);
                try {
                    Objects.requireNonNull(ImageLoader2.instance);
                    ImageLoader2.parser.decodeFromUrl(new URL(profileData.nobilityInfo.resourceInfo.resourceName), new CacheDatabase(this), null);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            // The level badge needs vipType other than -1 and an anchor session; its background,
            // icon and text are all chosen by vipType.
            if (tpRoomInfo.vipType != -1 && AppBridge.isAnchor()) {
                levelBadgeContainer.setVisibility(VISIBLE);
                String channel = BuildInfo.flavor;
                levelBadgeContainer.setBackgroundResource(FollowConstants.getLevelBackground(tpRoomInfo.vipType));
                levelBadgeIcon.setImageResource(FollowConstants.getLevelIcon(tpRoomInfo.vipType));
                levelBadgeText.setText(FollowConstants.getLevelText(tpRoomInfo.vipType));
            } else {
                levelBadgeContainer.setVisibility(GONE);
            }
            // With allowEnter the signature shows a fixed string. Otherwise it shows the start and
            // end times, or the same fixed string when either time is empty.
            if (tpRoomInfo.allowEnter) {
                signatureText.setVisibility(VISIBLE);
                VcallUtils.setTextFromId(R.string.ffaacc, signatureText);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                if (tpRoomInfo.endTime != null && !TextUtils.isEmpty(tpRoomInfo.endTime)) {
                    if (tpRoomInfo.startTime != null && !TextUtils.isEmpty(tpRoomInfo.startTime)) {
                        StringBuilder builder = new StringBuilder();
                        TextHelper.appendPair(builder, tpRoomInfo.startTime, "", "");
                        String busyTime = builder.append(tpRoomInfo.endTime).toString();
                        // Longer combined times are cut to 15 characters plus a decoded suffix;
                        // for example, a 20-character string keeps its first 15.
                        if (busyTime.length() > 15) {
                            stringBuffer.append(busyTime.substring(0, 15) + StringDecoder.decode("", ""));
                        } else {
                            stringBuffer.append(busyTime);
                        }
                    } else {
                        stringBuffer.append(ResourceHelper.getInstance().getString(R.string.ffaacc));
                    }
                } else {
                    stringBuffer.append(ResourceHelper.getInstance().getString(R.string.ffaacc));
                }
                if (stringBuffer.length() > 0) {
                    signatureText.setVisibility(VISIBLE);
                    signatureText.setAppText(stringBuffer);
                }
            }
            // Visibility follows the current user's subscribed state, while the background is
            // picked from this profile's onlineCount cast to int.
            privacyText.setVisibility(UserManager.instance.getUser().isSubscribedState() ? VISIBLE : GONE);
            privacyText.setBackgroundResource(FollowConstants.getLevelBackground((int) tpRoomInfo.onlineCount));
            privacyText.setAppText("");

            // Shown only when isBanned is 1; a tap launches LiveRoomActivity with 1000.
            if (tpRoomInfo.isBanned == 1) {
                actionIcon.setVisibility(VISIBLE);
            } else {
                actionIcon.setVisibility(GONE);
            }

            // An empty pendant selects the group tag and hides the legion tag; a non-empty pendant
            // does the reverse.
            final String pendant = tpRoomInfo.pendant;
            if (TextUtils.isEmpty(pendant)) {
                String bubbleUrl = tpRoomInfo.bubbleUrl;
                String badgeUrl = tpRoomInfo.badgeUrl;
                groupInfoView.setContent(bubbleUrl, badgeUrl);


                groupInfoView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (!AppHelper.showToastIfFalse(canClick)) {
                            return;
                        }
                        // Does nothing while groupList is null. Otherwise it takes the first group
                        // whose user id equals profileData.frameUrl and treats joinCount of 0 or
                        // more as already joined.
                        if (groupList != null) {
                            int i = 0;
                            boolean alreadyIn = false;
                            GroupDetailBo goalBO = null;
                            for (; i < groupList.size(); i++) {
                                //群组id
                                if (groupList.get(i).getUserInfo().userId.equals(profileData.frameUrl)) {
                                    alreadyIn = groupList.get(i).joinCount >= 0;
                                    goalBO = groupList.get(i);
                                    break;
                                }
                            }
                            Analytics.report(2000);
                            //已在群聊 直接跳转群聊
                            if (alreadyIn && goalBO != null) {
                                // Changes the UserInfo held by the list entry itself, copying
                                // rank, level and notice into it before opening the chat with
                                // request code 201.
                                UserInfo info = goalBO.getUserInfo();
                                info.followCount = 4;
                                info.credit = goalBO.rank;
                                info.fansCount = goalBO.groupLevel;
                                info.region = goalBO.groupNotice;

                                ChatActivity.startChatForResult((Activity) context, 201,
                                        info, 10, false);
                            }
                            //无群聊，跳转群聊信息页面
                            else {
                                // With no match, or a match with negative joinCount, the group
                                // detail page opens for frameUrl instead.
                                GroupDetailActivity.start(context, profileData.frameUrl,
                                        8);
                            }
                        }
                    }
                });
                linkInfoView.setVisibility(GONE);
            }
            else {
                // The legion tag uses the nameplate and wealthLevel, and its click opens the
                // legion details for the captured pendant on tab 2.
                String bubbleUrl = tpRoomInfo.nameplate;
                int level = tpRoomInfo.wealthLevel;
                linkInfoView.setBadge(bubbleUrl, level);
                linkInfoView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (!AppHelper.showToastIfFalse(canClick)) {
                            return;
                        }
                        LegionDetailsActivity.startWithTab(context, pendant, 2);
                    }
                });
                groupInfoView.setVisibility(GONE);
            }


            // Without decor info the banner is hidden; with it, the tag list, id and level are
            // bound and taps go to a DialogClickHandler with 6.
            ItemDetail details = tpRoomInfo.decorInfo;
            if (details != null) {
                bannerView.bindBadge(details.tagList, details.id, details.level);
                bannerView.setOnClickListener(new DialogClickHandler(this, 6));
            } else {
                bannerView.setVisibility(GONE);
            }


            // Flipping is stopped before the pages are rebuilt. With badge info the VIP page comes
            // first and rotation starts; without it only the info page remains and nothing
            // rotates.
            if (pageFlipper != null) {
                if (pageFlipper.isFlipping()) {
                    pageFlipper.stopFlipping();
                }
                if (tpRoomInfo.hasBadgeInfo()) {
                    vipTitleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ccmmii, tpRoomInfo.badgeInfo.detail.label));
                    vipIcon.loadImage(tpRoomInfo.badgeInfo.detail.link, R.drawable.aawwnn, null);
                    pageFlipper.removeAllViews();
                    pageFlipper.addView(vipPage);
                    pageFlipper.addView(infoPage);
                    pageFlipper.startFlipping();
                } else {
                    pageFlipper.removeAllViews();
                    pageFlipper.addView(infoPage);
                }
                pageFlipper.setVisibility(VISIBLE);
            }
            // Bound last, so it sees the vipLevelInfo default filled in above.
            tagListView.bind(tpRoomInfo, userId);

        }

    }

    /**
     * Followers come from winCount and following from attackCount, both passed through
     * FollowConstants.formatCount.
     */
    private void winCountText(RoomInfo tpRoomInfo) {
        followersText.setAppText(FollowConstants.formatCount(tpRoomInfo.winCount));
        followingText.setAppText(FollowConstants.formatCount(tpRoomInfo.attackCount));

    }

    /**
     * The three bio ids skip the canClick check; every other id passes through
     * AppHelper.showToastIfFalse first. Ids are matched in order and only one branch runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.aall && id != R.id.aamm && id != R.id.bbllkk
                && !AppHelper.showToastIfFalse(canClick)) {
            return;
        } else if (id == R.id.ccxxee) {
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), 2);
            WebActivity.startWithTitle(context, (String) v.getTag(),
                    SnsNameUtils.parseSnsName(StringDecoder.decode("", "")));
            Analytics.report(4004);
        } else if (id == R.id.cczzzz) {
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), 6);
            WebActivity.startWithTitle(context, (String) v.getTag(),
                    SnsNameUtils.parseSnsName(StringDecoder.decode("", "")));
            Analytics.report(4004);
        } else if (id == R.id.ddbbff) {
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), 4);
            WebActivity.startWithTitle(context, (String) v.getTag(),
                    SnsNameUtils.parseSnsName(StringDecoder.decode("", "")));
            Analytics.report(4004);
        } else if (id == R.id.ccvvuu) {
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), 8);
            WebActivity.startWithTitle(context, (String) v.getTag(),
                    SnsNameUtils.parseSnsName(StringDecoder.decode("", "")));
            Analytics.report(4004);
        } else if (id == R.id.eeqqxx) {
            // Opens a web page built from the profile uid by AppUtils.getTaggedPrefix.
            WebActivity.startWithTitleAndFlag(context, AppUtils.getTaggedPrefix(profileData.getUid()), "", true);
        } else if (id == R.id.ggaa) {
            LiveRoomActivity.launchActivity(context, 1000, null);
        } else if (id == R.id.jjaarr) {
            // Copies shopUrl to the clipboard and confirms with a short toast; nothing happens
            // when shopUrl is null.
            if (this.profileData != null && this.profileData.shopUrl != null) {
                ClipboardUtils.copyText(this.profileData.shopUrl, AppRuntime.application);
                ToastCompat.showResToast(AppRuntime.application, R.string.iiqqff, Toast.LENGTH_SHORT);
            }
        } else if (id == R.id.ffttdd) {
            if (this.videoData != null) {
                // If either the title or the cover is empty, both are replaced with the room title
                // and logo before the player starts with launch type 2.
                if (this.profileData != null && (TextUtils.isEmpty(this.videoData.liveTitle) || TextUtils.isEmpty(this.videoData.liveCover))) {
                    this.videoData.liveTitle = this.profileData.roomTitle;
                    this.videoData.liveCover = this.profileData.roomLogo;
                }
                LiveRoomFragment.startLivePlayerWithLaunchType(this.context, this.videoData, null, null, 2, -1, videoType, videoSubType);

            } else if (TextUtils.equals(this.profileData.getUid(), UserManager.instance.getUserId())) {
                DateTimeDialog dialog = new DateTimeDialog(this.context);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                // Feature 1 is Window.FEATURE_NO_TITLE, requested before show.
                dialog.requestWindowFeature(1);
                dialog.owner = dialog;
                dialog.setOnShowListener(dialog);
                dialog.callback = new DeviceIds(this);
                dialog.show();
                Analytics.report(4017);
            }
        } else if (id == R.id.jjffdd) {
            // The follower and following lists open only when the profile's quality is 1.
            if (this.profileData.quality == 1) {
                UserListActivity.startWithUser(this.context, FollowConstants.PageKind.FOLLOWERS, profileData, 3);
            }
        } else if (id == R.id.jjffmm) {
            if (this.profileData.quality == 1) {
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                UserListActivity.startWithUser(this.context, FollowConstants.PageKind.FOLLOWING, profileData, 3);
            }
        } else if (id == R.id.jjeeee) {
            // Reports event 4019 and opens the likes page for the profile's uid, nickname and
            // note.
            Analytics.report(4019);
            if (this.profileData != null) {
                FragmentHostActivity.startWithFlags(this.context, profileData.getUid(), profileData.nickname, profileData.note, false);
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                String key = StringDecoder.decode("", "");
                String uid = this.profileData.getUid() != null ? this.profileData.getUid() : "";
                values.put(key, !TextUtils.isEmpty(uid) ?
                        uid.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""))
                        : uid);
                values.put(StringDecoder.decode("", ""), 2);
            }
        } else if (id == R.id.jjjjcc) {
            ToastCompat.showResToast(getContext(), R.string.mmjj, Toast.LENGTH_SHORT);
        } else if (id == R.id.aall || id == R.id.aamm || id == R.id.bbllkk) {
            // A no-op until message 2 has enabled expansion. Collapsing returns to 3 lines, and
            // expanding uses bioMaxLines, or 5 when it is still 0.
            if (!canExpand) {
                return;
            }
            if (expanded) {
                expanded = false;
                expandIcon.setImageResource(R.drawable.bbuuuu);
                bioText.setMaxLines(3);
            } else {
                expanded = true;
                expandIcon.setImageResource(R.drawable.bbuuww);
                if (bioMaxLines == 0) {
                    bioMaxLines = 5;
                }
                bioText.setMaxLines(bioMaxLines);
            }
        } else if (id == R.id.jjggjj) {
            LevelDetailActivity.launch(context);
        } else if (id == R.id.kkaabb) {
            // Reads the current user's VIP info, not the shown profile's, and opens its link with
            // 2002 appended only when the room is open and a link exists.
            RoomInfo user = UserManager.instance.getUser();
            if (!user.isOpenRoom()) {
                return;
            }
            if (user.vipLevelInfo != null && !TextUtils.isEmpty(user.vipLevelInfo.signature)) {
                String link = ReportUtils.appendSuffix(user.vipLevelInfo.signature, 2002);
                WebActivity.startWithHeader(context, link, true);
            }
        } else if (id == R.id.ddppss) {
            // The NFT page opens with source 103 for the user's own profile and 201 for anyone
            // else.
            NftDetailActivity.start(context, userId, profileData.nickname, TextUtils.equals(userId, UserManager.instance.getUserId()) ? 103 : 201);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPanel != null) {
            mediaPanel.pauseVideo();
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
            collapseAnimator = null;
        }
    }

    /**
     * Controls the gate checked at the start of most taps and inside the group and legion tag
     * clicks.
     */
    public void setCanOnClick(boolean canOnClick) {
        this.canClick = canOnClick;
    }

    /**
     * Stores the list reference as given; the group tag click reads it when tapped.
     */
    public void setGroupList(List<GroupDetailBo> groupList) {
        this.groupList = groupList;
    }

    /**
     * Ignored before bindProfile. Afterwards it writes the list into the bound profile and rebinds
     * the tag list with it.
     */
    public void setTagList(ArrayList<TagItem> list) {
        if (tagListView != null && profileData != null) {
            profileData.bannerList = list;
            tagListView.bind(profileData, userId);
        }
    }

    /**
     * Stores the live item and recomputes the status button right away; a null item drops the live
     * look on the next check.
     */
    public void setVideoDataInfo(GameItem mediaItem) {
        this.videoData = mediaItem;
        updateLiveStatus();
    }

}
