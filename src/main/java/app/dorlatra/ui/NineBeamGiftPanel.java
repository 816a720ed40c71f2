/*
 * Drives a gift-panel header for a multi-seat call. setData records the gift target and creates or
 * refreshes a horizontal user-list adapter. It sets the mute, kick, badge and apply views from
 * isHost, garriTia and the host callback's answers, then filters the callback's user list, hands
 * it to the adapter, and selects and scrolls to the target. onClick routes taps to the owner's
 * user-click listener, to a gift-view request, or to host callback actions for mute, kick, apply
 * and badge. setOnModelClickListener, setNineBeamCallback, setHost and setGarriTia should be
 * called before setData, which reads all four.
 */
package app.dorlatra.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import app.homepage.card.GiftTopAdapter;
import app.homepage.card.EmojiPreviewController;

import app.widget5.LoadingImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import live.feed.ItemInfo;

import chat.GiftDialog;

import app.live.room.ChatConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import analytics.NetworkUtils;

import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.dialog10.HttpRequester;

import events.EventDispatcher;

import debug.DebugLog;

import ui.popup.VisibilityBinder;
import ui.popup.PopupRunnable;

/**
 * 九宫格礼物面板
 */
public class NineBeamGiftPanel extends FrameLayout implements View.OnClickListener {

    public LabelImageView avatarView;
    public LMTextView nameView;
    public LoadingImageView modelView = null;
    public LoadingImageView callActionView;
    public LoadingImageView kickButton;
    public LoadingImageView muteButton;
    /**
     * Answers the host-side questions and performs the mute, kick, apply and badge actions. When
     * it is null, setData leaves the mute icon, badge and kick views untouched, hides the apply
     * view and returns before touching the user list.
     */
    public BaseVcallControl.GiftVcallHostCallback hostCallback;
    /**
     * Read by setData: it gates the mute, kick and badge views, and only when it is false can the
     * apply view show.
     */
    public boolean isHost;

    public ModelClickListener modelClickListener = null;

    public SendGiftTargetInfo targetInfo = null;

    public Handler handler;

    public RecyclerView userListView;

    public LoadingImageView giftView, badgeView;

    public PopupWindow popupWindow;

    /**
     * When true, setData skips all host-callback checks and hides the call, gift, model, mute and
     * kick views, while the avatar and the user list are still set.
     */
    public boolean garriTia = false;

    public GiftTopAdapter userAdapter;

    public LinearLayoutManager layoutManager;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Compared with the target's userId in setData; an empty value means the target's own userId
     * is selected.
     */
    public String pendingUserId = "";



    /**
     * Declares no methods, yet setData and onClick cast the stored listener to
     * GiftDialog.GiftPanelCallback and read its owner. The listener must therefore be of that
     * type, and setData needs it set before its first call.
     */
    public interface ModelClickListener {

    }
    public void setGarriTia(boolean oichange){
        this.garriTia= oichange;
    }

    public void setHost(boolean oichange){
        this.isHost = oichange;
    }

