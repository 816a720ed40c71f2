package app.chat4;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import account.UserApi;
import app.net3.UserManager;
import app.AppRuntime;
import base.BaseActivity;
import callback.ActivityCallback;
import codec.StringDecoder;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.DataController;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.view.emoji.EmojiPopup;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.config.PrefsStore;
import app.chat.sync.ConversationManager;
import dispatch.BottomIconItem;
import app.dispatch.ChatCallbacks;
import app.dispatch.ClickDispatcher2;
import app.dispatch.ClickDispatcher3;
import app.dispatch.CloseClickListener;
import app.dispatch.CloseClickListener2;
import app.dispatch.DelayedRefreshCallback;
import app.dispatch.LayoutAnimationListener;
import app.dispatch.MessageHandlerCallback;
import app.dispatch.MessageSender2;
import dispatch.PrefReader;
import app.dispatch.RefreshListener;
import app.dispatch.RequestInitRunnable;
import app.dispatch.ScrollStateListener;
import dispatch.SwitchCallbacks;
import app.dispatch.TouchHideListener;
import events.EventHub;
import app.flash.FlashView;
import gallery.ImageChangeObserver;
import gallery.RecentImagesLoader;
import app.handlers.ClickDispatcher;
import labels.TaskNameDecoder;
import app.legion.LegionManager;
import app.media2.PickerCallback;
import app.chat6.ChatMessageSender;
import app.chat6.ControllerView;
import app.chat6.MessageUtils;
import app.chat6.StateHolder;
import model.NobilityInfo;
import app.liveroom.NobilityManager;
import app.launch.NotificationCache;
import notify.NotifySettings;
import prefs.PrefKeyDecoder;
import profile.AvatarView;
import app.dialog3.FollowButton;
import app.request2.PlainUrlRequest;
import app.request2.UserSettingsRequest;
import app.task5.ThreadPools;
import text.KeyJoiner;
import app.util8.ThreadHandlers;
import util.AppBridge;
import app.util2.PermissionUtils;
import app.util2.RemoteConfig;
import widget.IconButton;
import app.widget5.LabelImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChatActivity extends BaseActivity implements View.OnClickListener,
        MessageAdapter.ChatCallback, DataController.DataListener, PickerCallback {
    public static int activeInstanceCount;
    public static final String TAG3 = KeyJoiner.join("", "");
    public static final String KEY_SAVED_INDEX;
    public static final String extraSource;
    public static final String extraSource2;
    public static final String extraGroupId;
    public static final String extraName;
    public static final String extraText3;
    public FlashView bottomBar;
    public FollowButton followButton;
    public String textExtra;
    public String groupIdExtra;
    public String nameExtra;
    public LabelImageView actionIcon;
    public ViewGroup contentLayer;
    public ActivityCallback giftCallback;
    public View blankView;
    public ViewGroup animatedContainer;
    public TextView statusText;
    public TouchRecyclerView2 messageList;
    public File mediaFile;
    public LetterChatView bottomMenu;
    public LinearLayout contentLayoutA;
    public LMTextView emptyTextView;
    public LinearLayout contentLayoutB;
    public FrameLayout countdownPanel;
    public SoundVisualizerView audioRecordView;
    public MessageAdapter messageAdapter;
    public LinearLayout countdownTip;
    public LinearLayout gameEntry;
    public LMTextView countdownText;
    public View emptyView;
    public EmojiPopup emojiPopup;
    public LabelImageView avatarFirst;
    public LabelImageView avatarSecond;
    public LabelImageView avatarThird;
    public LinearLayout actionLayout;
    public LabelImageView actionIcon2;
    public View loadingView;
    public LabelImageView topIcon;
    public ChatPresenter chatSession;
    public UserInfo userInfo;
    public LMTextView titleView;
    public FlashView giftView;
    public LMTextView giftCountView;
    public LabelImageView prizeButton;
    public LabelImageView backButton2;
    public SwipeRefreshLayout refreshLayout;
    public View actionsView;
    public LabelImageView deleteIcon;
    public LabelImageView giftIconRes2Button;
    public LabelImageView actionButton;
    public TextView nameTextView;
    public View avatarContainer;
    public TextView counterView;
    public ViewGroup avatarLoadingView;
    public View closeButton;
    public AvatarView avatarImage;
    public int chatMode;
    public LabelImageView avatarView;
    public Map<String, UserInfo> userCache = new HashMap<>();
    public boolean firstLoad = true;
    public int launchMode = 0;
    public int messageOffset = 0;
    public int friendCount = 0;
    public boolean resumePending = true;
    public String pendingAtText = "";
    public boolean isCallEnabled = false;
    public ArrayList<BottomIconItem> bottomIconList = new ArrayList<>();
    public final Handler uiHandler;
    public DataObserver dataListener;
    public VoiceRecordView.AudioMoveListener audioMoveListener;
    public LetterChatView.ChatKeyboardCallback keyboardCallback;
    public ArrayList<String> pendingUserIds;
    public DataObserver dataCallback;

    public static class CloseEvent {
        public int ownerHash;

        public CloseEvent(int ownerHash) {
            this.ownerHash = ownerHash;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((launchMode = getIntent().getIntExtra(extraSource, 0)) == 1) {
            setTheme(R.style.iirr);
        }
        setContentView(R.layout.aaww);
        activeInstanceCount++;
        ThreadHandlers.postPrimary(new RequestInitRunnable(this));
        Intent intent = getIntent();
        chatMode = intent.getIntExtra(KEY_SAVED_INDEX, 0);
        groupIdExtra = intent.getStringExtra(extraGroupId);
        nameExtra = intent.getStringExtra(extraName);
        textExtra = intent.getStringExtra(extraText3);
        pendingAtText = intent.getStringExtra(extraSource2);
        this.userInfo = (UserInfo) intent.getParcelableExtra(TAG3);
        setupConversation:
        {
            if (!isChatAllowed()) {
                if (savedInstanceState == null) {
                    break setupConversation;
                }
                chatMode = savedInstanceState.getInt(KEY_SAVED_INDEX, 0);
                this.userInfo = (UserInfo) savedInstanceState.getParcelable(TAG3);
                if (!isChatAllowed()) {
                    KeyJoiner.join("", "");
                    KeyJoiner.join("", "");
                    finish();
                    break setupConversation;
                }
            }
            if (this.userInfo != null) {
                friendCount = this.userInfo.callCount;
                KeyJoiner.join("", "");
                KeyJoiner.join("", "");
                String userID = this.userInfo.userId;
                KeyJoiner.join("", "");
                String account = this.userInfo.account;
            } else {
                KeyJoiner.join("", "");
                KeyJoiner.join("", "");
            }
            MessageUtils.updateSelfInfo(userCache, this.userInfo);
            if (this.userInfo != null) {
                ConversationManager.Holder.INSTANCE.markRead(this.userInfo.followCount, this.userInfo.userId);
                if (this.userInfo.followCount == 2) {
                    ((AppBridge) AppRuntime.bridge).clearStoredAccount(this.userInfo.userId);
                    HttpManager.getInstance().execute(new UserSettingsRequest(this.userInfo.userId, new MessageSender2(this)));
                } else if (this.userInfo.followCount == 1) {
                    UserApi.requestStatus(this.userInfo.userId, 0, new MessageHandlerCallback(this));
                } else if (this.userInfo.followCount == 4) {
                    loadGroupInfo();
                    ((ControllerView) StateHolder.getInstance().value).sendReply(this.userInfo.userId, 4, dataListener);
                    KeyJoiner.join("", "");
                    ContentValues configuration = new ContentValues();
                    configuration.put(KeyJoiner.join("", ""), Integer.valueOf(chatMode));
                }
                if (this.userInfo.followCount == 1) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(this.userInfo.userId);
                    DataController.getInstance().addListener(this, list);
                }
                int type = this.userInfo.followCount == 2 ? 1 : this.userInfo.followCount != 1 && this.userInfo.followCount == 4 ? 4 : 2;
                String userID = this.userInfo.userId;
                // 清除该会话已弹出的通知
                NotificationCache cache = NotificationCache.getInstance();
                synchronized (cache) {
                    ArrayList<NotificationCache.Entry> entries = cache.entries.get(type);
                    if (entries != null) {
                        NotificationManager notificationManager = (NotificationManager) AppRuntime.application
                                .getSystemService(StringDecoder.decode("", ""));
                        for (int i = entries.size() - 1; i >= 0; i--) {
                            NotificationCache.Entry entry = entries.get(i);
                            if (entry != null) {
                                if (NotifySettings.getMode() == 1) {
                                    notificationManager.cancel(entry.notificationId);
                                    entries.remove(i);
                                } else if (type == 1) {
                                    if (TextUtils.equals(userID, entry.userId)) {
                                        notificationManager.cancel(entry.notificationId);
                                        entries.remove(i);
                                    }
                                } else if (TextUtils.equals(userID, entry.userId)) {
                                    notificationManager.cancel(entry.notificationId);
                                    entries.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
                HttpManager.getInstance().execute(new PlainUrlRequest(PlainUrlRequest.BASE_URL));
            }
        }
        ((IconButton) findViewById(R.id.ccxxll)).setOnClickListener(this);
        titleView = (LMTextView) findViewById(R.id.hhzzyy);
        titleView.setOnClickListener(this);
        backButton2 = (LabelImageView) findViewById(R.id.eehhtt);
        backButton2.setOnClickListener(this);
        nameTextView = (TextView) findViewById(R.id.hhzzzz);
        closeButton = findViewById(R.id.eeaauu);
        closeButton.setOnClickListener(new ClickDispatcher3(this, 0));
        avatarContainer = findViewById(R.id.aallbb);
        actionIcon = (LabelImageView) findViewById(R.id.eexxoo);
        statusText = (TextView) findViewById(R.id.iippcc);
        avatarImage = (AvatarView) findViewById(R.id.eexxii);
        avatarImage.setOnClickListener(new ClickDispatcher(this, 1));
        avatarView = (LabelImageView) findViewById(R.id.eexxjj);
        avatarView.setOnClickListener(new ClickDispatcher2(this, 0));
        bottomBar = (FlashView) findViewById(R.id.iippdd);
        followButton = (FollowButton) findViewById(R.id.eehhvv);
        if (launchMode == 1) {
            avatarContainer.setOnClickListener(new CloseClickListener(this));
        }
        if (launchMode == 1) {
            findViewById(R.id.aaeehh).setVisibility(View.GONE);
            findViewById(R.id.aaccnn).setVisibility(View.GONE);
            findViewById(R.id.aaccdd).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.aaccdd).setVisibility(View.GONE);
            if (userInfo.followCount == 4) {
                findViewById(R.id.aaeehh).setVisibility(View.GONE);
                findViewById(R.id.aaccnn).setVisibility(View.VISIBLE);
                giftView = (FlashView) findViewById(R.id.iiaaaa);
                giftCountView = (LMTextView) findViewById(R.id.iiaabb);
                giftView.setOnClickListener(this);
                giftCountView.setOnClickListener(this);
                prizeButton = (LabelImageView) findViewById(R.id.ccxxpp);
                giftIconRes2Button = (LabelImageView) findViewById(R.id.eehhqq);
                giftIconRes2Button.setOnClickListener(this);
                deleteIcon = (LabelImageView) findViewById(R.id.ccxxmm);
                deleteIcon.setOnClickListener(this);
                actionsView = findViewById(R.id.aaccnn);
                actionButton = (LabelImageView) findViewById(R.id.ddmmpp);
                avatarLoadingView = (ViewGroup) findViewById(R.id.iiccuu);
                actionButton.setOnClickListener(this);
                actionButton.setVisibility(View.GONE);
                setBackVisibility(View.GONE);
            } else {
                findViewById(R.id.aaeehh).setVisibility(View.VISIBLE);
                findViewById(R.id.aaccnn).setVisibility(View.GONE);
            }
        }
        contentLayer = (ViewGroup) findViewById(R.id.eehhoo);
        blankView = findViewById(R.id.eeiikk);
        animatedContainer = (ViewGroup) findViewById(R.id.eessbb);
        actionLayout = (LinearLayout) findViewById(R.id.aabbyy);
        actionLayout.setOnClickListener(this);
        actionIcon2 = (LabelImageView) findViewById(R.id.aabbxx);
        gameEntry = (LinearLayout) findViewById(R.id.aaddvv);
        emptyView = findViewById(R.id.eeggff);
        avatarFirst = (LabelImageView) findViewById(R.id.ddaazz);
        avatarSecond = (LabelImageView) findViewById(R.id.ddbbaa);
        avatarThird = (LabelImageView) findViewById(R.id.ddbbbb);
        loadingView = findViewById(R.id.aaccoo);
        topIcon = (LabelImageView) findViewById(R.id.aaddtt);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.hhppzz);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnTouchListener(new TouchHideListener(this));
        refreshLayout.setOnClickListener(this);
        messageList = (TouchRecyclerView2) findViewById(R.id.aaddss);
        BaseMsg msg = null;
        messageList.setItemAnimator(null);
        messageList.addOnScrollListener(new ScrollStateListener(this));
        messageList.setOnTouchEventCallBack(new ActivityListener(this));
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setReverseLayout(true);
        layoutManager2.setStackFromEnd(false);
        messageList.setLayoutManager(layoutManager2);
        // 底部输入框
        bottomMenu = (LetterChatView) findViewById(R.id.aaddzz);
        emptyTextView = (LMTextView) findViewById(R.id.jjwwee);
        countdownPanel = (FrameLayout) findViewById(R.id.bbttaa);
        bottomMenu.setILetterChatKeyboardViewCallBack(keyboardCallback);
        bottomMenu.setUserInfo(userInfo);
        LetterChatView chatView = bottomMenu;
        if (chatView.userInfo != null) {
            if (!TextUtils.isEmpty(chatView.restrictionTag)) {
                String whitelist = chatView.whitelistIds;
                if (whitelist == null || !whitelist.contains(chatView.userInfo.userId)) {
                    chatView.setInputMode(1);
                } else {
                    chatView.setInputMode(2);
                }
            } else {
                chatView.setInputMode(2);
            }
            if (!chatView.moreViewLocked) {
                chatView.moreView.setVisibility(chatView.isMoreHidden() ? View.GONE : View.VISIBLE);
            }
            Context context = chatView.context;
            UserInfo info = chatView.userInfo;
            LetterChatView.ChatKeyboardCallback callback = chatView.keyboardCallback;
            ChatPanelFragment panelFragment;
            try {
                panelFragment = new ChatPanelFragment();
                panelFragment.setup(null, info, callback);
                panelFragment.host = chatView;
                panelFragment.mode = 3;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.eeqqvv, panelFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
                panelFragment = null;
            }
            chatView.panelFragment = panelFragment;
        }
        giftCallback = bottomMenu.getGiftNotifyCallBack();
        bottomMenu.setHandler(uiHandler);
        LetterChatView imageChatView = bottomMenu;
        if (imageChatView.handler != null && !PermissionUtils.isDenied(PermissionUtils.STORAGE)) {
            Handler handler = imageChatView.handler;
            ThreadPools.run(new RecentImagesLoader(handler, 102), TaskNameDecoder.decode("", ""), 10);
            imageChatView.imageObserver = new ImageChangeObserver(imageChatView.context, imageChatView.handler, 104);
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            imageChatView.context.getContentResolver().registerContentObserver(uri, false, imageChatView.imageObserver);
        }
        bottomMenu.setDefaultKeyboard(userInfo);
        bottomIconList.add(new BottomIconItem(true, 1, R.drawable.aammrr, R.string.aaoojj));
        bottomIconList.add(new BottomIconItem(true, 2, R.drawable.aammtt, R.string.aaooll));
        bottomMenu.setBottomIconList(bottomIconList);

        if (this.userInfo.followCount == 2) {
            bottomMenu.setVisibility(View.GONE);
            isCallEnabled = false;
        } else {
            bottomMenu.setVisibility(View.VISIBLE);
            isCallEnabled = true;
        }
        counterView = (TextView) findViewById(R.id.aaeeaa);

        boolean isLegionLeader = false;
        if (isLegionGroup()) {
            isLegionLeader = LegionManager.isLeader();
        }
        refreshControls(UserManager.instance.get().isEnabled() || isLegionLeader);

        contentLayoutA = (LinearLayout) findViewById(R.id.aaccaa);
        contentLayoutB = (LinearLayout) findViewById(R.id.aaccbb);
        countdownTip = (LinearLayout) findViewById(R.id.aabbzz);
        countdownText = (LMTextView) findViewById(R.id.hhrraa);
        audioRecordView = (SoundVisualizerView) findViewById(R.id.jjppcc);

        bottomMenu.getLetterChatAudioSendView().setAudioViewMoveListener(audioMoveListener);//语音

        chatSession = new ChatPresenter(uiHandler);
        ChatMessageSender.getInstance().addConversationListener(chatSession, true);

        messageAdapter = new MessageAdapter(this, userInfo.followCount, userInfo.userId, chatSession, messageList, isLegionGroup());
        messageAdapter.actionListener2 = this;
        messageAdapter.avatarLoader = new ChatCallbacks(this);
        messageList.setAdapter(messageAdapter);

        chatSession.conversationId = userInfo.userId;
        chatSession.chatTarget = messageAdapter;
        chatSession.messageQueue = new ChatCallbackAdapter(this);
        chatSession.chatView = new GroupMuteListener(this);
        chatSession.chatHost = new RecordActivityCallback(this);

        messageAdapter.actionListener3 = new MessageActionMenu(this);

        if (chatMode == 6) {
            if (bottomMenu.findViewById(R.id.eerrll).getVisibility() == View.VISIBLE) {
                bottomMenu.showFragmentPanel();
            }
        }
        EmojiPopup.Builder builder = new EmojiPopup.Builder(bottomMenu);
        builder.resultListener = new ChatCallbacks(this);
        builder.listener = new ChatCallbacks(this);
        builder.dismissCallback = new ChatCallbacks(this);
        builder.heightListener = new ChatCallbacks(this);
        builder.shownListener = new ChatCallbacks(this);
        builder.animationStyle = R.style.aaffcc;

        if (RemoteConfig.isAutoPlayEnabled()) {
            builder.focusable = true;
            builder.configSource = new DelayedRefreshCallback(this);
        }

        emojiPopup = builder.build(this.bottomMenu.getEmjIconEditText());
        bottomMenu.setEmjPopup(emojiPopup);
        if (bottomMenu.getLetterChatAudioSendView().getVisibility() == View.VISIBLE) {
            bottomMenu.getEmjView().setVisibility(View.GONE);
        } else {
            bottomMenu.getEmjView().setVisibility(View.VISIBLE);
        }
        bindUserInfo();
        firstLoad = true;
        loadMoreMessages();
        KeyJoiner.join("", "");
        Log.getStackTraceString(new Throwable());

        NobilityManager nobilityManager = NobilityManager.getInstance();
        String conversationUserId = userInfo.userId;
        if (!TextUtils.equals(conversationUserId, NobilityManager.pendingRoomId)) {
            Map<String, NobilityInfo> infoMap = nobilityManager.infoMap;
            if (infoMap != null) {
                infoMap.clear();
            }
        }
        NobilityManager.getInstance().switchRoom(0, userInfo.userId, SwitchCallbacks.DEFAULT);

        pendingUserIds.add(userInfo.userId);
        ConversationManager.Holder.INSTANCE.deleteMessages(3, pendingUserIds);
        DataController.getInstance().fetchMembersWeak(userInfo.followCount, pendingUserIds, new WeakReference<>(dataCallback));
        // 通知其他 ChatActivity 关闭
        EventHub.get().register(this);
        EventHub.get().post(new CloseEvent(hashCode()));
        resumePending = true;
        ViewGroup container;
        if (launchMode == 1 && (container = animatedContainer) != null && container.getLayoutParams() != null) {
            adjustPanelHeight(false);
            View view = blankView;
            if (view != null) {
                view.setOnClickListener(new CloseClickListener2(this));
            }
            Animation animation = AnimationUtils.loadAnimation(AppRuntime.application, R.anim.bbjj);
            animation.setAnimationListener(new LayoutAnimationListener(this));
            animatedContainer.startAnimation(animation);
        } else {
            adjustPanelHeight(true);
        }
        ((AppBridge) AppRuntime.bridge).attachActivity(this, 0);
        String currentUserId = UserManager.instance.getCurrentUserId();
        PrefsStore prefs = PrefsStore.get(this);
        if (prefs.getInt(androidx.browser.trusted.p_2.c(prefs, currentUserId).append(PrefKeyDecoder.decode("", ""))
                .append(PrefsStore.KEY_TIP_ENABLED).toString(), -1) == 1) {
            PrefsStore tipPrefs = PrefsStore.get(this);
            StringBuilder keyBuilder = androidx.browser.trusted.p_2.c(tipPrefs, currentUserId).append(PrefKeyDecoder.decode("", ""));
            String sentKey = PrefsStore.KEY_TIP_SENT;
            // 首次进入会话时插入一条本地提示消息
            if (!tipPrefs.getBoolean(keyBuilder.append(sentKey).toString(), false) && isChatAllowed()) {
                UserInfo info = this.userInfo;
                int chatType = info.followCount;
                if (chatType == 4 || chatType == 1) {
                    if (chatType == 4) {
                        msg = MessageUtils.buildGroupMessage(1048621, info, false, null);
                    } else if (chatType == 1) {
                        msg = MessageUtils.buildPrivateMessage(44, info);
                    }
                    if (msg != null) {
                        ChatPresenter session = chatSession;
                        ChatPresenter.ChatTarget target = session.chatTarget;
                        if (target != null) {
                            ((MessageAdapter) target).addLocalMessage(msg.messageId, msg.content, msg.msgType, msg.timestamp);
                            msg.attach(session.conversation, false);
                            msg.commit();
                            PrefsStore appPrefs = PrefsStore.get(AppRuntime.getContext());
                            appPrefs.putBoolean(androidx.browser.trusted.p_2.c(appPrefs, UserManager.instance.getCurrentUserId())
                                    .append(PrefKeyDecoder.decode("", "")).append(sentKey).toString(), true);
                        }
                    }
                }
            }
        }
        if (chatMode == 205) {
            PrefsStore guidePrefs = PrefsStore.get(this);
            if (!PrefReader.readFlag("", "", androidx.browser.trusted.p_2.c(guidePrefs, UserManager.instance.getCurrentUserId()),
                    "", "", guidePrefs, false) && isUiActive()) {
                uiHandler.postDelayed(new androidx.constraintlayout.helper.widget.c_2(this, 1), 2000L);
            }
        }
        PrefsStore statePrefs = PrefsStore.get(this);
        statePrefs.putBoolean(androidx.browser.trusted.p_2.c(statePrefs, UserManager.instance.getCurrentUserId())
                .append(PrefKeyDecoder.decode("", "")).append(PrefKeyDecoder.decode("", "")).toString(), true);
        KeyJoiner.join("", "");
    }
}