    public NineBeamGiftPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.myLooper());
        initView(context);
    }

    public NineBeamGiftPanel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.myLooper());
        initView(context);
    }

    /**
     * Final because both constructors call it, which keeps a subclass override from running before
     * the subclass's fields are initialised. The action views, avatar and name all get this panel
     * as their click listener, so their taps arrive in onClick.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbccii, this);
        avatarView = (LabelImageView) findViewById(R.id.jjkkww);
        nameView = (LMTextView) findViewById(R.id.jjkkxx);
        giftView = (LoadingImageView) findViewById(R.id.jjkkuu);
        modelView = (LoadingImageView) findViewById(R.id.jjkkyy);
        callActionView = (LoadingImageView) findViewById(R.id.ffmmgg);
        badgeView = (LoadingImageView) findViewById(R.id.ddiidd);//徽章
        badgeView.setOnClickListener(this);
        badgeView.setVisibility(GONE);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        callActionView.setOnClickListener(this);
        modelView.setOnClickListener(this);
        giftView.setOnClickListener(this);
        giftView.setVisibility(GONE);
        muteButton = (LoadingImageView) findViewById(R.id.ddhhpp);//禁麦按钮
        muteButton.setOnClickListener(this);
        kickButton = (LoadingImageView) findViewById(R.id.ddmmss);//踢麦按钮
        kickButton.setOnClickListener(this);
        kickButton.setVisibility(GONE);
        userListView = (RecyclerView) findViewById(R.id.ggssll);
        // Horizontal layout for the user strip; setData scrolls it to the selected user's index.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userListView.setLayoutManager(layoutManager);
        userListView.setVisibility(VISIBLE);
        // Avatar, name, badge, gift and kick start hidden. Nothing in this class shows avatar or
        // name again.
        avatarView.setVisibility(GONE);
        nameView.setVisibility(GONE);
    }

    public void setData(SendGiftTargetInfo targetInfo) {
        DebugLog.log("","");
        DebugLog.log("","");
        this.targetInfo = targetInfo;
        // The adapter is built once with the owner's uid, and later calls only refresh myUid, so
        // it survives target changes. This runs before the null-target check, so even
        // setData(null) needs the model listener set.
        if(userAdapter == null)
        {
            userAdapter = new GiftTopAdapter(getContext(),((GiftDialog.GiftPanelCallback)modelClickListener).owner.getMyUid());
            userListView.setAdapter(userAdapter);
        }
        else
        {
            userAdapter.myUid = ((GiftDialog.GiftPanelCallback)modelClickListener).owner.getMyUid();
        }

        // A null target stops here, after the adapter exists and the target field has been
        // cleared.
        if (targetInfo == null) {
            return;
        }

        avatarView.displayImage(this.targetInfo.avatarUrl, R.drawable.aawwnn, null);
        if(!garriTia) {
            // The name view shows the room id, and the fetch starts only when a room id is
            // present.
            if(targetInfo.roomId != null) {
                nameView.setAppText(this.targetInfo.roomId);
                new HttpRequester().fetch(targetInfo.userId, new VisibilityBinder(this), 0);
            }
            if (hostCallback != null) {
                // Draws the mute icon from the callback's current muted state for this user, which
                // also updates its alpha.
                updateMuteButton(hostCallback.isMuted(this.targetInfo.userId),this.targetInfo.userId);//初始化禁麦按钮状态
                // The badge view shows only for a host whose callback enables badges, and hasBadge
                // for this user picks its image.
                if (isHost) {//房主显示徽章
                    if (hostCallback != null && hostCallback.isBadgeEnabled()) {
                        badgeView.setVisibility(VISIBLE);
                        badgeView.setImageResource(hostCallback.hasBadge(this.targetInfo.userId)?R.drawable.bboovv:R.drawable.bboouu);
                    }else {
                        badgeView.setVisibility(GONE);
                    }
                }else {
                    badgeView.setVisibility(GONE);
                }
            }
            if (hostCallback != null) {//是否显示踢麦按钮
                // Kick shows only for a host whose callback does not disable kicking.
                if (!hostCallback.isKickDisabled() && isHost) {//房主才显示踢人按钮
                    kickButton.setVisibility(VISIBLE);
                }else {
                    kickButton.setVisibility(GONE);
                }
                // The apply view is for non-hosts only. When it is shown, the popup work is posted
                // to run on a later turn of the handler's looper rather than inside setData; in
                // the other cases any open popup is dismissed.
                if (hostCallback.isApplyEnabled() && !isHost) {//是否显示申请按钮
                    callActionView.setVisibility(VISIBLE);
                    handler.post(new PopupRunnable(this));
                } else {
                    callActionView.setVisibility(GONE);
                    dismissPopup();
                }
            } else {
                callActionView.setVisibility(GONE);
                dismissPopup();
            }

            if (isHost) {
                muteButton.setVisibility(VISIBLE);
            }else {
                muteButton.setVisibility(GONE);
            }
        }else {
            // Badge visibility is left unchanged on this path.
            callActionView.setVisibility(GONE);
            giftView.setVisibility(GONE);
            modelView.setVisibility(GONE);
            muteButton.setVisibility(GONE);
            kickButton.setVisibility(GONE);
        }

        DebugLog.log("","");
        DebugLog.log("","");
        Objects.toString(userAdapter);
        DebugLog.log("","");
        Objects.toString(hostCallback);
        DebugLog.log("","");
        Objects.toString(targetInfo);

        // Selection and list work need the adapter, the callback and the target together. Without
        // the callback, the list and the scroll position stay as they were.
        if (userAdapter == null || hostCallback == null || targetInfo == null)
        {
            return;
        }
        // Traced: an empty pendingUserId gives targetInfo.userId, and a pendingUserId equal to the
        // target id gives that same id. A different pending id also falls back to
        // targetInfo.userId.
        userAdapter.selectedUid = TextUtils.isEmpty(pendingUserId)?targetInfo.userId:(TextUtils.equals(pendingUserId, targetInfo.userId))?pendingUserId:targetInfo.userId;
        if(!TextUtils.isEmpty(pendingUserId) && TextUtils.equals(pendingUserId, targetInfo.userId))
            targetInfo.userId = pendingUserId;
        // Each call installs a new listener wrapping this panel in place of the adapter's previous
        // one.
        this.userAdapter.listener = new NineBeamUserListener(this);

        // Stays 0 when there is no user list or the target is not found, so the strip then scrolls
        // to its start.
        int scrollIndex = 0;
        if(hostCallback != null && hostCallback.getUserList() != null) {
            BaseVcallControl.GiftVcallHostCallback.UserListBean userlist = hostCallback.getUserList();
            List<EmojiPreviewController> userInfos = new ArrayList<>();
            if(userlist != null)
            {
                // Audience list: skips null entries, entries that are not running, entries with no
                // user, and the current user. The entry flagged ready is held apart and inserted
                // at the front, and if several are ready the last one wins. For example, filtered
                // entries B, A (ready), C become A, B, C.
                if(userlist.type == BaseVcallControl.GiftVcallHostCallback.UserListBean.UserGiftTopType.GIFTTOP_NINEBEAM_AUDIENCE)
                {
                    List<EmojiPreviewController> audienceList = userlist.list;
                    EmojiPreviewController audienceSelf = null;
                    for(int i = 0;i<audienceList.size();i++)
                    {
                        EmojiPreviewController userInfo = audienceList.get(i);
                        if(userInfo == null)
                            continue;
                        if(!userInfo.running)
                            continue;
                        if(userInfo.user == null || TextUtils.equals(userInfo.user.userId, UserManager.instance.getUserId()))
                            continue;
                        if(userInfo.ready)
                            audienceSelf = userInfo;
                        else {
                            userInfos.add(userInfo);
                        }
                    }
                    userInfos.add(0, audienceSelf);
                }
                else if(userlist.type == BaseVcallControl.GiftVcallHostCallback.UserListBean.UserGiftTopType.GIFTTOP_NINEBEAM_HOST)
                {
                    // Host list: the same skips as the audience branch, but order is kept and no
                    // entry is moved to the front.
                    List<EmojiPreviewController> hostList = userlist.list;
                    for(int i = 0;i<userlist.list.size();i++)
                    {
                        if(hostList.get(i) == null)
                            continue;
                        if(!hostList.get(i).running)
                            continue;

                        if(hostList.get(i).user == null || TextUtils.equals(hostList.get(i).user.userId, UserManager.instance.getUserId()))
                            continue;
                        userInfos.add(hostList.get(i));
                    }
                }
                else
                {
                    // Any other list type drops only entries without a user and the current user,
                    // with no running check.
                    List<EmojiPreviewController> audienceList = userlist.list;
                    for(int i = 0;i<audienceList.size();i++)
                    {
                        EmojiPreviewController userInfo = audienceList.get(i);
                        if(userInfo.user == null || TextUtils.equals(userInfo.user.userId, UserManager.instance.getUserId()))
                            continue;
                        userInfos.add(userInfo);
                    }
                }
            }
            // The filtered list is written back into the bean returned by getUserList, and that
            // same bean becomes the adapter's topUserList.
            userlist.list = userInfos;
            // An empty list after filtering leaves the adapter contents and the scroll position
            // unchanged.
            if(userInfos.isEmpty())
                return;
            GiftTopAdapter adapter = this.userAdapter;
            Objects.requireNonNull(adapter);
            if (userlist.list != null && userlist.list.size() > 0) {
                adapter.topUserList = userlist;
                adapter.replaceItems(userlist.list);
            }

            if (this.targetInfo == null) {
                return;
            }
            // Finds the target in the filtered list, reports that user through the panel callback
            // when a listener is set, and remembers its index. For example, a target third in the
            // list gives scrollIndex 2.
            for (int i = 0;i < userInfos.size(); i++) {
                if (userInfos.get(i) != null && userInfos.get(i).user != null && TextUtils.equals(targetInfo.userId, userInfos.get(i).user.userId)) {
                    if(modelClickListener != null)
                        ((GiftDialog.GiftPanelCallback)modelClickListener).onUserSelected(userInfos.get(i).user);

                    scrollIndex = i;
                    break;
                }
            }
        }
        layoutManager.scrollToPosition(scrollIndex);


    }

    public void setNineBeamCallback(BaseVcallControl.GiftVcallHostCallback callback) {
        this.hostCallback = callback;
    }

    public void setOnModelClickListener(ModelClickListener listener) {
        this.modelClickListener = listener;
    }

    /**
     * The reference is cleared only when the popup is showing; a popup that is not showing keeps
     * its reference.
     */
    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching closes the popup, while pending handler posts are removed in
        // detachAllViewsFromParent.
        dismissPopup();
    }

    @Override
    public void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
        handler.removeCallbacksAndMessages(null);
    }

    private void setMuteAlphaState(String userId) {
        if (muteButton == null) return;

        // Alpha is 1.0 when the callback allows muting this user and 0.3 otherwise, which includes
        // a null callback; isMuteEnabled false gives 0.3.
        boolean shouldBeSolid = hostCallback != null && hostCallback.isMuteEnabled(userId);
        float targetAlpha = shouldBeSolid ? 1.0f : 0.3f;
        muteButton.setAlpha(targetAlpha);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jjkkww:
            case R.id.jjkkxx:
            case R.id.jjkkyy:
                if (modelClickListener != null) {
                    SendGiftTargetInfo info = this.targetInfo;
                    GiftDialog.GiftPanelCallback callback = (GiftDialog.GiftPanelCallback) modelClickListener;
                    // Needs an owner click listener and a target. The ItemInfo carries the
                    // target's id, room id and avatar, and the self flag compares the target with
                    // the signed-in user.
                    if (callback.owner.userClickListener != null && info != null) {
                        ItemInfo itemInfo = new ItemInfo(info.userId, info.roomId, info.avatarUrl, null, 2, 0);
                        //是否点击的是自己
                        boolean isSelf = TextUtils.equals(info.userId, UserManager.instance.getUserId());
                        callback.owner.userClickListener.onUserClick(itemInfo, isSelf);
                        NetworkUtils.buildRecord(info.userId,2,2,4);
                    }
                }
                break;
            case R.id.jjkkuu:
                if (targetInfo != null) {
                    // The request is for the target's userId. Both outcomes hide the gift view
                    // through the handler, so the change runs on the constructing thread's looper
                    // whatever thread the callback arrives on.
                    NetRequest.sendSimpleRequest(targetInfo.userId, true, new ResultCallback() {
                        @Override
                        public void onSuccess(@Nullable Object data, boolean isFriend) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    giftView.setVisibility(GONE);
                                }
                            });
                        }

                        @Override
                        public void onFailure(Object data, boolean isFriend) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    giftView.setVisibility(GONE);
                                    // Only a failed request that reports isFriend posts a
                                    // GiftSentEvent with the target's id and room id. targetInfo
                                    // is read when the runnable runs, not when the request
                                    // started.
                                    if (isFriend) {
                                        EventDispatcher.getDefault().post(new ChatConfig.GiftSentEvent(isFriend,
                                                targetInfo.userId, targetInfo.roomId));
                                    }
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.ddhhpp://禁麦按钮
                muteButton.setEnabled(false);
                // Acts only when the callback allows muting this user. The current state goes to
                // switchMute, and the icon is redrawn for the opposite state at once: muted true
                // calls switchMute(id, true) and then updateMuteButton(false, id).
                if (hostCallback != null && targetInfo!=null && hostCallback.isMuteEnabled(targetInfo.userId)) {
                    //当前禁麦状态
                    boolean isMuted = hostCallback.isMuted(targetInfo.userId);
                    hostCallback.switchMute(targetInfo.userId,isMuted);
                    updateMuteButton(!isMuted,targetInfo.userId);
                }
                break;
            case R.id.ddmmss:///踢麦按钮
                // Kick, apply and badge taps each need both the callback and a target, and they
                // pass only the target's userId.
                if (hostCallback != null && targetInfo!=null) {
                    hostCallback.kickMic(targetInfo.userId);//踢麦
                }
                break;
            case R.id.ffmmgg:
                if (hostCallback != null && targetInfo!=null) {
                    hostCallback.applyMic(targetInfo.userId);//申请
                }
                break;
            case R.id.ddiidd://徽章
                if (hostCallback != null && targetInfo!=null) {
                    hostCallback.onBadgeClick(targetInfo.userId);
                }
                break;
        }
    }

    /**
     * targetMuted picks between the two icons, then the alpha is set from whether ownerId may be
     * muted. A null muteButton returns before either step.
     */
    public final void updateMuteButton(boolean targetMuted,String ownerId) {
        if (muteButton == null) return;

        if (targetMuted) {
            muteButton.setImageResource(R.drawable.bboopp);
        } else {
            muteButton.setImageResource(R.drawable.bboooo);
        }

        setMuteAlphaState(ownerId);
    }
}
