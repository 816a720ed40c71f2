/*
 * Runs the chat screen for one conversation whose kind is kept in userInfo.followCount, and
 * isChatAllowed accepts kinds 1, 2 and 4. onCreate takes the UserInfo from the launch intent or
 * the saved bundle, binds the views, builds MessageAdapter and ChatPresenter, and starts the first
 * page load. Results from observers, requests and timers are posted to uiHandler on the main
 * looper: message pages (101), image folders (102, 104), profile or group detail (103), call state
 * (106) and once-a-second ticks for the legion countdown (108), the banner countdown (112) and
 * voice recording (201). Outgoing messages go through sendMessage to the presenter and the shared
 * ChatMessageSender, and the adapter's item list is updated by both the incoming and the outgoing
 * paths. onDestroy detaches the listeners, releases the player, recorder and dialogs, and drops
 * every queued handler message.
 */
package app.chat4;

import android.content.ClipboardManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat6.VoiceRecorder;
import base.BaseActivity;
import callback.ActivityCallback;
import com.hl.letter.data.DataController;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.emoji.EmojiPopup;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import app.ui.dialog.SafeDialog;
import app.flash.FlashView;
import app.widget5.LoadingImageView;
import app.dialog3.FollowButton;
import keys.KeyJoiner;
import app.listener2.Callback;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import app.dispatch.BottomIcon;
import app.userlist2.ListState;
import app.util2.CountdownTimer;
import app.util8.DisplayUtils;
import app.dialog3.AvatarView;
import app.widget5.LabelImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;
import app.dispatch.ImageUploadTask;
import app.dispatch.MessageSender2;
import app.dispatch.ViewerCallback;
import app.home.adapter.TagItem;
import app.invite.GroupMembersActivity;
import app.net3.RoomInfo;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.match.dao.GameBean;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.Gallery.bean.ImageFolderBean;
import com.hl.letter.data.BaseMessage;
import com.hl.letter.data.MessageRecord;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.UnReadMsgInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import app.topic.ui.LegionWarehouseActivity;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.EventCounter;
import java.util.Collection;
import java.util.Objects;
import app.request2.ContactPageRequest;
import app.request2.UserSettingsRequest;
import app.chat6.MsgSendResultCallback;
import app.chat6.AdminManageHandler;
import app.chat6.MessageUtils;
import app.chat6.ChatMessageSender;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.dialog10.DialogFactory;
import org.json.JSONException;
import org.json.JSONObject;
import app.format.TextHelper;
import app.config10.RemoteConfig;
import app.userlist2.ChatItem;
import app.userlist2.UserList;
import app.chat.sync.ConversationManager;
import app.sheet.LetterListener;
import app.letter.ui.LetterGroupDialog;
import app.gallery3.ImageFolderStore;
import app.bridge2.NotifyBridge;
import app.AppRuntime;
import app.net.request3.StatusCheckRequest;
import app.logging.LogHolder;
import app.chat.model.Product;
import app.legion.LegionManager;
import app.assets.ResourceHelper;
import app.preview.gl.AppHelper;
import app.util8.ThreadHandlers;
import app.util8.ToastCompat;
import app.net3.UserManager;
import app.strings.StringLookup;
import app.profile.UserInfoDialogHolder;
import live.room.GameItem;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import app.anim2.VCallSeatControl;
import app.dispatch.ChatHelper;
import app.dispatch.CountdownCallback;
import app.dispatch.PathCallback;
import app.dispatch.ToastCallback;
import app.invite.ChatSettingsActivity;
import app.net3.BadgeStyle;
import app.net3.RequestManager;
import app.request2.DetailRequest;
import app.request2.PathRequest;
import app.request2.RegisterRequest;
import app.request2.UserInfoRequest2;
import app.task5.MainHandler;
import app.widget5.StoragePaths;
import com.hl.shortvideo.presenter.VidInfo;
import constants.Constants;
import org.json.JSONArray;
import vcall.VCallManager;
import android.content.ContentResolver;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import dispatch.ChatClickListener;
import app.dispatch.MessageSender;
import app.dispatch.ChatStatusCallback;
import eldenia.GroupAudioPanel;
import app.listener2.MediaUtils;
import app.settings3.PrefsStore;
import app.request2.VerifyRequest;
import request3.OrderRequest;
import app.lifecycle.FlashStyle;
import text.TextJoiner;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ForwardingListener;
import com.hl.shortvideo.presenter.NormalVidInfo;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import android.view.inputmethod.InputMethodManager;
import dispatch.ActivityRunnable;
import dispatch.ClickHost;
import app.invite.GroupMemberActivity;
import common.TextChecks;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.LetterIntentService;
import com.hl.letter.view.fragment.MsgFragment;
import app.topic.ui.LegionDetailsActivity;
import controller.PlayerManager;
import util.strings.StringDecoder;
import logging.LogUtil;
import player.AudioPlayer;
import app.task5.ThreadPools;
import activityresult.ActivityResultListener;
import app.request2.AuthRequest;
import app.request2.GroupDetailRequest;
import rendabex.popup.RendaBexManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.net3.RequestHelper;
import app.dispatch.ChatCallbacks;
import app.dispatch.ClickDispatcher3;
import app.dispatch.CloseClickListener;
import app.dispatch.CloseClickListener2;
import app.dispatch.DelayedRefreshCallback;
import app.dispatch.LayoutAnimationListener;
import app.dispatch.MessageHandlerCallback;
import app.dispatch.RefreshListener;
import app.dispatch.RequestInitRunnable;
import app.dispatch.ScrollStateListener;
import dispatch.SwitchCallbacks;
import app.dispatch.TouchHideListener;
import events.EventHub;
import gallery.ImageChangeObserver;
import gallery.RecentImagesLoader;
import app.handlers.ClickDispatcher;
import app.text.TextDecoder;
import chat2.MessageModel;
import app.liveroom.NobilityManager;
import app.launch.NotificationCache;
import app.launch.NotifyConfig;
import app.text.KeyDecoder;
import app.request2.PlainUrlRequest;
import util.AppBridge;
import widget.IconButton;
import java.lang.ref.WeakReference;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import androidx.annotation.NonNull;
import app.analytics3.NoOpListener;
import app.bridge2.PermissionUtils;
import app.chat.sync.UserListCache;
import app.chat6.MusicPlayer;
import app.dispatch.FollowClickListener;
import events.EventDispatcher;
import app.net.request3.CheckFollowRequest;
import app.state.ActiveChatState;
import app.util2.TextLineCache;
import analytics.StatsReporter;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import android.graphics.Bitmap;
import app.util6.StringCodec;
import dialog.ActionDialog;
import gallery.MediaScanHelper;
import app.legion.TextInputDialogFactory;
import app.report4.AppUtils;
import app.legion.request.CountRequest;
import service.ServiceRegistry;
import stats.ChatStats;
import stats.StatsProvider;
import app.util8.DigestUtil;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;
import app.dispatch.FollowButtonListener;
import app.dispatch.LabelItem;
import gamematch.MatchGameActivity;
import com.hl.game.match.message.GameMatchConstants;
import com.hl.game.match.message.GameMatchMessage;
import com.hl.letter.message.rong.LetterRiskWarningMsg;
import app.chat6.GroupDetailMsgSender;
import app.request2.RoomEnterRequest;
import app.userlist2.Message2;

/**
 * The adapter's chatCallback is set to this in onCreate and cleared in onDestroy. For private
 * chats onCreate registers this with DataController, and onDestroy removes it. getPicker serves
 * the PickerCallback side by building a picker once and reusing it.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, MessageAdapter.ChatCallback,
        DataController.DataListener, PickerCallback {
    /**
     * onCreate increments it and onDestroy decrements it. When it reaches 0, onDestroy clears the
     * shared ImageFolderStore lists, so the image cache stays filled while any chat screen is
     * still alive.
     */
    public static int activeInstanceCount;
    /**
     * The launchers put the chat's UserInfo under this key. TAG3 aliases it, and both onCreate and
     * onSaveInstanceState use it to read and write the user.
     */
    public static final String TAG = KeyJoiner.join("", "");
    public static final String EXTRA_VIDEO_ENABLED;
    public static final String EXTRA_SOURCE;
    public static final String EXTRA_SOURCE_DETAIL;
    /**
     * onCreate copies these three extras into groupIdExtra, nameExtra and textExtra.
     */
    public static final String EXTRA_GROUP_ID;
    public static final String EXTRA_NAME;
    public static final String EXTRA_TEXT;
    /**
     * These three keys are read from the result of request 11 in onActivityResult. A changed flag
     * of 1 clears and reloads the message list. The other two refresh isFollowing and friendCount,
     * and a missing extra keeps the current value.
     */
    public static final String EXTRA_CHANGED_FLAG;
    public static final String EXTRA_SELECTED_ONLY;
    public static final String EXTRA_SELECTED_LIMIT;
    /**
     * Key for chatMode in the launch intent and in the saved-state bundle. EXTRA_SOURCE_TYPE is
     * the same key, so the source type that launchers pass is read back as chatMode.
     */
    public static final String KEY_SAVED_INDEX;
    public static int MODE_PRIVATE_CHAT;
    public static int MODE_GROUP_CHAT;
    /**
     * Set from the first UnReadMsgInfo delivered to dataCallback and passed to reportChatEvent.
     * onStop adds it to the adapter's newMessageCount and then resets both counts to 0.
     */
    public int pendingCount;
    public FollowButton followButton;
    public FlashView flashView;
    /**
     * The action popup. dismissPopup and onDestroy each dismiss it and set the field to null, so a
     * second dismiss finds nothing.
     */
    public PopupWindow popupWindow;
    // width of the message action popup (MessageActionMenu measures and reads it)
    public int panelWidth;
    public String currentPath;
    public String currentSubtitle;
    public ClipboardManager clipboardManager;
    public String entrySource;
    public String entryExtra;
    public PhotoPicker photoPicker;
    /**
     * Mentions of the current user, parsed from group extra info by dataListener. dataListener
     * hands them to the adapter at once, and bindUserInfo hands them over again on every later
     * bind.
     */
    public List<GroupDetailBo.AtMeInfo> atMeList;
    public LabelImageView iconRight;
    public ViewGroup controlPanel;
    /**
     * Starts true. The keyboard callback, the gameEntry click and the ddmmpp button all call
     * setVideoMuted(!isExpanded). setVideoMuted stores its argument here only when the seat
     * control has loaded, so before that the flag does not change.
     */
    public boolean isExpanded = true;
    public Callback eventCallback;
    public View emptyView;
    /**
     * Voice recorder used by RecordController.stop, by onStop (only when isAtBottom) and by
     * onDestroy. Each of them checks it for null first, so no recorder has to exist.
     */
    public VoiceRecorder audioController;
    /**
     * Receives the results of activity requests that onActivityResult does not handle itself, but
     * only when it implements ActivityResultListener.
     */
    public Object pluginResult;
    public ViewGroup animatedContainer;
    public TextView hintText;
    public LetterChatView letterChatView;
    public File cacheFile;
    public VoiceRecordView voiceRecordView;
    public LinearLayout bannerLayout;
    public LMTextView titleView;
    public LinearLayout contentLayoutA;
    public FrameLayout countdownPanel;
    public SoundVisualizerView soundVisualizerView;
    public MessageAdapter messageAdapter;
    public LinearLayout contentLayoutB;
    public LinearLayout actionLayout;
    public LMTextView emptyTextView;
    public View loadingView;
    public EmojiPopup emojiPopup;
    public LabelImageView backButton;
    /**
     * Timer behind the countdown panel. Every place that drops it first sets its listener to null
     * and then cancels it, so a CountdownCallback from a replaced or destroyed timer cannot reach
     * this activity.
     */
    public CountdownTimer countdownTimer;
    public LabelImageView moreButton;
    public LabelImageView closeButton;
    public ListState listState;
    public LinearLayout followLayout;
    /**
     * onCreate sets it false for kind 2 and true for the other kinds. refreshControls(true) shows
     * counterView only while this is true.
     */
    public boolean isCallEnabled = false;
    public LabelImageView liveButton;
    public String entryPoint;
    public View actionsView;
    public LabelImageView blockButton;
    public LabelImageView deleteButton;
    public ActionDialog dialogHolder;
    /**
     * Created in onCreate around uiHandler and registered with ChatMessageSender. It dispatches
     * outgoing messages and holds currentUser and targetId, which bindUserInfo refreshes.
     * onDestroy unregisters and releases it.
     */
    public ChatPresenter chatSession;
    /**
     * Profile dialog created by handler message 107. While it is showing, showActionDialog does
     * not open and only persists the current room.
     */
    public UserInfoDialogHolder firstDialogHolder;
    /**
     * 聊天用户基本数据
     */
    public UserInfo userInfo;
    public LMTextView badgeView;
    public FollowButton titleFollowButton;
    public LinearLayout countdownTip;
    public CustomAlertDialog confirmDialog;
    public FlashView flashButton;
    public LabelImageView callButton;
    public LinearLayout gameEntry;
    public SwipeRefreshLayout refreshLayout;
    public LabelImageView avatarFirst;
    public View blankView;
    public LabelImageView avatarSecond;
    public LabelImageView avatarThird;
    public LabelImageView giftButton;
    public LabelImageView photoButton;
    public LinearLayout footerLayout;
    // avatars of up to three group-audio speakers in the footer (ChatCallbacks)
    public LoadingImageView footerAvatar1;
    public LoadingImageView footerAvatar2;
    public LoadingImageView footerAvatar3;
    public LabelImageView emojiButton;
    public LabelImageView voiceButton;
    public AppCompatTextView countText;
    /**
     * Passed to tryScrollToAt as paginationEnabled each time a page of messages is merged.
     */
    public boolean hasMore;
    /**
     * Keeps loadMoreMessages to one page request at a time. It is set before the request and
     * cleared by chatDataListener as soon as any answer arrives, even an empty one.
     */
    public boolean isLoading = false;
    public String targetUid;
    /**
     * Read by handler message 101. When true, existing item states are carried over and the list
     * scrolls to the newest item once it is laid out. onCreate sets it true right before the first
     * load.
     */
    public boolean firstLoad = true;
    public String targetNickname;
    /**
     * Set when onStateChanged adopts a new status code. The next onResume removes the adapter's
     * header item if headerState is 1, then clears the flag.
     */
    public boolean dataChanged = false;
    public TextView statusText;
    public TextView nameTextView;
    public View avatarContainer;
    public LMTextView countdownText;
    public ViewGroup contentLayer;
    public View footerView;
    public LoadingImageView loadingImageView;
    /**
     * Running total of delivered messages, including ones the 101 handler filters out.
     * loadMoreMessages passes it as the offset of the next page.
     */
    public int messageCount = 0;
    public LabelImageView avatarView;
    /**
     * Users by id, filled from each page's usersById map. It is also the adapter's userInfoMap, so
     * later puts reach the adapter without another assignment.
     */
    public Map<String, UserInfo> userCache = new HashMap<>();
    /**
     * Turned off when a page arrives with no list or an empty list.
     */
    public boolean autoRefresh = true;
    /**
     * 1 when the intent's extraSource is 1. The activity then uses another theme, slides its panel
     * in and out, shows a blank tap-to-close area, and uses custom transitions when finishing.
     */
    public int launchMode = 0;
    public boolean isFollowing = false;
    /**
     * Starts true, so the first onResume skips the action-dialog check. Every onResume sets it
     * false, so every later resume runs the check.
     */
    public boolean autoScroll = true;
    public boolean showKeyboard = true;
    public boolean isPaused = false;
    /**
     * Written into ContentValues by onDestroy for group chats when it is not 0.
     */
    public int unsavedCount = 0;
    /**
     * 175 dp converted to pixels once, when the instance is created.
     */
    public int defaultPanelHeight = DisplayUtils.dpToPx(175.0F);
    /**
     * Voice-recording time in ms. Each handler message 201 adds 1000 to it. Above 50000 the
     * remaining-seconds tip is shown, and at 60000 recording stops.
     */
    public int elapsedMillis = 0;
    public int followState = 0;
    /**
     * Call count, first taken from userInfo.callCount in onCreate. Message 106 and the result of
     * request 11 refresh it, and sendInvite passes it to the settings screen.
     */
    public int friendCount = 0;
    public boolean hasPermission = false;
    public int scrollOffset = 0;
    /**
     * Lets only the first page in a private chat copy flagBits and mood from the cached profile
     * onto userInfo. chatDataListener clears it after the first non-null page of any kind.
     */
    public boolean needsUserRefresh = true;
    /**
     * JSON summary built by buildMessageJson and passed to the settings and detail screens. When
     * no message qualifies, it keeps its previous value.
     */
    public String draft = "";
    public String pendingText = "";
    /**
     * Keeps loadStatusBadge to one UserInfoRequest2 in flight. It is cleared on the main thread
     * after the result updates the badge view.
     */
    public boolean isRequestPending = false;
    /**
     * Icons for the input bar's bottom row. onCreate adds ids 1 and 2, and the legion branch of
     * applyGroupDetail appends ids 3 to 5 and pushes the whole list again.
     */
    public ArrayList<BottomIcon> bottomIconList = new ArrayList<>();
    /**
     * Seconds left on the banner countdown. Handler message 112 decrements it, and once it goes
     * below 0 the banner is hidden.
     */
    public long countdownSeconds = 0L;
    public boolean isTimerRunning = false;
    /**
     * Seconds left on the legion countdown. applyGroupDetail seeds it from startTimestamp and
     * handler message 108 counts it down.
     */
    public long lastTimestamp = 0L;
    /**
     * currentIndex and memberLimit fill the second argument of the countdown hint, joined with a
     * separator. They stay at 1 and 5 until legion info overrides them.
     */
    public int currentIndex = 1;
    public int memberLimit = 5;
    /**
     * Notice dialog. showNoticeDialog dismisses any one that is showing before building a new one,
     * and the dismiss listener sets the field to null.
     */
    public SafeDialog bottomSheetDialog = null;
    /**
     * When true, onStop also stops an active voice recording. The constructor sets it false.
     */
    public boolean isAtBottom;
    /**
     * Main-looper handler that listeners, requests and timers post to. handleMessage does nothing
     * once the activity is destroyed, and onDestroy removes every queued message and callback.
     */
    public final Handler uiHandler;
    /**
     * Runs scheduleGroupRefresh with the current hasPendingJoin. scheduleMemberRefresh posts it 60
     * s ahead after first removing any queued copy.
     */
    public Runnable memberRefreshTask;
    public Runnable groupDetailTask;
    /**
     * Group-info observer that onCreate passes to sendReply for group chats. onDestroy sets it to
     * null.
     */
    public DataObserver dataListener;
    public ActionMenu.ActionTarget actionTarget;
    /**
     * Whether the footer of speaker avatars may show while the seat panel is collapsed. hideFooter
     * clears it together with hiding the footer.
     */
    public boolean hasUnread;
    public AudioControlView.OnAudioControlListener audioControlListener;
    /**
     * Set in onSaveInstanceState and cleared in onResume. When it is set, onBackPressed uses
     * finishWithTransition instead of super.onBackPressed outside launch mode 1.
     */
    public boolean finishing;
    public boolean gameEnabled;
    /**
     * Unread-info observer. fetchMembersWeak gets it only through a WeakReference, so this field
     * is the strong reference to it until onDestroy sets it to null.
     */
    public DataObserver dataCallback;
    public VoiceRecordView.AudioMoveListener audioMoveListener;
    /**
     * Ids whose stored messages are deleted through ConversationManager. onCreate adds this chat's
     * id, and dataCallback deletes them again when the unread count is not 0.
     */
    public ArrayList<String> pendingUserIds;
    /**
     * Receives each loaded page, merges its users into userCache, and posts the messages to
     * uiHandler as message 101.
     */
    public DataObserver chatDataListener;
    public ActivityCallback topBtnCallback;
    public ActivityCallback voiceInputCallback;

    static {
        KeyJoiner.join("", "");
        EXTRA_VIDEO_ENABLED = KeyJoiner.join("", "");
        EXTRA_SOURCE = KeyJoiner.join("", "");
        EXTRA_SOURCE_DETAIL = KeyJoiner.join("", "");
        EXTRA_GROUP_ID = KeyJoiner.join("", "");
        EXTRA_NAME = KeyJoiner.join("", "");
        EXTRA_TEXT = KeyJoiner.join("", "");
        EXTRA_CHANGED_FLAG = KeyJoiner.join("", "");
        EXTRA_SELECTED_ONLY = KeyJoiner.join("", "");
        EXTRA_SELECTED_LIMIT = KeyJoiner.join("", "");
        KEY_SAVED_INDEX = KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        MODE_PRIVATE_CHAT = 1;
        MODE_GROUP_CHAT = 2;
    }

    // This part of the class ChatActivity holds its fields and its constructor, which
    // builds the message handler and the listeners. Members the rest of the class declares and
    // this part calls:
    //   public static void setCountdownState(ChatActivity cm, boolean finished, long seconds)
    //   public void releaseCallView()
    //   public final void hideHintText()
    //   public final void setVideoMuted(boolean muted)
    //   public final void clearCountdownState()
    //   public final int getRoomType()
    //   public final void applyGroupDetail(GroupDetailBo bo)
    //   public final boolean isLegionGroup()
    //   public void setMuted(boolean muted)
    //   public final void scheduleMemberRefresh()
    //   public final void scheduleGroupRefresh(boolean expanded)
    //   public final void updateFollowButton()
    //   public final void bindUserInfo()
    //   public final void reportChatEvent(int code)
    //   public final void adjustPanelHeight(boolean visible)
    //   public final void sendGroupText(String text)
    //   public final void sendMessage(Object payload, int flags)
    //   public final void showNoticeDialog(String text, boolean flag)

    //字符串键: the class's first key, TAG, as the pieces name it (the launchers put the chat's user under TAG, onCreate reads it under TAG3)
    public static final String TAG3 = TAG;
    public PickerCallback pickerCallback;
    public LabelImageView actionButton;
    /**
     * onCreate gives it a reverse LinearLayoutManager, so adapter index 0 is drawn at the bottom
     * edge of the list.
     */
    public TouchRecyclerView2 messageList;
    /**
     * The input bar. It also receives uiHandler, so its recent-image loader and gallery observer
     * report back as handler messages 102 and 104.
     */
    public LetterChatView bottomMenu;
    public SoundVisualizerView audioRecordView;
    /**
     * ListState from handler message 106. In kinds 1 and 2, sendInvite returns early until it
     * exists, and bindUserInfo shows the empty-state text while it is null.
     */
    public ListState callSession;
    public String groupName;
    public LabelImageView avatarImage;
    public LabelImageView backButton2;
    public LabelImageView menuButton;
    /**
     * Set by applyGroupDetail when the group reports status one. After that, later
     * applyGroupDetail calls keep the joined layout and skip the header restyling. It also chooses
     * the path scheduleGroupRefresh requests by.
     */
    public boolean hasPendingJoin;
    /**
     * True when the group detail's status is 1. While it is true, every onResume queries the
     * status badge again.
     */
    public boolean hasAutoPlay;
    /**
     * Entry mode from the intent, kept across recreation through the saved bundle. 6 opens the
     * fragment panel, 12 enables the first-message report in sendMessage, and 205 may post a
     * delayed task in onCreate.
     */
    public int chatMode;
    /**
     * Taken from ListState.loaded in message 106. It is pushed to the input bar and stamped on
     * gift messages as flagA.
     */
    public int followStatus = 0;
    /**
     * Text from the launch intent. It is sent as a group text only after group detail arrives in
     * message 103, and then cleared so it goes out once.
     */
    public String pendingAtText = "";
    /**
     * Makes the chatMode-12 first-message report fire at most once per activity instance.
     */
    public boolean hasReported;
    public Runnable groupRefreshTask;
    public ChatActivityHolder emptyCallback;
    public LetterChatView.ChatKeyboardCallback keyboardCallback;
    public Callback pageListener;
    public Callback eventListener;

    /**
     * Builds the handler and every listener before onCreate runs, so onCreate can pass them to
     * views and requests.
     */
    public ChatActivity() {
        KeyJoiner.join("", "");
        hasReported = false;
        // Bound to the main looper, so callbacks arriving on any thread can reach the views by
        // posting here.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Delayed ticks and late network results can still arrive after the activity is
                // destroyed. This check keeps them away from released views.
                if (isDestroyed()) return;
                switch (msg.what) {
                    // A page from chatDataListener. Each message is converted and filtered,
                    // messages not already shown are inserted into items, and the list then either
                    // scrolls to the newest item (first load) or jumps by the unread offset.
                    case 101:
                        int chatType = userInfo.followCount;
                        boolean isFirstLoad = firstLoad;
                        if (msg.obj != null) {
                            List<BaseMessage> messages = (List<BaseMessage>) msg.obj;
                            // Counts every delivered message, including ones dropped below, so the
                            // next page's offset moves past all of them.
                            messageCount += messages.size();
                            MessageAdapter chatAdapter = messageAdapter;
                            boolean paginationEnabled = hasMore;
                            Objects.requireNonNull(chatAdapter);
                            ArrayList<ChatMessage> newData = new ArrayList<>();
                            int size = messages.size();
                            for (int j = 0; j < size; j++) {
                                BaseMessage baseMessage = messages.get(j);
                                if (baseMessage != null) {
                                    ChatMessage chatMessage = MessageUtils.toBjcMessage(baseMessage, chatAdapter.userInfo, chatAdapter.userInfoMap, chatAdapter.account);
                                    // Only one type-1048634 message is kept. The first becomes the
                                    // adapter's linkItem, and any later one, in this page or a
                                    // later page, is skipped.
                                    if (chatMessage != null && chatMessage.type == 1048634) {
                                        if (chatAdapter.linkItem != null) {
                                            continue;
                                        } else {
                                            chatAdapter.linkItem = chatMessage;
                                        }
                                    }
                                    // On the first load, a message equal to one already displayed
                                    // takes over that item's state, so re-delivered entries keep
                                    // their local state.
                                    if (isFirstLoad && chatAdapter.displayItems != null && chatAdapter.displayItems.size() != 0) {
                                        int indexOf = chatAdapter.displayItems.indexOf(chatMessage);
                                        if (indexOf != -1) {
                                            chatMessage.state = chatAdapter.displayItems.get(indexOf).state;
                                        }
                                    }
                                    // Type-42 messages are kept only when the remote setting is
                                    // not 0 (its default is 1) and their state is not 2. Messages
                                    // of every other type pass unchanged.
                                    if (chatMessage.type != 42
                                            || RemoteConfig.getInt(KeyJoiner.join("", ""), KeyJoiner.join("", ""), 1) != 0
                                            && chatMessage.state != 2) {
                                        newData.add(chatMessage);
                                    }
                                }
                            }

                            // displayItems only served the state lookup above, so it is emptied
                            // before the merge.
                            chatAdapter.displayItems.clear();
                            if (newData.size() > 0) {
                                int addCount = 0;
                                for (ChatMessage chatMessage : newData) {
                                    int i = chatMessage.type;
                                    // Media messages in state 263 become 261 unless
                                    // ChatMessageSender still tracks them as pending under the key
                                    // timestamp + content. A send it no longer tracks is therefore
                                    // not shown as still in progress.
                                    if ((i == 14 || i == 1048590 || i == 20 || i == 1048590) && chatMessage.state == 263) {
                                        ChatMessageSender sender = ChatMessageSender.getInstance();
                                        String key = TextHelper.appendLongAndString(new StringBuilder(), chatMessage.timestamp, "");
                                        if (!sender.pendingMessages.containsKey(key + chatMessage.content)) {
                                            chatMessage.state = 261;
                                        }
                                    }
                                    // contains() skips items already in the list. New ones are
                                    // inserted at index 0 one after another, so the last new
                                    // message of the page ends up first. addCount counts only real
                                    // insertions.
                                    if (!chatAdapter.contains(chatMessage)) {
                                        addCount++;
                                        if (chatAdapter.items.size() <= 0) {
                                            chatAdapter.items.add(chatMessage);
                                            continue;
                                        }
                                        ChatMessage oldestItem = chatAdapter.items.get(0);
                                        chatAdapter.items.add(0, chatMessage);
                                    }
                                }

                                chatAdapter.notifyDataSetChanged();
                                if (isFirstLoad) {
                                    chatAdapter.scrollToLatestWhenLaidOut();
                                } else {
                                    chatAdapter.items.size();
                                    // The jump target is the adapter's unreadCount plus the number
                                    // added, minus one. For example, an unreadCount of 3 with 5
                                    // added gives position 7. A result of 1 or less leaves the
                                    // position unchanged.
                                    int unreadCount = chatAdapter.unreadCount + addCount - 1;
                                    KeyJoiner.join("", "");
                                    KeyJoiner.join("", "");
                                    KeyJoiner.join("", "");
                                    newData.size();
                                    if (unreadCount > 1) {
                                        chatAdapter.recyclerView.scrollToPosition(unreadCount);
                                    }
                                }

                                // Lets the adapter move to a pending @-mention once the merged
                                // list is in place.
                                chatAdapter.tryScrollToAt(isFirstLoad, paginationEnabled, false);
                            } else if (((ChatActivity) chatAdapter.context).actionLayout.getVisibility() == View.VISIBLE) {
                                ((ChatActivity) chatAdapter.context).actionLayout.setVisibility(View.GONE);
                            }

                            // The swipe spinner stops whether or not anything was added. When
                            // nothing was added, the action layout has already been hidden above.
                            refreshLayout.setRefreshing(false);
                            // An empty page turns autoRefresh off. A message with no list at all
                            // does the same in the else branch.
                            if (messages.size() == 0) {
                                autoRefresh = false;
                            }
                        } else {
                            autoRefresh = false;
                        }
                        break;
                    case 102:
                        // Full folder list from the recent-images loader started in onCreate. The
                        // shared store is replaced, so a null list leaves it empty, and the input
                        // bar's image grid is redrawn if it has an adapter.
                        ImageFolderStore store = ImageFolderStore.getInstance();
                        Collection<ImageFolderBean> folders = (Collection<ImageFolderBean>) msg.obj;
                        store.folders.clear();
                        if (folders != null) {
                            store.folders.addAll(folders);
                        }

                        RecyclerView.Adapter folderAdapter = bottomMenu.imageRecycleAdapter;
                        if (folderAdapter != null) {
                            folderAdapter.notifyDataSetChanged();
                        }
                        break;
                    // arg1 1 means success and is handled by kind: 1 rebuilds the profile from
                    // RoomInfo, 4 copies fields from GroupDetailBo. arg1 4 opens a finish dialog.
                    // Any other code changes nothing.
                    case 103:
                        int responseCode = msg.arg1;
                        if (responseCode == 1) {
                            int ownerType = userInfo.followCount;
                            if (ownerType == 1) {
                                // fromRemote replaces userInfo completely. msgType, mood and
                                // flagBits are read out first and written back, and the kind is
                                // forced back to 1.
                                int msgType = userInfo.msgType;
                                RoomInfo roomInfo = (RoomInfo) msg.obj;
                                String mood = userInfo.mood;
                                int badge = userInfo.flagBits;
                                userInfo = UserInfo.fromRemote(roomInfo);
                                userInfo.sendStatus = roomInfo.starLevel;
                                userInfo.mood = mood;
                                userInfo.flagBits = badge;
                                userInfo.msgType = msgType;
                                userInfo.followCount = 1;
                                // The peer's unread count is taken from RoomInfo.shopName parsed
                                // as an int.
                                userInfo.unreadCount = Integer.parseInt(roomInfo.shopName);
                                int sendStatus = userInfo.sendStatus;
                                // The action button shows only for sendStatus 0 or 1.
                                boolean flag = sendStatus == 1 || sendStatus == 0;
                                actionButton.setVisibility(flag ? View.VISIBLE : View.GONE);
                                // The status line shows when luckyLevel or sceneType is 1, or when
                                // ownerType is 2. The lucky check also chooses which of the two
                                // strings it shows.
                                boolean lucky = roomInfo.luckyLevel == 1 || roomInfo.sceneType == 1;
                                statusText.setVisibility((lucky || userInfo.ownerType == 2) ? View.VISIBLE : View.GONE);
                                String content2 = ResourceHelper.getInstance().getString(lucky ? R.string.eeffhh : R.string.ddllzz);
                                statusText.setText(content2);
                                UserSettingsRequest request = new UserSettingsRequest(userInfo.userId, new MessageSender2(ChatActivity.this));
                                HttpManager.b().c(request);

                                MessageAdapter adapter = messageAdapter;
                                Objects.requireNonNull(adapter);
                                // Users who are not high level get a type-554 notice for this peer
                                // at the top of the list. ChatMessage equality decides whether it
                                // is already there, and the analytics event 15206 fires only when
                                // the notice is actually added.
                                boolean hl = UserManager.instance.getUser().isHighLevel();
                                if (!hl && adapter.userInfo != null && adapter.userInfo.followCount == 1 && roomInfo.getUid().equals(adapter.userInfo.userId) && adapter.items != null) {
                                    ChatMessage notice = new ChatMessage();
                                    notice.type = 554;
                                    UserInfo userInfo2 = adapter.userInfo;
                                    notice.senderId = userInfo2.userId;
                                    notice.nickname = userInfo2.account;
                                    notice.avatarUrl = userInfo2.avatarUrl;
                                    notice.statusCode = userInfo2.status;
                                    notice.userLevel = userInfo2.level;
                                    notice.userFlag = userInfo2.statusCode;
                                    notice.targetId = roomInfo.getUid();
                                    if (!adapter.items.contains(notice)) {
                                        adapter.items.add(0, notice);
                                        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                                        Analytics.reportEvent(15206);
                                    }
                                }
                                // For the matching peer, a type-555 card is prepended. Its extra
                                // holds the peer's attack and win counts, medal, online count and
                                // banner list as JSON, and its avatar URL is RoomInfo.note.
                                MessageAdapter adapter2 = messageAdapter;
                                if (adapter2.userInfo != null && adapter2.userInfo.followCount == 1 && roomInfo.getUid().equals(adapter2.userInfo.userId) && adapter2.items != null) {
                                    ChatMessage fromUserInfo = MessageAdapter.fromUserInfo(adapter2.userInfo);
                                    fromUserInfo.type = 555;
                                    fromUserInfo.targetId = roomInfo.getUid();
                                    JSONObject jSONObject = new JSONObject();
                                    // If a put throws, the keys after it are left out, but the
                                    // partly filled object is still stored as the card's extra.
                                    try {
                                        jSONObject.put(KeyJoiner.join("", ""), roomInfo.attackCount);
                                        jSONObject.put(KeyJoiner.join("", ""), roomInfo.winCount);
                                        jSONObject.put(KeyJoiner.join("", ""), roomInfo.medalIcon);
                                        jSONObject.put(KeyJoiner.join("", ""), roomInfo.medalName);
                                        jSONObject.put(KeyJoiner.join("", ""), roomInfo.onlineCount);
                                        jSONObject.put(KeyJoiner.join("", ""), TagItem.toJsonString(roomInfo.bannerList));
                                    } catch (JSONException e2) {
                                        e2.printStackTrace();
                                    }
                                    fromUserInfo.extra = jSONObject.toString();
                                    fromUserInfo.avatarUrl = roomInfo.note;
                                    adapter2.items.add(0, fromUserInfo);
                                    adapter2.notifyDataSetChanged();
                                }

                                // The adapter keeps this RoomInfo as its account. Message 101
                                // passes that account to toBjcMessage for every converted message.
                                messageAdapter.account = roomInfo;
                                boolean followed = roomInfo.isFollowedUser();
                                // A followed peer hides the button wired to sendInvite. An
                                // unfollowed peer leaves the button's current visibility as it is.
                                if (backButton2 != null && followed) {
                                    backButton2.setVisibility(View.INVISIBLE);
                                }

                                updateFollowButton();
                                String logTag = MsgLogUtil.TAG;
                                LogHolder.logMessage(logTag, KeyJoiner.join("", "") + roomInfo.toJsonString());
                            } else if (ownerType == 4) {
                                GroupDetailBo detailBo = (GroupDetailBo) msg.obj;
                                if (detailBo != null && detailBo.getUserInfo() != null) {
                                    userInfo.account = detailBo.getUserInfo().account;
                                    userInfo.avatarUrl = detailBo.getUserInfo().avatarUrl;
                                    userInfo.credit = detailBo.rank;
                                    userInfo.fansCount = detailBo.groupLevel;
                                    userInfo.groupName = detailBo.groupNotice;
                                    userInfo.expireTime = detailBo.totalCount;
                                    userInfo.sourceType = detailBo.flag;
                                    userInfo.rank = detailBo.getStatus();
                                    if (isLegionGroup()) {
                                        userInfo.badge = detailBo.getUserInfo().badge;
                                    }

                                    groupName = detailBo.groupName;
                                    // category 1 opens a finish dialog whose text depends on
                                    // whether the group is a legion. Otherwise a credit of -1
                                    // opens a third text. Processing continues after either
                                    // dialog.
                                    if (detailBo.category == 1) {
                                        if (isLegionGroup()) {
                                            AppRuntime.Tracker tracker = AppRuntime.tracker;
                                            String content3 = ResourceHelper.getInstance().getString(R.string.ddeeff);
                                            Objects.requireNonNull((NotifyBridge) tracker);
                                            DialogFactory.showFinishDialog(ChatActivity.this, content3).show();
                                        } else {
                                            AppRuntime.Tracker tracker = AppRuntime.tracker;
                                            String content3 = ResourceHelper.getInstance().getString(R.string.cckkuu);
                                            Objects.requireNonNull((NotifyBridge) tracker);
                                            DialogFactory.showFinishDialog(ChatActivity.this, content3).show();
                                        }
                                    } else if (userInfo.credit == -1) {
                                        AppRuntime.Tracker tracker = AppRuntime.tracker;
                                        String content = ResourceHelper.getInstance().getString(R.string.ccllcc);
                                        Objects.requireNonNull((NotifyBridge) tracker);
                                        DialogFactory.showFinishDialog(ChatActivity.this, content).show();
                                    }

                                    // Launch text waits until here because sendGroupText builds
                                    // its message from the group's userInfo.
                                    if (!TextUtils.isEmpty(pendingAtText)) {
                                        sendGroupText(pendingAtText);
                                        pendingAtText = "";
                                    }

                                    applyGroupDetail(detailBo);
                                    // rank 0 shows or hides the countdown panel depending on
                                    // detailBo.flag, with totalCount as the seconds left. Any
                                    // other rank puts the bottom menu back.
                                    if (userInfo.rank == 0) {
                                        setCountdownState(ChatActivity.this, detailBo.flag == 1, detailBo.totalCount);
                                    } else {
                                        bottomMenu.setVisibility(View.VISIBLE);
                                        countdownPanel.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // Runs on every success, also for kinds with no branch above, so the
                            // header and adapter are rebound with the current userInfo.
                            bindUserInfo();
                            break;
                        }
                        if (responseCode == 4) {
                            AppRuntime.Tracker tracker = AppRuntime.tracker;
                            String content4 = ResourceHelper.getInstance().getString(R.string.cckkqq);
                            Objects.requireNonNull((NotifyBridge) tracker);
                            DialogFactory.showFinishDialog(ChatActivity.this, content4).show();
                        }
                        break;
                    // One new image folder from the gallery observer. It goes to the front of the
                    // shared store unless an equal folder is already stored, and the grid is
                    // redrawn either way.
                    case 104:
                        ImageFolderBean folder = (ImageFolderBean) msg.obj;
                        KeyJoiner.join("", "");
                        String folderId = folder.folderId;
                        if (!ImageFolderStore.getInstance().folders.contains(folder)) {
                            ImageFolderStore.getInstance().folders.add(0, folder);
                        }

                        RecyclerView.Adapter folderAdapter2 = bottomMenu.imageRecycleAdapter;
                        if (folderAdapter2 != null) {
                            folderAdapter2.notifyDataSetChanged();
                        }
                        break;
                    // On success, roomInfo.nickname is stored in userInfo.city and loaded into
                    // avatarImage with a placeholder drawable.
                    case 105:
                        if (msg.arg1 == 1) {
                            RoomInfo roomInfo2 = (RoomInfo) msg.obj;
                            String city = userInfo.city = roomInfo2.nickname;
                            avatarImage.loadImage(city, R.drawable.aawwnn, null);
                        }
                        break;
                    // Call state for this chat. enabled and start are copied, the conversation
                    // list's call count is synced, follow and block flags go to the input bar, and
                    // the header is rebound.
                    case 106:
                        if (msg.arg1 == 1) {
                            callSession = (ListState) msg.obj;
                            isFollowing = callSession.enabled;
                            friendCount = callSession.start;
                            String tag = ConversationManager.TAG;
                            ConversationManager instance = ConversationManager.InstanceHolder.instance;
                            UserList list = instance.mainList;
                            UserInfo userInfo3 = userInfo;
                            ChatItem find = list.find(userInfo3.followCount, userInfo3.userId);
                            if (find != null) {
                                int count = friendCount;
                                UserInfo userInfo4 = find.user;
                                // The conversation entry, the sender's group state and the list
                                // row are updated only when the count changed, so repeated
                                // deliveries cause no row refresh.
                                if (count != userInfo4.callCount) {
                                    userInfo4.callCount = count;
                                    instance.selectConversation(userInfo.userId);
                                    ChatMessageSender.getInstance().setGroupState(userInfo.userId, friendCount);
                                    instance.refreshItem(find);
                                }
                            }

                            // In a private chat, a state that is not dirty posts notice 54 through
                            // the presenter.
                            if (!callSession.dirty && userInfo.followCount == 1) {
                                chatSession.notifyError(54, ResourceHelper.getInstance().getString(R.string.ddkknn));
                            }

                            followStatus = callSession.loaded;
                            bottomMenu.setFollowoff(followStatus);
                            bottomMenu.setIsBlack(callSession.width);
                            // A pinned product marks the adapter as already messaged. canStartCall
                            // then skips its PathRequest, and the product becomes the adapter's
                            // draft message.
                            if (messageAdapter != null && callSession.pinnedProduct != null) {
                                messageAdapter.hasSentMessage = true;
                                messageAdapter.draftMessage = callSession.pinnedProduct;
                            }

                            MessageUtils.applyUserInfo(userInfo, callSession);
                            MessageUtils.updateSelfInfo(userCache, userInfo);
                            if (messageAdapter != null && messageList != null) {
                                messageAdapter.notifyDataSetChanged();
                            }

                            bottomMenu.setUserInfo(userInfo);
                            bindUserInfo();
                        }
                        break;
                    // arg1 1 builds a profile dialog from the current avatar, the user id and
                    // arg2, and shows it unless it is already showing.
                    case 107:
                        if (msg.arg1 == 1) {
                            firstDialogHolder = new UserInfoDialogHolder(
                                    ChatActivity.this,
                                    userInfo.avatarUrl,
                                    userInfo.userId,
                                    msg.arg2,
                                    new ViewerCallback(ChatActivity.this)
                            );
                            if (firstDialogHolder.dialog != null && !firstDialogHolder.dialog.isShowing()) {
                                firstDialogHolder.dialog.show();
                            }
                        }
                        break;
                    // Legion countdown tick. lastTimestamp counts seconds down; below 0 the hint
                    // hides and the loop ends, otherwise the text is rebuilt as day, hour, minute
                    // and second fields.
                    case 108:
                        lastTimestamp--;
                        if (lastTimestamp < 0) {
                            hideHintText();
                            return;
                        }

                        hintText.setVisibility(View.VISIBLE);
                        ResourceHelper instance3 = ResourceHelper.getInstance();
                        Object[] args = new Object[2];
                        long cs = lastTimestamp;
                        StringBuilder string2 = new StringBuilder();
                        // For example, 90061 s gives 1 day, then (90061 % 86400) / 3600 = 1 hour,
                        // 61 / 60 = 1 minute and 1 second. Each value under 10 gets the leading
                        // piece first.
                        long day = cs / 86400L;
                        // The return above guarantees cs is at least 0 here, so each of these
                        // checks holds and all four fields are appended.
                        if (day >= 0) {
                            StringBuilder one = day < 10 ? new StringBuilder().append(KeyJoiner.join("", "")) : TextHelper.newBuilder("");
                            string2.append(one.append(day).append(KeyJoiner.join("", "")).toString());
                        }

                        long hour = (cs % 86400L) / 3600L;
                        if (hour >= 0) {
                            StringBuilder one2 = hour < 10 ? new StringBuilder().append(KeyJoiner.join("", "")) : TextHelper.newBuilder("");
                            string2.append(one2.append(hour).append(KeyJoiner.join("", "")).toString());
                        }

                        long minute = ((cs % 86400L) % 3600L) / 60L;
                        if (minute >= 0) {
                            StringBuilder one3 = new StringBuilder();
                            if (minute < 10) {
                                one3.append(KeyJoiner.join("", ""));
                            } else {
                                one3.append("");
                            }

                            string2.append(one3.append(minute).append(KeyJoiner.join("", "")).toString());
                        }

                        long sec = (((cs % 86400L) % 3600L) % 60L);
                        if (sec >= 0) {
                            string2.append(new StringBuilder().append(sec < 10 ? KeyJoiner.join("", "") : "").append(sec).toString());
                        }

                        args[0] = string2.toString();
                        // The second format argument shows progress: currentIndex, a separator,
                        // then memberLimit.
                        args[1] = currentIndex + KeyJoiner.join("", "") + memberLimit;
                        String text = instance3.getFormattedString(R.string.ddiiww, args);
                        hintText.setText(text);
                        // The loop reschedules only while isTimerRunning is set. hideHintText
                        // clears the flag and removes queued ticks, which stops it.
                        if (isTimerRunning) {
                            ChatActivity.this.uiHandler.sendEmptyMessageDelayed(108, 1000L);
                        }
                        break;
                    // Banner countdown tick. It runs once a second until countdownSeconds goes
                    // below 0; then queued ticks are removed, the banner hides, the countdown
                    // state is cleared and the list redrawn.
                    case 112:
                        --countdownSeconds;
                        if (countdownSeconds < 0) {
                            ChatActivity.this.uiHandler.removeMessages(112);
                            if (bannerLayout != null) {
                                bannerLayout.setVisibility(View.GONE);
                                countText.setText("");
                                clearCountdownState();
                                if (messageAdapter != null) {
                                    messageAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // formatHms renders the seconds that remain, and the next tick is
                            // queued 1 s later.
                            countText.setText(CountdownTimer.formatHms(countdownSeconds));
                            ChatActivity.this.uiHandler.sendEmptyMessageDelayed(112, 1000L);
                        }
                        break;
                    // Voice-recording clock. For example, when a tick brings elapsedMillis to
                    // 51000, the tip shows (60000 - 51000) / 1000 = 9. At 60000,
                    // RecordController.stop ends the recording and no further tick is queued.
                    case 201:
                        elapsedMillis += 1000;
                        if (elapsedMillis >= 60000) {
                            contentLayoutA.setVisibility(View.GONE);
                            contentLayoutB.setVisibility(View.GONE);
                            countdownTip.setVisibility(View.GONE);
                            ((RecordController) audioMoveListener).stop();
                        } else if (elapsedMillis > 50000) {
                            contentLayoutA.setVisibility(View.GONE);
                            contentLayoutB.setVisibility(View.GONE);
                            countdownTip.setVisibility(View.VISIBLE);
                            countdownText.setAppText(TextHelper.newBuilder("").append((60000 - elapsedMillis) / 1000).toString());
                            ChatActivity.this.uiHandler.sendEmptyMessageDelayed(201, 1000L);
                        } else {
                            ChatActivity.this.uiHandler.sendEmptyMessageDelayed(201, 1000L);
                        }
                        break;
                    // Result-code toasts: 1 and 11332 show two different toasts, 11331 shows
                    // nothing, and other codes are ignored.
                    case 301:
                        int code = msg.arg1;
                        if (code == 1) {
                            KeyJoiner.join("", "");
                            KeyJoiner.join("", "");
                            ToastCompat.showResToast(ChatActivity.this, R.string.ddlltt, 0);
                        } else if (code == 11331) {
                            KeyJoiner.join("", "");
                            KeyJoiner.join("", "");
                        } else if (code == 11332) {
                            ToastCompat.showResToast(ChatActivity.this, R.string.ddlluu, 0);
                            KeyJoiner.join("", "");
                            KeyJoiner.join("", "");
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // scheduleGroupRefresh returns at once for legion groups, so this task only does work for
        // other groups.
        memberRefreshTask = new Runnable() {
            @Override
            public void run() {
                scheduleGroupRefresh(hasPendingJoin);
            }
        };

        // Runs scheduleMemberRefresh. scheduleGroupRefresh queues it 60 s ahead, and
        // scheduleMemberRefresh itself returns at once unless the group is a legion.
        groupRefreshTask = new Runnable() {
            @Override
            public void run() {
                scheduleMemberRefresh();
            }
        };

        // Group-info callback. It parses the @-me list from the user's extra info, shares it with
        // the adapter, then nulls the list on the parsed copy before the ControllerView displays
        // the rest.
        dataListener = new DataObserver() {
            @Override
            public void onUserInfoChanged(int i, UserInfo userInfo, String str) {
                if (isDestroyed()) {
                    return;
                }

                if (userInfo != null) {
                    GroupDetailBo groupDetailBo = new GroupDetailBo();
                    groupDetailBo.userInfo = userInfo;
                    groupDetailBo.parseExtraInfo();
                    List<GroupDetailBo.AtMeInfo> atList = groupDetailBo.atMeList;
                    atMeList = atList;
                    if (messageAdapter != null) {
                        messageAdapter.atMeInfos = atList;
                    }

                    groupDetailBo.atMeList = null;
                    ((ControllerView) StateHolder.getInstance().value).showGroupInfo(groupDetailBo);
                }
            }
        };

        emptyCallback = new ChatActivityHolder(this) {
        };

        isAtBottom = false;
        // Created here as a RecordController. The 201 handler casts the field back to call stop
        // when the 60 s limit is reached.
        audioMoveListener = new RecordController();

        hasUnread = false;
        needsUserRefresh = true;
        chatDataListener = new DataObserver() {
            @Override
            public void onMessageReceived(int role, String icon, int vipFlag, int idleMinutes, MessageRecord data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // Cleared before posting, so another page request can start even when this page
                // turns out to be empty.
                isLoading = false;

                // A null record still sends message 101, with obj left null, which turns
                // autoRefresh off.
                Message msg = uiHandler.obtainMessage(101);

                if (data != null) {
                    msg.obj = data.messages;
                    if (userCache == null) {
                        userCache = new HashMap<>();
                    }
                    HashMap<String, UserInfo> map = data.usersById;
                    if (map != null && map.size() > 0) {
                        for (Map.Entry<String, UserInfo> entry : data.usersById.entrySet()) {
                            String key = entry.getKey();
                            UserInfo info = entry.getValue();
                            // Entries with an empty id or a null user are skipped, so this loop
                            // never puts such keys into userCache.
                            if (TextUtils.isEmpty(key) || info == null) {
                                continue;
                            }
                            userCache.put(key, info);
                        }
                    }
                    UserInfo self = userInfo;
                    // In a private chat, the first page copies flagBits and mood from the cached
                    // copy of this peer. needsUserRefresh is cleared right after, whatever the
                    // kind.
                    if (self.followCount == 1 && needsUserRefresh) {
                        UserInfo updated = userCache.get(self.userId);
                        if (updated != null) {
                            userInfo.flagBits = updated.flagBits;
                            userInfo.mood = updated.mood;
                            KeyJoiner.join("", "");
                            KeyJoiner.join("", "");
                        }
                    }

                    needsUserRefresh = false;
                    MessageUtils.updateSelfInfo(userCache, userInfo);
                    messageAdapter.userInfoMap = userCache;
                }

                uiHandler.sendMessage(msg);
            }
        };

        keyboardCallback = new LetterChatView.ChatKeyboardCallback() {
            @Override
            public void onClearRequested() {
                // The clear request toggles the seat layout.
                setVideoMuted(!isExpanded);
            }

            @Override
            public void onKeyboardShown() {
                UserInfo user = userInfo;
                // Only in group chats: opens the member picker for request 204, whose result
                // inserts an @-mention into the input.
                if (user.followCount == 4) {
                    AppRuntime.Tracker tracker = AppRuntime.tracker;
                    String groupId = user.userId;
                    int legion = isLegionGroup() ? 1 : 0;
                    Objects.requireNonNull((NotifyBridge) tracker);
                    int entryType = GroupMembersActivity.entryType;
                    Intent intent = new Intent();
                    intent.setClass(ChatActivity.this, GroupMembersActivity.class);
                    intent.putExtra(KeyJoiner.join("", ""), groupId);
                    intent.putExtra(KeyJoiner.join("", ""), legion);
                    ChatActivity.this.startActivityForResult(intent, 204);
                }
            }

            @Override
            public void onSendImage(Uri uri) {
                // Sending is handed to an ImageUploadTask posted through
                // ThreadHandlers.postPrimary, not run in this callback.
                ThreadHandlers.postPrimary(new ImageUploadTask(ChatActivity.this, uri));
            }

            @Override
            public void onTextSent(Object obj) {
                if (obj == null) {
                    return;
                }
                // Type code 1 for a private chat and 1048577 otherwise. getRoomType returns -1 for
                // a chat that is not allowed, and that also maps to 1048577.
                boolean isRoom = getRoomType() == 1;
                sendMessage(obj, isRoom ? 1 : 1048577);
                String str = obj.toString();
                // Text found in AppHelper's configured list posts notice 53 with the formatted
                // warning, in private chats only. The text itself is still sent above.
                if (AppHelper.isContainedInConfig(str)) {
                    if (userInfo.followCount != 1) {
                        return;
                    }

                    String content = ResourceHelper.getInstance().getFormattedString(R.string.ddkkqq, ResourceHelper.getInstance().getString(R.string.nnaa));
                    chatSession.notifyError(53, content);
                }
            }

            @Override
            public void onGameSelected(GameBean game) {
                // A game that is already selected only shows a toast, and nothing is sent.
                if (messageAdapter.selectedIds.contains(game.gameId)) {
                    ToastCompat.showToast(ChatActivity.this, KeyJoiner.join("", ""), 1000);
                    return;
                }

                ChatMessageSender.getInstance().tryRecordSend();
                LetterMsg msg = MessageUtils.buildLetterMessage(27, userInfo);
                msg.displayText = KeyJoiner.join("", "") +
                        ResourceHelper.getInstance().getString(R.string.cczzkk) + KeyJoiner.join("", "");

                String displayText = msg.timestamp;
                long createTime = msg.createTime;
                // The offer lasts 60000 ms from the message's creation time; for example,
                // createTime 1000 gives an end time of 61000.
                long endTime = createTime + 60000;
                String avatarUrl = game.gameId;
                String tagText = game.tag;
                String pictureUrl = game.picture;
                String jumpUrl = game.jumpUrl;
                String extraMsg = "";
                // The JSON holds a fixed 1, the end time, the message timestamp and the game's
                // jump URL, picture, id and tag. It is stored in localPath.
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(StringLookup.lookup("", ""), (int) 1);
                    jSONObject.put(StringLookup.lookup("", ""), endTime);
                    jSONObject.put(StringLookup.lookup("", ""), displayText);
                    jSONObject.put(StringLookup.lookup("", ""), jumpUrl);
                    jSONObject.put(StringLookup.lookup("", ""), pictureUrl);
                    jSONObject.put(StringLookup.lookup("", ""), avatarUrl);
                    jSONObject.put(StringLookup.lookup("", ""), tagText);
                    extraMsg = jSONObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msg.localPath = extraMsg;
                ChatPresenter chatSender = chatSession;
                String gameId = game.gameId;
                Objects.requireNonNull(chatSender);
                // The message gets the sender's listeners and this user. It is sent through a
                // StatusCheckRequest whose MsgSendResultCallback reports to the shared sender, and
                // the presenter's chat target shows it at once.
                ChatMessageSender instance = ChatMessageSender.getInstance();
                UserInfo user = chatSender.currentUser;
                msg.sendListeners = instance.messageListeners;
                msg.onUserUpdated(user, false);

                StatusCheckRequest request = new StatusCheckRequest(false, msg.timestamp, gameId, msg.title, new MsgSendResultCallback(instance, msg));
                HttpManager.b().c(request);
                ChatPresenter.ChatTarget chatTarget = chatSender.chatTarget;
                if (chatTarget != null) {
                    String displayText2 = msg.displayText;
                    String localPath = msg.localPath;
                    int messageCode = msg.messageCode;
                    long createTime2 = msg.createTime;
                    ((MessageAdapter) chatTarget).sendMessage(displayText2, localPath, messageCode, createTime2);
                }
            }

            @Override
            public void onGalleryOpened() {
                AppRuntime.Tracker tracker = AppRuntime.tracker;
                int chatMode = ChatActivity.this.chatMode;
                Objects.requireNonNull((NotifyBridge) tracker);
                LegionWarehouseActivity.start(ChatActivity.this, chatMode);
            }

            @Override
            public void onGiftSend(Product product, ChatPresenter.SendListener listener) {
                // Builds a type-24 letter message whose extraJson is a serialized FeedInfo
                // describing the product.
                ChatMessageSender.getInstance().tryRecordSend();
                RoomInfo user = UserManager.instance.getUser();
                BaseMsg msg = MessageUtils.buildLetterMessage(24, userInfo);
                msg.displayText = KeyJoiner.join("", "") + ResourceHelper.getInstance().getString(R.string.ccggxx) + KeyJoiner.join("", "");
                MessageJsonUtil.FeedInfo feedInfo = new MessageJsonUtil.FeedInfo();
                feedInfo.score = user.rankScore;
                long createTime = msg.createTime;
                // The tag is the creation time plus one day in ms; for example, createTime 1000
                // gives "86401000".
                long endTime = createTime + 86400000L;
                feedInfo.tag = "" + endTime;
                // Limited or hidden products use their formatted price as the title; other
                // products use their rank.
                String str = (product.isLimited() || product.hidden) ? product.getFormattedPrice() : product.getRank();
                feedInfo.title = str;
                MessageJsonUtil.FeedInfo.FeedDetail feedDetail = new MessageJsonUtil.FeedInfo.FeedDetail();
                feedInfo.detail = feedDetail;
                feedDetail.name = product.id;
                feedDetail.description = product.name;
                feedDetail.extra = product.getRank();
                feedInfo.detail.count = product.count;
                feedInfo.detail.color = product.title;
                feedInfo.detail.category = product.category;
                feedInfo.detail.style = product.getVariant();
                feedInfo.detail.type = product.slot;
                msg.extraJson = MessageJsonUtil.serializeExtra(feedInfo, msg);
                String id = product.id;
                int variant = product.getVariant();
                msg.flagA = followStatus;

                ChatPresenter chatSender = ChatActivity.this.chatSession;
                // The presenter gets the send listener and the two entry tokens before
                // dispatchToServer, so the dispatch can report back with them.
                chatSender.sendListener = listener;
                String str2 = entrySource;
                String str3 = entryExtra;
                chatSender.userToken = str2;
                chatSender.deviceToken = str3;

                chatSender.dispatchToServer(msg, false, id, variant);
                EventCounter.getInstance(AppRuntime.getContext()).reportExtendedMilestones();
            }

            @Override
            public void onVoiceToggled(boolean z) {
                // Voice on sets the adapter's autoScroll2 and scrolls to the newest message. In
                // launch mode 1 the blank area is hidden when the flag is true and sized and shown
                // when it is false.
                messageAdapter.autoScroll2 = z;
                if (z && messageAdapter.recyclerView != null) {
                    messageAdapter.scrollToLatest();
                }

                if (launchMode == 1) {
                    adjustPanelHeight(z);
                }
            }

            @Override
            public void onInputCleared() {
                LegionManager legionManager = LegionManager.INSTANCE;
                LegionBasicInfo legionBasicInfo = LegionManager.currentLegion;
                // Shows the current legion's notice without the change check, because
                // isNeedCompare is false. With no current legion nothing happens.
                if (legionBasicInfo != null) {
                    showNoticeDialog(legionBasicInfo.notice, false);
                }
            }

            @Override
            public boolean isBusy() {
                // Mutes the player when no session is active, then returns the session state.
                if (!((NotifyBridge) AppRuntime.tracker).hasActiveSession()) {
                    setMuted(true);
                }

                return ((NotifyBridge) AppRuntime.tracker).hasActiveSession();
            }
        };

        pendingUserIds = new ArrayList<>();
        dataCallback = new DataObserver() {
            @Override
            public void onUnreadLoaded(int i, List<UnReadMsgInfo> list) {
                if (ChatActivity.this.isFinishing() || ChatActivity.this.isDestroyed()) {
                    return;
                }

                if (list != null && list.size() > 0) {
                    // Only the first entry's unreadCount is used. A non-zero count is reported,
                    // and the messages of pendingUserIds are deleted from the conversation store.
                    pendingCount = list.get(0).unreadCount;
                    if (pendingCount != 0) {
                        ChatActivity.this.reportChatEvent(pendingCount);
                        String tag = ConversationManager.TAG;
                        ConversationManager.InstanceHolder.instance.deleteMessages(userInfo.followCount, pendingUserIds);
                        KeyJoiner.join("", "");
                        KeyJoiner.join("", "");
                        pendingUserIds.toString();
                    }
                }
            }
        };

        pageListener = new BagCallback(this);
        eventListener = new Callback() {
            @Override
            public void onResult(int i, Object obj) {
                // Contact-page result. The game entry shows when the page has entries or items,
                // with up to three item icons; a failure or wrong type hides it. All UI work is
                // posted to uiHandler.
                if (i == 1) {
                    if (obj instanceof ContactPageRequest.ContactPage) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ContactPageRequest.ContactPage page = (ContactPageRequest.ContactPage) obj;
                                ArrayList<ContactPageRequest.ContactItem> list = page.entries;
                                ArrayList<GameItem> gameList = page.items;
                                if (list != null && list.size() != 0 || gameList != null && gameList.size() != 0) {
                                    gameEntry.setVisibility(View.VISIBLE);
                                    if (gameList != null && gameList.size() != 0) {
                                        avatarContainer.setVisibility(View.VISIBLE);
                                        // For example, two items fill the first two icons and hide
                                        // the third. Three or more use only the first three items.
                                        if (gameList.size() == 1) {
                                            avatarFirst.loadImage(gameList.get(0).iconUrl, R.drawable.aawwnn, null);
                                            avatarFirst.setVisibility(View.VISIBLE);
                                            avatarSecond.setVisibility(View.GONE);
                                            avatarThird.setVisibility(View.GONE);
                                        } else if (gameList.size() == 2) {
                                            avatarFirst.loadImage(gameList.get(0).iconUrl, R.drawable.aawwnn, null);
                                            avatarFirst.setVisibility(View.VISIBLE);
                                            avatarSecond.loadImage(gameList.get(1).iconUrl, R.drawable.aawwnn, null);
                                            avatarSecond.setVisibility(View.VISIBLE);
                                            avatarThird.setVisibility(View.GONE);
                                        } else {
                                            avatarFirst.loadImage(gameList.get(0).iconUrl, R.drawable.aawwnn, null);
                                            avatarFirst.setVisibility(View.VISIBLE);
                                            avatarSecond.loadImage(gameList.get(1).iconUrl, R.drawable.aawwnn, null);
                                            avatarSecond.setVisibility(View.VISIBLE);
                                            avatarThird.loadImage(gameList.get(2).iconUrl, R.drawable.aawwnn, null);
                                            avatarThird.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        avatarContainer.setVisibility(View.GONE);
                                    }

                                    // The click opens a LetterGroupDialog. On dismiss, a live
                                    // activity refreshes members for a legion or group data
                                    // otherwise, and a confirm releases the call view.
                                    gameEntry.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AppRuntime.Tracker tracker = AppRuntime.tracker;
                                            ChatActivity chatActivity = ChatActivity.this;
                                            UserInfo user = chatActivity.userInfo;
                                            String str = user.userId;
                                            int credit = user.credit;
                                            int rank = user.rank;
                                            DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    if (ChatActivity.this.isFinishing() || ChatActivity.this.isDestroyed()) {
                                                        return;
                                                    }

                                                    if (isLegionGroup()) {
                                                        scheduleMemberRefresh();
                                                    } else {
                                                        scheduleGroupRefresh(hasPendingJoin);
                                                    }
                                                }
                                            };

                                            LetterListener letterListener = new LetterListener() {
                                                @Override
                                                public void onConfirmed() {
                                                    releaseCallView();
                                                }
                                            };

                                            Objects.requireNonNull((NotifyBridge) tracker);
                                            try {
                                                // The dialog is shown only for a live activity with
                                                // a non-empty id. The catch keeps a failure during
                                                // dialog setup from ending the click before the
                                                // event is saved below.
                                                if (!chatActivity.isFinishing() && !chatActivity.isDestroyed() && !TextUtils.isEmpty(str)) {
                                                    AdminManageHandler handler = AdminManageHandler.InstanceHolder.INSTANCE;
                                                    LetterGroupDialog dialog = new LetterGroupDialog(chatActivity, rank, letterListener);
                                                    dialog.setCanceledOnTouchOutside(true);
                                                    dialog.requestWindowFeature(1);
                                                    dialog.show();
                                                    // The handler keeps the dialog so onDestroy can
                                                    // dismiss it and clear the reference.
                                                    handler.roomInfo = dialog;
                                                    dialog.sessionType = credit;
                                                    dialog.chatId = str;
                                                    dialog.setExpanded(true);
                                                    dialog.dismissListener = onDismissListener;
                                                    dialog.show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            UserInfo userInfo2 = ChatActivity.this.userInfo;
                                            int source = userInfo2 != null ? userInfo2.credit : 3;
                                            ChatUtils.saveMessage(userInfo2.userId, UserManager.instance.getUserId(), source, 10, 2, 0, 0);
                                        }
                                    });
                                    return;
                                }
                                gameEntry.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                gameEntry.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            gameEntry.setVisibility(View.GONE);
                        }
                    });
                }
            }
        };
    }

    // Stops voice recording and resets the recording UI, also when the time limit runs out.
    class RecordController implements VoiceRecordView.AudioMoveListener {
        public final ChatActivity owner = ChatActivity.this;

        /**
         * Puts the recording UI back without touching the recorder. It removes the 201 tick, stops
         * the light updates, hides the tips and restores the send button's text.
         */
        public void reset() {
            uiHandler.removeMessages(201);
            audioRecordView.stopLightUpdates();
            contentLayoutA.setVisibility(View.GONE);
            contentLayoutB.setVisibility(View.GONE);
            countdownTip.setVisibility(View.GONE);
            bottomMenu.getLetterChatAudioSendView().setAppText(R.string.ddjjuu);
        }

        /**
         * Unlike reset, stop also ends an active recording through stopRecording(true) and turns
         * off the adapter's autoScroll before the list is redrawn.
         */
        public void stop() {
            uiHandler.removeMessages(201);
            VoiceRecorder recorder = audioController;
            if (recorder != null) {
                recorder.stopRecording(true);
            }

            audioRecordView.stopLightUpdates();
            contentLayoutA.setVisibility(View.GONE);
            contentLayoutB.setVisibility(View.GONE);
            countdownTip.setVisibility(View.GONE);
            bottomMenu.getLetterChatAudioSendView().setAppText(R.string.ddjjuu);
            MessageAdapter adapter = messageAdapter;
            adapter.autoScroll = false;
            adapter.notifyDataSetChanged();
        }
    }
    public static final String EXTRA_SOURCE_TYPE = KEY_SAVED_INDEX;
    public static final String EXTRA_OPTION_FLAG;
    public static final String EXTRA_ENTRY_MODE;
    public static final String EXTRA_FIRST_KEY;
    public static final String EXTRA_SECOND_KEY;
    public static final String EXTRA_PAGE_SOURCE;
    public TextView counterView;

    /**
     * Puts the user, the source type (read back as chatMode) and three string extras into the
     * intent, and starts it through PermissionUtils with permissionPairOne and requestCode. A null
     * activity does nothing.
     */
    public static void startChatDetail(Activity activityContext, int requestCode, UserInfo userInfo,
                                       int intValue, String stringKey1, String stringKey2, String pageSourceKey) {
        if (activityContext != null) {
            Intent chatIntent = new Intent();
            chatIntent.setClass(activityContext, ChatActivity.class);
            chatIntent.putExtra(TAG, userInfo);
            chatIntent.putExtra(EXTRA_SOURCE_TYPE, intValue);
            chatIntent.putExtra(EXTRA_FIRST_KEY, stringKey1);
            chatIntent.putExtra(EXTRA_SECOND_KEY, stringKey2);
            chatIntent.putExtra(EXTRA_PAGE_SOURCE, pageSourceKey);
            PermissionUtils.startForResultWithPermissions(activityContext, chatIntent, app.util2.ActivityUtil.permissionPairOne, null, requestCode);
        }
    }

    /**
     * Opens the bridge's web page for this peer with fixed arguments.
     */
    public final void startCall() {
        ((NotifyBridge) AppRuntime.tracker).openWebPage(this, userInfo.userId, null, 0, true, -1);
    }

    /**
     * In kinds 1 and 2 it waits for callSession from message 106. It then refreshes draft and
     * opens the settings screen for request 11 with the follow state, draft and friendCount.
     */
    public final void sendInvite() {
        if (callSession == null && (userInfo.followCount == 1 || userInfo.followCount == 2)) {
            return;
        }
        buildMessageJson();
        try {
            ChatSettingsActivity.launchForResult(this, 11, userInfo,
                    isFollowing, draft, "", "", friendCount, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the shared seat control and clears both its view and the manager's reference, so
     * nothing holds the seat view after the chat leaves the call.
     */
    public void releaseCallView() {
        VCallManager manager = VCallManager.Holder.INSTANCE;
        VCallSeatControl vCallSeat = manager.seatControl;
        if (vCallSeat != null) {
            vCallSeat.release();
            manager.seatControl.view = null;
            manager.seatControl = null;
        }
    }

    /**
     * The second parameter is used as the request code. A null activity or user starts nothing.
     */
    public static void startChatForResult(Activity activityContext, int screenWidth,
                                          UserInfo userInfo, int appBarLayoutId,
                                          boolean isChatTheme) {
        if (activityContext != null && userInfo != null) {
            Intent chatIntent = new Intent();
            chatIntent.setClass(activityContext, ChatActivity.class);
            chatIntent.putExtra(TAG, userInfo);
            chatIntent.putExtra(EXTRA_SOURCE_TYPE, appBarLayoutId);
            chatIntent.putExtra(EXTRA_OPTION_FLAG, isChatTheme);
            PermissionUtils.startForResultWithPermissions(activityContext, chatIntent, app.util2.ActivityUtil.permissionPairOne, null, screenWidth);
        }
    }

    // Opens the chat with the built-in official account
    public static void startOfficialChat(Activity activityContext, int sourceType) {
        if (activityContext == null) {
            return;
        }
        UserInfo officialInfo = new UserInfo();
        officialInfo.account = ResourceHelper.getInstance().getString(R.string.iiwwii);
        officialInfo.avatarUrl = StoragePaths.getCachePath(KeyJoiner.join("", ""));
        officialInfo.userId = KeyJoiner.join("", "");
        // statusCode 50008 makes canStartCall return true at once for this account.
        officialInfo.statusCode = 50008;
        officialInfo.followCount = 1;
        officialInfo.verified = true;
        startChatForResult(activityContext, 18, officialInfo, sourceType, false);
    }

    /**
     * Same official user as startOfficialChat, plus entryMode. Mode 1 adds an extra boolean set to
     * false. The request code is fixed at 18, and the transition from the caller is animated.
     */
    public static void startOfficialChatAnimated(Activity activityContext, int sourceType, int entryMode) {
        if (activityContext == null) {
            return;
        }
        UserInfo officialInfo = new UserInfo();
        officialInfo.account = ResourceHelper.getInstance().getString(R.string.iiwwii);
        officialInfo.avatarUrl = StoragePaths.getCachePath(KeyJoiner.join("", ""));
        officialInfo.userId = KeyJoiner.join("", "");
        officialInfo.statusCode = 50008;
        officialInfo.followCount = 1;
        officialInfo.verified = true;
        Intent chatIntent = new Intent();
        chatIntent.setClass(activityContext, ChatActivity.class);
        chatIntent.putExtra(TAG, officialInfo);
        chatIntent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        chatIntent.putExtra(EXTRA_OPTION_FLAG, false);
        chatIntent.putExtra(EXTRA_ENTRY_MODE, entryMode);
        if (entryMode == 1) {
            chatIntent.putExtra(KeyJoiner.join("", ""), false);
        }
        PermissionUtils.startForResultWithPermissions(activityContext, chatIntent, app.util2.ActivityUtil.permissionPairOne, null, 18);
        activityContext.overridePendingTransition(R.anim.bbhh, R.anim.bbgg);
    }

    /**
     * Shows the ddllhh toast for 1000 ms. No permission is requested here.
     */
    public void requestMicPermission() {
        ChatHelper.toast(R.string.ddllhh, this, 1000);
    }

    /**
     * Shows a toast for 1000 ms. sendVoiceMessage calls it when sending is rate-limited and the
     * user is not banned.
     */
    public void requestCameraPermission() {
        ChatHelper.toast(R.string.ddlljj, this, 1000);
    }

    /**
     * Sends a RegisterRequest with this chat's user id, the two ids and the effect type.
     * ToastCallback gets the activity and the effect type to handle the reply.
     */
    public static void sendReport(ChatActivity chatActivity, String fromId, String toId, int effectType) {
        RegisterRequest registerRequest = new RegisterRequest(
                chatActivity.userInfo.userId, fromId, toId, effectType, new ToastCallback(chatActivity, effectType));
        HttpManager.getInstance().send(registerRequest);
    }

    /**
     * Forces kind 1 on the object passed in, so the caller's UserInfo changes too. A null user
     * starts nothing.
     */
    public static void startChatAsCaller(Activity activityContext, int screenWidth, UserInfo userInfo, int appBarLayoutId) {
        if (!(userInfo == null)) {
            userInfo.followCount = 1;
            startChatForResult(activityContext, screenWidth, userInfo, appBarLayoutId, false);
        }
    }

    // Maps a source type and an action key to an action code, -1 when none applies
    public static int mapActionCode(int sourceType, String action, int groupId) {
        int actionCode = -1;
        if (sourceType == 1) {
            int index;
            // hashCode selects a case and equals confirms it, as a string switch does. A string
            // with a matching hash but different text gives index -1 and so code -1.
            switch (action.hashCode()) {
                case -1935712692:
                    index = action.equals(KeyJoiner.join("", "")) ? 2 : -1;
                    break;
                case 49:
                    index = action.equals(KeyJoiner.join("", "")) ? 0 : -1;
                    break;
                case 769087583:
                    index = action.equals(KeyJoiner.join("", "")) ? 1 : -1;
                    break;
                case 1226481025:
                    index = action.equals(KeyJoiner.join("", "")) ? 4 : -1;
                    break;
                case 1967741037:
                    index = action.equals(KeyJoiner.join("", "")) ? 3 : -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            switch (index) {
                case 0:
                    actionCode = 1;
                    break;
                case 1:
                    actionCode = 4;
                    break;
                case 2:
                    actionCode = 6;
                    break;
                case 3:
                    actionCode = 5;
                    break;
                case 4:
                    actionCode = 10;
                    break;
                default:
                    break;
            }
        } else if (sourceType == 2) {
            // Kind 2 gives 2 when RoomInfo.isSpecialId50001 accepts groupId and 8 otherwise. Kind
            // 4 always gives 7, and any other kind keeps -1.
            actionCode = RoomInfo.isSpecialId50001(groupId) ? 2 : 8;
        } else if (sourceType == 4) {
            actionCode = 7;
        }
        return actionCode;
    }

    /**
     * Sends a DetailRequest only when a dialog can be shown, the chat is a legion and the user id
     * is not empty.
     */
    public final void fetchUserDetails() {
        if (!canShowDialog()) {
            return;
        }
        if (!isLegionGroup()) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.userId)) {
            return;
        }
        String userId = userInfo.userId;
        androidx.constraintlayout.core.state.h_2 callback = new androidx.constraintlayout.core.state.h_2(this, 0);
        DetailRequest detailRequest = new DetailRequest(userId, callback);
        HttpManager.getInstance().send(detailRequest);
    }

    /**
     * Decides whether an outgoing message may go out. Account 50008, banned state, pinState 1, or
     * a last item with direction 1 and a type other than 0, 21, 2 or 3 each give true. Otherwise
     * the result is whether the peer is offline.
     */
    public boolean canStartCall(boolean isOnlineOrBusy) {
        if (userInfo != null && userInfo.statusCode == 50008) {
            return true;
        }
        // Side effect first: when the caller passes true and nothing has been sent yet, a
        // PathRequest for this user is issued, whatever the result.
        if (isOnlineOrBusy && !messageAdapter.hasSentMessage) {
            PathRequest pathRequest = new PathRequest(userInfo.userId, new PathCallback(this));
            HttpManager.getInstance().send(pathRequest);
        }
        ChatMessage lastMessage = messageAdapter.getLastItem();
        if (UserManager.instance.getUser().isBannedState()) {
            return true;
        }
        if (userInfo.pinState == 1) {
            return true;
        }
        // For example, an online peer whose last item has direction 1 and type 0, with a user who
        // is neither banned nor pinned, falls through to return false, and the caller shows a
        // toast.
        if (!(lastMessage.direction != 1)) {
            int msgType = lastMessage.type;
            if (!(msgType == 0 || msgType == 21 || msgType == 2 || msgType == 3)) {
                return true;
            }
        }
        return !userInfo.online;
    }

    public final void setVideoMuted(boolean isMuted) {
        VCallManager manager = VCallManager.Holder.INSTANCE;
        VCallSeatControl vCallSeat = manager.seatControl;
        // Nothing happens until the seat control exists and has loaded its data. Only then is
        // isExpanded updated.
        if (!(vCallSeat == null || !vCallSeat.dataLoaded)) {
            isExpanded = isMuted;
            // Legion groups hide the live button and the control panel when expanded, show the
            // seats when collapsed, and show the footer only when expanded with hasUnread.
            if (isLegionGroup()) {
                if (liveButton != null) {
                    liveButton.setVisibility(isExpanded ? 8 : 0);
                }
                controlPanel.setVisibility(isExpanded ? 8 : 0);
                boolean z = !isMuted;
                VCallSeatControl vCallSeat2 = manager.seatControl;
                if (vCallSeat2 != null && vCallSeat2.dataLoaded) {
                    ViewGroup seatView = vCallSeat2.rootView;
                    if (seatView != null) {
                        seatView.setVisibility(z ? 0 : 8);
                    }
                }
                if (footerLayout != null) {
                    footerLayout.setVisibility(isMuted && hasUnread ? 0 : 8);
                }
            } else {
                // Other groups switch the live icon and the grid size, and log mode 3 when true or
                // 2 when false.
                if (liveButton != null) {
                    liveButton.setImageResource(isExpanded ? R.drawable.bbppww : R.drawable.bbppyy);
                }
                VCallSeatControl vCallSeat3 = manager.seatControl;
                if (vCallSeat3 != null && vCallSeat3.dataLoaded && vCallSeat3.rootView != null) {
                    if (isMuted) {
                        vCallSeat3.setupSmallGridLayout();
                    } else {
                        vCallSeat3.setupGridLayout();
                    }
                }
                int mode = isMuted ? 3 : 2;
                ChatUtils.saveMessage(userInfo.userId, UserManager.instance.getUserId(), userInfo.credit, mode, 2, 0, 0);
            }
        }
    }

    /**
     * true hides the input bar, shows counterView only when calls are enabled, and collapses the
     * seats. false hides both in kind 2 and otherwise shows only the input bar. availableTime is
     * 0, the same as View.VISIBLE.
     */
    public final void refreshControls(boolean callBoolean) {
        int availableTime = 0;
        if (callBoolean) {
            bottomMenu.setVisibility(8);
            counterView.setVisibility(isCallEnabled ? availableTime : 8);
            setVideoMuted(true);
            return;
        }
        if (userInfo.followCount == 2) {
            counterView.setVisibility(8);
            bottomMenu.setVisibility(8);
            return;
        }
        bottomMenu.setVisibility(availableTime);
        counterView.setVisibility(8);
    }

    /**
     * Builds ContentValues from the four event fields plus the current user id. A null id becomes
     * empty, and a non-empty one goes through Constants' replacement.
     */
    public static void insertSessionRecord(ChatActivity chatActivity, int eventType, int listState,
                                           int eventValue, int originalId) {

        KeyJoiner.join("", "");
        ContentValues values = new ContentValues();
        values.put(KeyJoiner.join("", ""), eventType);
        values.put(KeyJoiner.join("", ""), listState);
        values.put(KeyJoiner.join("", ""), eventValue);
        values.put(KeyJoiner.join("", ""), originalId);

        String userFrom = KeyJoiner.join("", "");
        String userId = UserManager.instance.getUserId();
        if (userId == null) {
            userId = "";
        }
        if (!TextUtils.isEmpty(userId)) {
            userId = userId.replace(Constants.get("", ""), Constants.get("", ""));
        }
        values.put(userFrom, userId);
    }

    public static void hideFooter(ChatActivity chatActivity) {
        if (chatActivity.footerLayout != null) {
            chatActivity.footerLayout.setVisibility(8);
        }
        chatActivity.hasUnread = false;
    }

    public static void dismissPopup(ChatActivity chatActivity) {
        // Dismiss the popup if one is shown
        if (chatActivity.popupWindow != null) {
            chatActivity.popupWindow.dismiss();
            chatActivity.popupWindow = null;
        }
    }

    // The countdown is over: its timer stops and the bottom menu takes the countdown panel's place again
    public final void clearCountdownState() {
        CountdownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.listener = null;
            timer.cancel();
            this.countdownTimer = null;
        }
        // Passing false brings the bottom menu back. The timer is already gone, so nothing starts
        // again.
        setCountdownState(this, false, 0L);
    }

    // True while the page is neither finishing nor destroyed
    public final boolean isUiActive() {
        return !isFinishing() && !destroyed;
    }

    /**
     * true swaps in the countdown panel. A positive timeLeft replaces any running timer with a new
     * one, while 0 or less shows the panel without ticking. false brings back the bottom menu.
     */
    public static void setCountdownState(ChatActivity chatActivity, boolean videoPlaying, long timeLeft) {
        if (videoPlaying) {
            // Swap the bottom menu for the countdown panel
            chatActivity.bottomMenu.setVisibility(8);
            chatActivity.countdownPanel.setVisibility(0);

            if (timeLeft > 0) {
                CountdownTimer countdownTimer = chatActivity.countdownTimer;
                if (countdownTimer != null) {
                    countdownTimer.listener = null;
                    countdownTimer.cancel();
                    chatActivity.countdownTimer = null;
                }

                // timeLeft is in seconds, ticking once per second
                CountdownTimer newCountdownTimer = new CountdownTimer(timeLeft * 1000, 1000);
                chatActivity.countdownTimer = newCountdownTimer;
                newCountdownTimer.listener = new CountdownCallback(chatActivity);
                newCountdownTimer.start();
            }
        } else {
            // Restore the bottom menu
            chatActivity.bottomMenu.setVisibility(0);
            chatActivity.countdownPanel.setVisibility(8);
        }
    }

    /**
     * Checks a message's type against each array and appends at most one value: types 5 and
     * 1048581 give the meta URL, 14 and 1048590 the video id, 20 and 1048596 the safe string of
     * extra, and 1 and 1048577 the content as text. Empty text is not appended.
     */
    public static void collectMessageData(ChatActivity chatActivity, ChatMessage message,
                                          JSONArray callJson, JSONArray photoJson,
                                          JSONArray albumJson, JSONArray textList) {
        // Collects the payloads of the message into the array matching its type
        String text = "";
        int msgType = message.type;
        if (msgType == 5 || msgType == 1048581) {
            MessageJsonUtil.MetaInfo metaInfo = MessageJsonUtil.parseMetaInfo(message.extra);
            if (metaInfo != null) {
                callJson.put(metaInfo.url);
            }
        }
        int msgType2 = message.type;
        if (msgType2 == 14 || msgType2 == 1048590) {
            VidInfo vidInfo = MessageJsonUtil.parseVidInfo(message.extra);
            if (vidInfo != null) {
                photoJson.put(vidInfo.videoId);
            }
        }
        int msgType3 = message.type;
        if (msgType3 == 1 || msgType3 == 1048577) {
            text = message.content;
        }
        if (msgType3 == 20 || msgType3 == 1048596) {
            albumJson.put(MessageJsonUtil.parseSafeString(message.extra));
        }
        if (!TextUtils.isEmpty(text)) {
            textList.put(text);
        }
    }

    /**
     * Clearing isTimerRunning and removing queued 108 messages are both needed, because a tick
     * already being handled would otherwise queue the next one.
     */
    public final void hideHintText() {
        isTimerRunning = false;
        uiHandler.removeMessages(108);
        if (hintText != null) {
            hintText.setVisibility(8);
        }

    }

    /**
     * Keeps to one confirm dialog at a time. Both buttons and the dismiss listener set the field
     * to null so that a later back press can build a new dialog. Confirm also finishes with a
     * transition.
     */
    public final void showConfirmDialog() {
        Dialog dialog = confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle2(R.string.cckkgg);
        builder.setPositiveButton(R.string.cckkff, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                confirmDialog = null;
                finishWithTransition();
            }
        });
        builder.setNegativeButton(R.string.cckkee, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                confirmDialog = null;
            }
        });
        CustomAlertDialog customAlertDialog = builder.create();
        confirmDialog = customAlertDialog;
        customAlertDialog.dismissListener = new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                confirmDialog = null;
            }
        };
        customAlertDialog.show();
    }

    /**
     * Adds the current user's badge JSON under one key. Text that does not parse as JSON is
     * replaced by a new object holding only the badge, and no badge returns the input unchanged.
     */
    public final String attachCallerInfo(String str) {
        RequestManager.Payload payload = UserManager.instance.getUser().badgeInfo;
        JSONObject badgeJson = BadgeStyle.toJson(payload != null ? payload.meta : null);
        if (badgeJson == null) {
            return str;
        }
        JSONObject resultJson = null;
        try {
            resultJson = new JSONObject(str);
        } catch (Exception ignored) {
        }
        if (resultJson == null) {
            resultJson = new JSONObject();
        }
        try {
            resultJson.putOpt(KeyJoiner.join("", ""), badgeJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    /**
     * Shows view ddnnxx when UserInfoRequest2 succeeds with enabled set, and hides it on any other
     * result. The work runs on the main thread through MainHandler.post2.
     */
    public final void loadStatusBadge() {
        final UserInfo userInfo = this.userInfo;
        if (userInfo != null && !this.isRequestPending) {
            this.isRequestPending = true;
            UserInfoRequest2 request = new UserInfoRequest2(userInfo.userId, new Callback() {
                @Override
                public void onResult(final int type, final Object result) {
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            if (type == 1 && (result instanceof UserInfoRequest2.UserInfo2)) {
                                ChatActivity.this.findViewById(R.id.ddnnxx)
                                        .setVisibility(((UserInfoRequest2.UserInfo2) result).enabled ? 0 : 8);
                            } else {
                                ChatActivity.this.findViewById(R.id.ddnnxx).setVisibility(8);
                            }
                            isRequestPending = false;
                        }
                    });
                }
            });
            HttpManager.getInstance().send(request);
        }
    }

    public static final String TAG4;
    public static int sequenceNo = 2;
    public View headerView;

    /**
     * In launch mode 1 with a container, the panel slides out first, and finish runs when the
     * animation ends after both layers are hidden. Otherwise finish runs at once.
     */
    public final void closeWithAnimation() {
        if (launchMode == 1 && animatedContainer != null) {
            Animation slideOut = AnimationUtils.loadAnimation(AppRuntime.application, R.anim.bbii);
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) { }
                @Override public void onAnimationRepeat(Animation animation) { }
                @Override public void onAnimationEnd(Animation animation) {
                    if (animatedContainer != null) animatedContainer.setVisibility(View.GONE);
                    if (contentLayer != null) contentLayer.setVisibility(View.GONE);
                    finish();
                }
            });
            animatedContainer.startAnimation(slideOut);
        } else {
            finish();
        }
    }

    /**
     * The conversation kind, or -1 when isChatAllowed fails, so the send helpers that compare it
     * with 1 or 4 do nothing for such a chat.
     */
    public final int getRoomType() {
        return isChatAllowed() ? userInfo.followCount : -1;
    }

    /**
     * Kind 1 sends type 14, kind 4 sends 1048590, and any other kind sends nothing.
     */
    public final void sendVideoMessage(NormalVidInfo videoInfo) {
        if (getRoomType() == 1) {
            sendMessage(videoInfo, 14);
        } else if (getRoomType() == 4) {
            sendMessage(videoInfo, 1048590);
        }
    }

    /**
     * Hides the keyboard and folds the voice and quick panels back before the screen is left or
     * another opens.
     */
    public void resetBottomMenu() {
        if (bottomMenu != null) bottomMenu.hideKeyboard();
        if (bottomMenu != null) {
            if (bottomMenu.voicePanel.getVisibility() == View.VISIBLE) bottomMenu.showTextPanel();
            if (bottomMenu.quickPanel.getVisibility() == View.VISIBLE) bottomMenu.hideQuickPanel();
        }
    }

    /**
     * Applies group status to the layout. Legion groups refresh members and details, and other
     * groups switch controls by status 1 or hasPendingJoin. Statuses 1 and 2 before a recorded
     * join restyle the header and set up the audio seats.
     */
    public final void applyGroupDetail(GroupDetailBo groupDetail) {
        if (groupDetail == null) return;

        if (isLegionGroup()) {
            scheduleMemberRefresh();
            fetchUserDetails();
        } else {
            if (groupDetail.getStatus() == 1 || hasPendingJoin) {
                refreshControls(true);
                actionsView.setVisibility(View.GONE);
            } else {
                refreshControls(false);
                footerLayout.setVisibility(View.GONE);
            }
        }

        // hasPendingJoin is set below only for status one. After that, a status-one group no
        // longer enters this block.
        if ((groupDetail.getStatus() == 1 || groupDetail.getStatus() == 2) && !hasPendingJoin) {
            findViewById(R.id.ddoogg).setVisibility(View.GONE);
            headerView.setBackgroundColor(0xFF231F1C);
            badgeView.setVisibility(View.GONE);

            if (groupDetail.isStatusOne()) {
                hasPendingJoin = true;
                userInfo.rank = 1;
                // The live button stays hidden while the login screen is open.
                liveButton.setVisibility(((ActivityLifecycleTracker2) AppRuntime.tracker).isLoginActivityOpen() ? View.GONE : View.VISIBLE);
                blockButton.setVisibility(View.VISIBLE);

                blockButton.showLabel(((NotifyBridge) AppRuntime.tracker).getPaletteName(groupDetail.memberType));
                flashButton.setFlashConfig(FlashStyle.ofColor(0xFFD0A66A));
                deleteButton.setImageResource(R.drawable.ddvvuu);
                iconRight.setImageResource(R.drawable.bbqqgg);
                setBackVisibility(View.VISIBLE);

                if (groupDetail.status == 1) {
                    loadStatusBadge();
                }

                PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                String noticeKey = PrefsStore.KEY_NOTICE_SHOWN;
                // The notice flag defaults to true and is set false right after the first
                // VerifyRequest, so the request goes out only while the stored flag is still true.
                boolean showNotice = prefs.getBoolean(noticeKey, true);

                boolean dialogShowing = dialogHolder != null && dialogHolder.dialog != null && dialogHolder.dialog.isShowing();
                if (!dialogShowing && showNotice) {
                    VerifyRequest verifyReq = new VerifyRequest(KeyJoiner.join("", ""), new MessageSender(this, groupDetail.memberType));
                    HttpManager.getInstance().enqueue(verifyReq);
                    PrefsStore.getInstance(AppRuntime.application).putBoolean(noticeKey, false);
                } else {
                    // Only for the signed-in user's own remembered chat
                    String currentUserId = userInfo.userId;
                    // The action dialog opens only when this chat is both the signed-in user's id
                    // and the remembered current-user id, and only for member types 1 to 5.
                    if (currentUserId.equals(UserManager.instance.getUser().getUid()) &&
                            currentUserId.equals(PrefsStore.getInstance(AppRuntime.application)
                                    .getString(PrefsStore.KEY_CURRENT_USER, ""))) {
                        int type = groupDetail.memberType;
                        if (type >= 1 && type <= 5) {
                            showActionDialog(type);
                        }
                    }
                }
                hasAutoPlay = groupDetail.status == 1;
            } else if (isLegionGroup()) {
                liveButton.setImageResource(R.drawable.bbppyy);
                liveButton.setVisibility(View.GONE);
                flashButton.applyFlashConfig(FlashStyle.fromFlash(userInfo.badge), FlashStyle.ofColor(0xffffffff));
                deleteButton.setImageResource(R.drawable.ddvvuu);
                iconRight.setImageResource(R.drawable.ccvvvv);
                // Appends legion icons 3 to 5 to the list that onCreate started with 1 and 2, then
                // pushes the whole list to the input bar.
                bottomIconList.add(new BottomIcon(true, 3, R.drawable.aammqq, R.string.aaooii));
                bottomIconList.add(new BottomIcon(true, 4, R.drawable.aammss, R.string.aaookk));
                bottomIconList.add(new BottomIcon(true, 5, R.drawable.aammpp, R.string.aaoomm));
                bottomMenu.setBottomIconList(bottomIconList);

                // Legion layouts rebind these fields to other view ids than onCreate used, so
                // later reads reach the legion views.
                gameEntry = findViewById(R.id.eehhnn);
                footerAvatar1 = findViewById(R.id.jjrrii);
                footerAvatar2 = findViewById(R.id.jjrrkk);
                footerAvatar3 = findViewById(R.id.jjrrjj);
                hintText = findViewById(R.id.eehhff);
                bannerLayout = findViewById(R.id.eerrzz);
                moreButton = findViewById(R.id.ddooff);
                countText = findViewById(R.id.iivvcc);

                gameEntry.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                gameEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.instance.isGuest() && !LegionManager.isLeader()) {
                            setVideoMuted(!isExpanded);
                        } else {
                            ToastCompat.showResToast(getBaseContext(), R.string.ddhhyy, Toast.LENGTH_SHORT);
                        }
                    }
                });
                bannerLayout.setOnClickListener(new ChatClickListener(this, 1));

                LegionBasicInfo legionInfo = LegionManager.currentLegion;
                if (legionInfo != null) {
                    // countdownStatus 1 copies the index, limit and start time and starts the 108
                    // loop one second later. Any other status hides the hint and stops any loop.
                    if (legionInfo.countdownStatus == 1) {
                        currentIndex = legionInfo.currentIndex;
                        memberLimit = legionInfo.memberLimit;
                        lastTimestamp = legionInfo.startTimestamp;
                        isTimerRunning = true;
                        // Tick once a second while the countdown runs
                        uiHandler.sendEmptyMessageDelayed(108, 1000L);
                    } else {
                        hintText.setVisibility(View.GONE);
                        hideHintText();
                    }
                    // isNeedCompare is true, so the notice shows only when its hash differs from
                    // the stored one.
                    showNoticeDialog(legionInfo.notice, true);
                }
                // Guests and legion leaders get the collapsed controls.
                refreshControls(UserManager.instance.isGuest() || LegionManager.isLeader());

                LegionManager.legionListener = new LegionManager.LegionCallback() {};
            }

            String remark = groupDetail.getUserInfo().remark;
            int rank = groupDetail.rank;
            // While the login screen is not open, a GroupAudioPanel is built on animatedContainer
            // and kept in AdminManageHandler for onDestroy to reset. An OrderRequest then asks for
            // seat data, and the catch keeps a failed panel from stopping that request.
            if (!((ActivityLifecycleTracker2) AppRuntime.tracker).isLoginActivityOpen()) {
                ViewGroup container = animatedContainer;
                boolean legionGroup = isLegionGroup();
                ChatCallbacks panelListener = new ChatCallbacks(this);
                try {
                    AdminManageHandler manager = AdminManageHandler.InstanceHolder.INSTANCE;
                    (manager.roomState = new GroupAudioPanel(this, remark, rank,
                            legionGroup ? VCallSeatControl.REQUEST_PERMISSION_CODE : VCallSeatControl.INVITE_TYPE)).initSeats(container);
                    manager.roomState.view = panelListener;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NotifyBridge services = (NotifyBridge) AppRuntime.tracker;
                OrderRequest infoRequest = new OrderRequest(remark, "1",
                        isLegionGroup() ? VCallSeatControl.REQUEST_PERMISSION_CODE : VCallSeatControl.INVITE_TYPE,
                        new ForwardingListener(services, new ChatStatusCallback(this)));
                HttpManager.getInstance().enqueue(infoRequest);
            }

            // Keeps the screen on for the rest of this window's life once the group is in status 1
            // or 2.
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Looks up ddnnww again on every call and reports status (1, 1) whenever it becomes visible
     * for a known user.
     */
    public final void setBackVisibility(int visibility) {
        backButton = findViewById(R.id.ddnnww);
        backButton.setOnClickListener(this);
        backButton.setVisibility(visibility);
        if (visibility == View.VISIBLE && userInfo != null)
            ((NotifyBridge) AppRuntime.tracker).reportStatus(userInfo.userId, 1, 1);
    }

    /**
     * Puts the latest supported messages with direction 1 into draft as JSON grouped into images,
     * videos, texts and details. A group chat takes up to 30 and others up to 20.
     */
    public final void buildMessageJson() {
        if (messageAdapter == null || userInfo == null) return;

        int roomType = userInfo.followCount;
        LinkedList<ChatMessage> messages = messageAdapter.items;
        ArrayList<ChatMessage> displayMsgs = new ArrayList<>();
        if (messages != null && !messages.isEmpty()) {
            // Collect the latest supported messages, oldest first
            int limit = roomType == 4 ? 30 : 20;
            int count = 0;
            // Walks from the end of items and inserts at the front, so the kept messages stay in
            // list order. For example, 25 qualifying messages in a private chat keep the last 20.
            for (int i = messageAdapter.items.size() - 1; i >= 0 && count < limit; i--) {
                ChatMessage msg = messageAdapter.items.get(i);
                int type = msg.type;
                boolean supported = type == 5 || type == 1048581 || type == 14 || type == 1048590 || type == 1
                        || type == 1048577 || type == 1048596 || type == 20;
                if (msg.direction == 1 && supported) {
                    displayMsgs.add(0, msg);
                    count++;
                }
            }
        }
        // When no message qualifies, draft keeps its previous value.
        if (displayMsgs.isEmpty()) return;

        JSONArray images = new JSONArray();
        JSONArray videos = new JSONArray();
        JSONArray texts = new JSONArray();
        JSONArray details = new JSONArray();

        for (ChatMessage msg : displayMsgs) {
            int type = msg.type;
            if (type == 5 || type == 1048581) {
                MessageJsonUtil.MetaInfo meta = MessageJsonUtil.parseMetaInfo(msg.content);
                if (meta != null) images.put(meta.url);
            } else if (type == 14 || type == 1048590) {
                VidInfo vid = MessageJsonUtil.parseVidInfo(msg.content);
                if (vid != null) videos.put(vid.url);
            } else if (type == 1 || type == 1048577) {
                texts.put(msg.text);
            } else if (type == 20 || type == 1048596) {
                details.put(MessageJsonUtil.parseSafeString(msg.content));
            }
        }

        JSONObject result = new JSONObject();
        try {
            if (images.length() > 0) result.put(KeyJoiner.join("", ""), images);
            if (videos.length() > 0) result.put(KeyJoiner.join("", ""), videos);
            if (texts.length() > 0) result.put(KeyJoiner.join("", ""), texts);
            if (details.length() > 0) result.put(KeyJoiner.join("", ""), details);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        draft = result.toString();
    }

    @Override
    public void onImageSelected(final Uri contentUri) {
        // Posted so the emoji panel is closed on the UI thread after the upload task is queued.
        // The file at the URI's path is then copied into the gallery through MediaStore.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ThreadHandlers.postPrimary(new ImageUploadTask(ChatActivity.this, contentUri));
                bottomMenu.toggleEmojiPanel();

                if (contentUri != null) {
                    String path = contentUri.getPath();
                    String prefix = TextJoiner.join("", "");
                    String middle = TextJoiner.join("", "");
                    String emptyValue = "";
                    LogHolder.error(MediaUtils.TAG, prefix + path + middle + TextJoiner.join("", ""));
                    if (!TextUtils.isEmpty(path)) {
                        // Copy the picked image into the gallery
                        String fileName;
                        // TextUtils.isEmpty("") is true, so the file name is always the current
                        // time in ms plus a suffix, and the MIME value is always the joined piece.
                        if (TextUtils.isEmpty("")) {
                            fileName = System.currentTimeMillis() + TextJoiner.join("", "");
                        } else {
                            fileName = "";
                        }
                        String mimeType = TextUtils.isEmpty("") ? TextJoiner.join("", "") : emptyValue;
                        ContentValues values = new ContentValues();
                        values.put(TextJoiner.join("", ""), fileName);
                        values.put(TextJoiner.join("", ""), mimeType);
                        // When MediaUtils.isAndroidQ is true, only the DCIM directory goes into
                        // its column; otherwise a full path under external storage is written.
                        if (MediaUtils.isAndroidQ()) {
                            values.put(TextJoiner.join("", ""), Environment.DIRECTORY_DCIM);
                        } else {
                            String dataKey = TextJoiner.join("", "");
                            String separator = File.separator;
                            values.put(dataKey, Environment.getExternalStorageDirectory().getPath()
                                    + separator + Environment.DIRECTORY_DCIM + separator + fileName);
                        }
                        ContentResolver contentResolver = AppRuntime.getContext().getContentResolver();
                        Uri insertedUri;
                        try {
                            insertedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogHolder.error(MediaUtils.TAG, TextJoiner.join("", "") + e);
                            insertedUri = null;
                        }
                        // Copies in 4096-byte chunks only when both the row and its output stream
                        // exist. The finally block closes both streams, including after a failure.
                        if (insertedUri != null) {
                            BufferedInputStream input = null;
                            OutputStream output = null;
                            try {
                                output = contentResolver.openOutputStream(insertedUri);
                                input = new BufferedInputStream(new FileInputStream(new File(path)));
                                if (output != null) {
                                    byte[] buffer = new byte[4096];
                                    while (true) {
                                        int read = input.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        output.write(buffer, 0, read);
                                    }
                                    output.flush();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogHolder.error(MediaUtils.TAG, TextJoiner.join("", "") + e);
                            } finally {
                                MediaUtils.closeInputStream(input);
                                MediaUtils.closeOutputStream(output);
                            }
                        }
                    }
                }
            }
        });
    }

    public static int sViewCount = 1;
    public PhotoPicker callback;
    public ViewGroup rootContainer;
    public ActivityCallback giftCallback;

    /**
     * Before finishing, hides the keyboard from the focused view or the decor view, marks the
     * conversation read locally and through LetterIntentService, and redraws its row. For kinds
     * other than 1 and 4 it also passes this id to the controller.
     */
    @Override
    public void finish() {
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        userInfo.toString();
        if (launchMode == 1) {
            // In launch mode 1 the custom transition is set before super.finish runs.
            overridePendingTransition(R.anim.bbhh, R.anim.bbgg);
        }
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(KeyJoiner.join("", "")))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            View view = getWindow().peekDecorView();
            if (view != null) {
                ((InputMethodManager) getSystemService(KeyJoiner.join("", "")))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        String tag = ConversationManager.TAG;
        ConversationManager manager = ConversationManager.Holder.INSTANCE;
        UserInfo user = userInfo;
        int chatType = user.followCount;
        String userId = user.userId;
        Objects.requireNonNull(manager);
        LogUtil.debug(ConversationManager.TAG,
                StringDecoder.decode("", "") + chatType
                + StringDecoder.decode("", "") + userId + StringDecoder.decode("", ""));
        // Mark the conversation as read and notify the message list
        if (manager.conversations.contains(chatType, userId)) {
            ChatItem item = manager.conversations.find(chatType, userId);
            if (item != null) {
                item.user.readState = 1;
                int index = manager.conversations.indexOf(item);
                manager.conversations.get(index).user.readState = 1;
                DataController controller = DataController.getInstance();
                Objects.requireNonNull(controller);
                if (userId != null) {
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode("", ""), userId);
                    intent.putExtra(StringDecoder.decode("", ""), 1);
                    intent.putExtra(StringDecoder.decode("", ""), 71);
                    LetterIntentService service = controller.serviceBridge;
                    Handler handler = service.workerHandler;
                    // Without a worker handler the read-mark intent is not posted. The row state
                    // above is already updated either way.
                    if (handler != null) {
                        ChatHelper.post(service, intent, handler);
                    }
                }
                // Only the one changed row is redrawn in the conversation list.
                ConversationManager.ConversationListener listener = manager.listener;
                if (listener != null) {
                    ((MsgFragment) listener).notifyRangeChanged(index, 1);
                }
            }
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)
                && userInfo.followCount != 1 && userInfo.followCount != 4) {
            ArrayList<String> list = new ArrayList<>();
            list.add(userInfo.userId);
            ((ControllerView) StateHolder.getInstance().value)
                    .showSelectedIds(userInfo.followCount, list, null);
        }
        super.finish();
    }

    /**
     * A blocked user with readState 0 or pinState 0 gets a toast and true; every other case
     * returns false.
     */
    public boolean checkChatBlocked() {
        if (userInfo != null && userInfo.blocked) {
            if (userInfo.readState == 0 || userInfo.pinState == 0) {
                ChatHelper.toast(R.string.ddlldd, this, 1000);
                return true;
            }
        }
        return false;
    }

    public final boolean isLegionGroup() {
        return userInfo.groupType == 2;
    }

    /**
     * Needs a user with a non-empty id and kind 1, 2 or 4. getRoomType and the onCreate recovery
     * path rely on it.
     */
    public final boolean isChatAllowed() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) {
            int chatType = userInfo.followCount;
            int retryCount = ChatKeys.retryCount;
            if (chatType == 1 || chatType == 2 || chatType == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Muting pauses the shared player, stores the flag and applies the volume again so the change
     * takes effect.
     */
    public void setMuted(boolean muted) {
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        AudioPlayer player = PlayerManager.Holder.INSTANCE.player;
        if (player != null) {
            player.setActive(!muted);
            player.muted = muted;
            player.applyVolume(player.volume);
        }
    }

    /**
     * Requests 30 messages starting at messageCount. A call while a load is running only stops the
     * spinner. For example, after two full pages the offset is 60.
     */
    public final void loadMoreMessages() {
        if (isLoading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (userInfo == null) {
            return;
        }
        isLoading = true;
        ControllerView controller = (ControllerView) StateHolder.getInstance().value;
        UserInfo user = userInfo;
        controller.sendCommand(user.followCount, user.userId, 30, messageCount, 1, chatDataListener);
    }

    /**
     * Both paths end in handler message 103. A legion success posts the cached group detail with
     * arg1 1, and a legion failure posts nothing. Other groups post the request's code and data as
     * they arrive.
     */
    public final void loadGroupInfo() {
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        RendaBexManager.getInstance().endPk();
        if (isLegionGroup()) {
            LegionManager.fetchLegion(new Callback() {
                @Override
                public void onResult(int code, Object data) {
                    if (code == 1 && data instanceof LegionBasicInfo) {
                        Message msg = uiHandler.obtainMessage(103);
                        msg.obj = LegionManager.getGroupDetail();
                        msg.arg1 = 1;
                        uiHandler.sendMessage(msg);
                    }
                }
            });
        } else {
            GroupDetailRequest request = new GroupDetailRequest(userInfo.userId, new Callback() {
                @Override
                public void onResult(int code, Object data) {
                    Message msg = uiHandler.obtainMessage(103);
                    msg.obj = data;
                    msg.arg1 = code;
                    uiHandler.sendMessage(msg);
                }
            });
            HttpManager.getInstance().execute(request);
        }
    }

    /**
     * Legion only: requests a contact page with arguments 1 and 5 into eventListener, then
     * replaces any queued memberRefreshTask with one due in 60 s.
     */
    public final void scheduleMemberRefresh() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId) || !isLegionGroup()) {
            return;
        }
        String groupId = userInfo.userId;
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        if (!TextUtils.isEmpty(groupId)) {
            ContactPageRequest request = new ContactPageRequest(groupId, 1, 5, eventListener);
            HttpManager.getInstance().execute(request);
        }
        uiHandler.removeCallbacks(memberRefreshTask);
        uiHandler.postDelayed(memberRefreshTask, 60000L);
    }

    /**
     * Non-legion only. true requests by user id into eventListener, false by region into
     * pageListener. groupRefreshTask is then queued again 60 s ahead.
     */
    public final void scheduleGroupRefresh(boolean reload) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId) || isLegionGroup()) {
            return;
        }
        if (reload) {
            ((NotifyBridge) AppRuntime.tracker).requestData(userInfo.userId, reload, eventListener);
        } else {
            ((NotifyBridge) AppRuntime.tracker).requestData(userInfo.region, reload, pageListener);
        }
        uiHandler.removeCallbacks(groupRefreshTask);
        uiHandler.postDelayed(groupRefreshTask, 60000L);
    }

    /**
     * Built once and reused for every pick, as a single-select full-screen picker.
     */
    @Override
    public PhotoPicker getPicker() {
        if (callback == null) {
            callback = new PhotoPicker(AppRuntime.application, "", KeyJoiner.join("", ""));
            callback.fileName = KeyJoiner.join("", "");
            callback.multiSelect = false;
            callback.fullScreen = true;
        }
        return callback;
    }

    /**
     * For a live legion chat with an id, shows loading and sends an AuthRequest. ClickHost gets
     * the last message and both texts for the reply.
     */
    public final void submitGroupRequest(String text, String confirmText, ChatMessage lastMessage) {
        if (!canShowDialog()) {
            return;
        }
        if (!isLegionGroup()) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.userId)) {
            return;
        }
        showLoadingSafely();
        String groupId = userInfo.userId;
        ClickHost requestCallback = new ClickHost(this, lastMessage, text, confirmText);
        AuthRequest request = new AuthRequest(groupId, text, confirmText, requestCallback);
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) is handled, so a cancelled screen changes nothing here.
        if (resultCode == -1) {
            if (11 == requestCode && data != null) {
                if (data.getIntExtra(EXTRA_CHANGED_FLAG, -1) == 1) {
                    MessageAdapter adapter = messageAdapter;
                    if (adapter.mode == 1 && !TextChecks.isBlank(adapter.userInfo.ownerId)) {
                        adapter.items.clear();
                        adapter.reloadItems();
                    } else {
                        adapter.items.clear();
                        adapter.reloadItems();
                    }
                    adapter.notifyDataSetChanged();
                }
                // Missing extras keep the current values, and the ListState copy is kept in sync
                // when it exists.
                isFollowing = data.getBooleanExtra(EXTRA_SELECTED_ONLY, isFollowing);
                int limit = friendCount = data.getIntExtra(EXTRA_SELECTED_LIMIT, friendCount);
                ListState state = callSession;
                if (state != null) {
                    state.enabled = isFollowing;
                    state.start = limit;
                }
            }
            // Request 128 runs an ActivityRunnable on the thread pool.
            if (requestCode == 128) {
                ThreadPools.postToPool(new ActivityRunnable(this, this));
            }
            // Request 203 comes from the group detail screen. No detail finishes the chat;
            // otherwise the title, badge and status-one extras are refreshed.
            if (requestCode == 203) {
                if (data != null) {
                    GroupDetailBo detail = (GroupDetailBo) data.getParcelableExtra(KeyJoiner.join("", ""));
                    if (detail == null) {
                        finish();
                    } else if (flashButton != null) {
                        userInfo.account = detail.getUserInfo().account;
                        flashButton.setText(userInfo.account);
                        flashButton.setVisibility(View.VISIBLE);
                        if (isLegionGroup()) {
                            flashButton.applyFlashConfig(FlashStyle.fromFlash(userInfo.badge), FlashStyle.ofColor(-1));
                        }
                        if (userInfo.fansCount != 0) {
                            badgeView.setAppText(KeyJoiner.join("", "") + userInfo.fansCount
                                    + KeyJoiner.join("", ""));
                        }
                        if (detail.status == 1) {
                            if (messageAdapter != null) {
                                messageAdapter.notifyDataSetChanged();
                            }
                            loadStatusBadge();
                            setBackVisibility(View.VISIBLE);
                        }
                        hasAutoPlay = detail.status == 1;
                    }
                }
            } else if (requestCode == 204) {
                UserInfo selected = (UserInfo) data.getParcelableExtra(KeyJoiner.join("", ""));
                if (selected != null) {
                    LetterChatView chatView = bottomMenu;
                    String name = selected.account;
                    String userId = selected.userId;
                    chatView.emjIconEditText.getText().insert(chatView.emjIconEditText.getSelectionStart(),
                            TextHelper.newBuilder(name).append(chatView.mentionSpaceChar).toString());
                    chatView.emjIconEditText.requestFocus();
                    chatView.atEntries.add(new LetterChatView.AtEntry(name, userId));
                    KeyJoiner.join("", "");
                    ContentValues values = new ContentValues();
                    String column = KeyJoiner.join("", "");
                    if (userId == null) {
                        userId = "";
                    }
                    values.put(column,
                            !TextUtils.isEmpty(userId)
                            ? userId.replace(TextHelper.decode("", ""), TextHelper.decode("", ""))
                            : userId);
                    values.put(KeyJoiner.join("", ""), Integer.valueOf(1));
                }
            } else if (requestCode == 205) {
                if (data != null) {
                    NormalVidInfo videoInfo = (NormalVidInfo) data.getParcelableExtra(KeyJoiner.join("", ""));
                    if (videoInfo != null) {
                        sendVideoMessage(videoInfo);
                    }
                }
            } else if (requestCode == 206) {
                if (data != null) {
                    GroupDetailBo detail = (GroupDetailBo) data.getParcelableExtra(
                            KeyJoiner.join("", ""));
                    String updatedName = data.getStringExtra(KeyJoiner.join("", ""));
                    if (detail == null) {
                        finish();
                    } else if (flashButton != null && detail.getStatus() == 1) {
                        userInfo.account = detail.getUserInfo().account;
                        flashButton.setText(userInfo.account);
                        flashButton.setVisibility(View.VISIBLE);
                        if (isLegionGroup()) {
                            flashButton.applyFlashConfig(FlashStyle.fromFlash(userInfo.badge), FlashStyle.ofColor(-1));
                        }
                        applyGroupDetail(detail);
                        if (!TextUtils.isEmpty(updatedName)) {
                            sendGroupText(updatedName);
                        }
                        if (messageAdapter != null) {
                            UserInfo info = detail.getUserInfo();
                            messageAdapter.userInfo = info;
                            if (info != null) {
                                messageAdapter.targetId = info.userId;
                            }
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                if (giftCallback != null) {
                    giftCallback.onActivityResult(requestCode, resultCode, data);
                }
                if (pluginResult != null && pluginResult instanceof ActivityResultListener) {
                    ((ActivityResultListener) pluginResult).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Back closes open panels first, then asks for confirmation during an active session, and
     * otherwise finishes, with the slide-out animation in launch mode 1.
     */
    @Override
    public void onBackPressed() {
        if (bottomMenu != null && bottomMenu.hidePanels()) {
            return;
        }
        if (bottomMenu.voicePanel.getVisibility() == View.VISIBLE) {
            bottomMenu.showTextPanel();
        } else if (bottomMenu.quickPanel.getVisibility() == View.VISIBLE) {
            bottomMenu.hideQuickPanel();
        } else if (((NotifyBridge) AppRuntime.tracker).hasActiveSession()) {
            showConfirmDialog();
        } else {
            if (!finishing) {
                if (launchMode == 1) {
                    overridePendingTransition(R.anim.bbhh, R.anim.bbgg);
                    closeWithAnimation();
                } else {
                    super.onBackPressed();
                }
            } else if (launchMode == 1) {
                overridePendingTransition(R.anim.bbhh, R.anim.bbgg);
                closeWithAnimation();
            } else {
                finishWithTransition();
            }
        }
        // After any of these branches, a report event is sent when messages are selected.
        if (messageAdapter.selectedIds != null && messageAdapter.selectedIds.size() > 0) {
            String reportEvent = KeyJoiner.join("", "");
            ((NotifyBridge) AppRuntime.tracker).reportEvent(reportEvent);
        }
    }

    @Override
    public void onClick(View v) {
        // ccxxll closes, ccxxmm asks to confirm during an active session, eehhqq and the two title
        // views open details, aabbyy jumps to a mention, ddmmpp toggles the seats, and ddnnww
        // opens the web page.
        switch (v.getId()) {
            case R.id.eexxii:
            case R.id.eeaauu:
            case R.id.eexxjj:
                startCall();
                break;
            case R.id.ccxxll:
                resetBottomMenu();
                finish();
                break;
            case R.id.eehhpp:
                startCall();
                break;
            case R.id.eehhtt:
                sendInvite();
                break;
            case R.id.ccxxmm:
                resetBottomMenu();
                if (((NotifyBridge) AppRuntime.tracker).hasActiveSession()) {
                    showConfirmDialog();
                    return;
                }
                finish();
                break;
            case R.id.eehhqq:
                resetBottomMenu();
                buildMessageJson();
                if (isLegionGroup()) {
                    Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                    LegionDetailsActivity.startWithTab(this, userInfo.userId, 5);
                } else {
                    ((NotifyBridge) AppRuntime.tracker).openDetailActivity(this,
                            userInfo.userId, 203, draft, "", "", "");
                }
                ChatUtils.saveMessage(userInfo.userId, UserManager.instance.getUserId(),
                        userInfo.credit, 1, 2, 0, 0);
                break;
            case R.id.iiaabb:
            case R.id.iiaaaa:
                resetBottomMenu();
                if (isLegionGroup()) {
                    Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                    LegionDetailsActivity.startWithTab(this, userInfo.userId, 5);
                } else if (hasPendingJoin) {
                    buildMessageJson();
                    ((NotifyBridge) AppRuntime.tracker).openDetailActivity(this,
                            userInfo.userId, 203, draft, "", "", "");
                    ChatUtils.saveMessage(userInfo.userId, UserManager.instance.getUserId(),
                            userInfo.credit, 1, 2, 0, 0);
                    return;
                } else {
                    GroupDetailBo detail = new GroupDetailBo();
                    UserInfo user = userInfo;
                    detail.getUserInfo().userId = user.userId;
                    detail.userInfo.avatarUrl = user.avatarUrl;
                    detail.userInfo = user;
                    Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                    try {
                        GroupMemberActivity.start(this, detail, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.aabbyy:
                if (messageAdapter != null) {
                    messageAdapter.tryScrollToAt(false, true, true);
                }
                break;
            case R.id.ddmmpp:
                setVideoMuted(!isExpanded);
                break;
            case R.id.ddnnww:
                if (userInfo != null) {
                    ((NotifyBridge) AppRuntime.tracker).reportStatus(userInfo.userId, 1, 2);
                    ((NotifyBridge) AppRuntime.tracker).openWebViewWithData(this,
                            userInfo.userId, userInfo);
                }
                break;
            default:
                break;
        }
    }

    public static final String extraSource;
    public static final String extraSource2;
    public FlashView bottomBar;
    public String textExtra;
    public String groupIdExtra;
    public String nameExtra;
    public LabelImageView actionIcon;
    public File mediaFile;
    public LabelImageView actionIcon2;
    public LabelImageView topIcon;
    public FlashView giftView;
    public LMTextView giftCountView;
    public LabelImageView prizeButton;
    public LabelImageView deleteIcon;
    public LabelImageView giftIconRes2Button;
    public ViewGroup avatarLoadingView;
    public int messageOffset = 0;
    public boolean resumePending = true;

    /**
     * Each new instance posts one with its own hashCode. Every other registered chat screen
     * finishes when it receives it, so only the newest one stays open.
     */
    public static class CloseEvent {
        public int hash;

        public CloseEvent(int hash) {
            this.hash = hash;
        }
    }

    /**
     * The order matters. launchMode must choose the theme before setContentView, userInfo must be
     * resolved before the views bind, and the adapter and presenter must exist before
     * loadMoreMessages starts the first page.
     */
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
        groupIdExtra = intent.getStringExtra(EXTRA_GROUP_ID);
        nameExtra = intent.getStringExtra(EXTRA_NAME);
        textExtra = intent.getStringExtra(EXTRA_TEXT);
        pendingAtText = intent.getStringExtra(extraSource2);
        this.userInfo = (UserInfo) intent.getParcelableExtra(TAG3);
        // When the intent's user is not usable, the saved bundle is tried. With no bundle, the
        // block is skipped; with a bundle that is still unusable, finish is called. View setup
        // below runs in both cases.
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
            // Per kind: 2 clears the stored account and requests settings, 1 requests status, and
            // 4 loads group info and registers dataListener for group info.
            if (this.userInfo != null) {
                ConversationManager.Holder.INSTANCE.markRead(this.userInfo.followCount, this.userInfo.userId);
                if (this.userInfo.followCount == 2) {
                    ((NotifyBridge) AppRuntime.tracker).clearStoredAccount(this.userInfo.userId);
                    HttpManager.getInstance().execute(new UserSettingsRequest(this.userInfo.userId, new MessageSender2(this)));
                } else if (this.userInfo.followCount == 1) {
                    RequestHelper.sendStatus(this.userInfo.userId, 0, new MessageHandlerCallback(this));
                } else if (this.userInfo.followCount == 4) {
                    loadGroupInfo();
                    ((ControllerView) StateHolder.getInstance().value).sendReply(this.userInfo.userId, 4, dataListener);
                    KeyJoiner.join("", "");
                    ContentValues configuration = new ContentValues();
                    configuration.put(KeyJoiner.join("", ""), Integer.valueOf(chatMode));
                }
                // Private chats also listen to DataController for this one user, until onDestroy
                // removes the listener.
                if (this.userInfo.followCount == 1) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(this.userInfo.userId);
                    DataController.getInstance().addListener(this, list);
                }
                // Maps the kind to a notification slot: kind 2 to 1, kind 4 to 4, and any other
                // kind to 2. For example, kind 1 gives slot 2.
                int type = this.userInfo.followCount == 2 ? 1 : this.userInfo.followCount != 1 && this.userInfo.followCount == 4 ? 4 : 2;
                String userID = this.userInfo.userId;
                // 清除该会话已弹出的通知
                NotificationCache cache = NotificationCache.getInstance();
                // Synchronized on the cache while its list changes. Iterating backwards keeps the
                // indexes valid while removing. Notify mode 1 clears the whole slot, slot 1 clears
                // every entry for this user, and other slots clear the last matching entry and
                // stop.
                synchronized (cache) {
                    ArrayList<NotificationCache.NotificationItem> entries = cache.slotsByType.get(type);
                    if (entries != null) {
                        NotificationManager notificationManager = (NotificationManager) AppRuntime.application
                                .getSystemService(StringDecoder.decode("", ""));
                        for (int i = entries.size() - 1; i >= 0; i--) {
                            NotificationCache.NotificationItem entry = entries.get(i);
                            if (entry != null) {
                                if (NotifyConfig.getNotifyMode() == 1) {
                                    notificationManager.cancel(entry.id);
                                    entries.remove(i);
                                } else if (type == 1) {
                                    if (TextUtils.equals(userID, entry.label)) {
                                        notificationManager.cancel(entry.id);
                                        entries.remove(i);
                                    }
                                } else if (TextUtils.equals(userID, entry.label)) {
                                    notificationManager.cancel(entry.id);
                                    entries.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
                HttpManager.getInstance().execute(new PlainUrlRequest(PlainUrlRequest.baseUrl));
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
        avatarImage = (LabelImageView) findViewById(R.id.eexxii);
        avatarImage.setOnClickListener(new ClickDispatcher(this, 1));
        avatarView = (LabelImageView) findViewById(R.id.eexxjj);
        avatarView.setOnClickListener(new ClickDispatcher3(this, 0));
        bottomBar = (FlashView) findViewById(R.id.iippdd);
        followButton = (FollowButton) findViewById(R.id.eehhvv);
        // In launch mode 1, a tap on the avatar container closes the screen.
        if (launchMode == 1) {
            avatarContainer.setOnClickListener(new CloseClickListener(this));
        }
        if (launchMode == 1) {
            findViewById(R.id.aaeehh).setVisibility(View.GONE);
            findViewById(R.id.aaccnn).setVisibility(View.GONE);
            findViewById(R.id.aaccdd).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.aaccdd).setVisibility(View.GONE);
            // Group chats bind the group header. Several views get two field names each, so writes
            // through either name reach the same view.
            if (userInfo.followCount == 4) {
                findViewById(R.id.aaeehh).setVisibility(View.GONE);
                findViewById(R.id.aaccnn).setVisibility(View.VISIBLE);
                flashButton = (FlashView) findViewById(R.id.iiaaaa);
                badgeView = (LMTextView) findViewById(R.id.iiaabb);
                flashButton.setOnClickListener(this);
                badgeView.setOnClickListener(this);
                blockButton = prizeButton = (LabelImageView) findViewById(R.id.ccxxpp);
                iconRight = giftIconRes2Button = (LabelImageView) findViewById(R.id.eehhqq);
                giftIconRes2Button.setOnClickListener(this);
                deleteButton = deleteIcon = (LabelImageView) findViewById(R.id.ccxxmm);
                deleteIcon.setOnClickListener(this);
                actionsView = findViewById(R.id.aaccnn);
                liveButton = actionButton = (LabelImageView) findViewById(R.id.ddmmpp);
                controlPanel = avatarLoadingView = (ViewGroup) findViewById(R.id.iiccuu);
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
        // Item animations are off, so merged pages appear at once.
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
        // Quick-text adapter 1 is used when quick texts exist and this user is not in recentAtIds;
        // otherwise adapter 2 is used.
        if (chatView.userInfo != null) {
            if (!TextUtils.isEmpty(chatView.quickTexts)) {
                String whitelist = chatView.recentAtIds;
                if (whitelist == null || !whitelist.contains(chatView.userInfo.userId)) {
                    chatView.switchQuickAdapter(1);
                } else {
                    chatView.switchQuickAdapter(2);
                }
            } else {
                chatView.switchQuickAdapter(2);
            }
            if (chatView.quickList != null) {
                chatView.quickList.setVisibility(chatView.shouldHideQuickList() ? View.GONE : View.VISIBLE);
            }
            Context context = chatView.context;
            UserInfo info = chatView.userInfo;
            LetterChatView.ChatKeyboardCallback callback = chatView.keyboardCallback;
            ChatFragment panelFragment;
            // The panel fragment is committed allowing state loss. If creating it fails, the gift
            // callback becomes null, and the later getGiftNotifyCallBack call returns that null.
            try {
                panelFragment = new ChatFragment();
                panelFragment.bindData(null, info, callback);
                panelFragment.helper = chatView;
                panelFragment.chatType = 3;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.eeqqvv, panelFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
                panelFragment = null;
            }
            chatView.giftNotifyCallBack = panelFragment;
        }
        giftCallback = bottomMenu.getGiftNotifyCallBack();
        bottomMenu.setHandler(uiHandler);
        LetterChatView imageChatView = bottomMenu;
        // The recent-image loader and the gallery observer start only when storage permission is
        // granted. Their results come back as handler messages 102 and 104, and onDestroy
        // unregisters the observer.
        if (imageChatView.handler != null && !PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
            Handler handler = imageChatView.handler;
            ThreadPools.run(new RecentImagesLoader(handler, 102), TextDecoder.decode("", ""), 10);
            imageChatView.imageChangeObserver = new ImageChangeObserver(imageChatView.context, imageChatView.handler, 104);
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            imageChatView.context.getContentResolver().registerContentObserver(uri, false, imageChatView.imageChangeObserver);
        }
        bottomMenu.setDefaultKeyboard(userInfo);
        bottomIconList.add(new BottomIcon(true, 1, R.drawable.aammrr, R.string.aaoojj));
        bottomIconList.add(new BottomIcon(true, 2, R.drawable.aammtt, R.string.aaooll));
        bottomMenu.setBottomIconList(bottomIconList);

        // Kind 2 hides the input bar and disables calls; every other kind shows the bar.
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
        // Guests and legion leaders start with the collapsed controls.
        refreshControls(UserManager.instance.isGuest() || isLegionLeader);

        contentLayoutA = (LinearLayout) findViewById(R.id.aaccaa);
        contentLayoutB = (LinearLayout) findViewById(R.id.aaccbb);
        countdownTip = (LinearLayout) findViewById(R.id.aabbzz);
        countdownText = (LMTextView) findViewById(R.id.hhrraa);
        audioRecordView = (SoundVisualizerView) findViewById(R.id.jjppcc);

        bottomMenu.getLetterChatAudioSendView().setAudioViewMoveListener(audioMoveListener);//语音

        // The presenter is registered with the shared sender here and removed again in onDestroy.
        chatSession = new ChatPresenter(uiHandler);
        ChatMessageSender.getInstance().addConversationListener(chatSession, true);

        // The adapter gets the kind, id, presenter and list. The presenter's chat target is this
        // adapter, so presenter sends are shown in the same list.
        messageAdapter = new MessageAdapter(this, userInfo.followCount, userInfo.userId, chatSession, messageList, isLegionGroup());
        messageAdapter.chatCallback = this;
        messageAdapter.avatarLoader = new ChatCallbacks(this);
        messageList.setAdapter(messageAdapter);

        chatSession.conversationId = userInfo.userId;
        chatSession.chatTarget = messageAdapter;
        chatSession.messageQueue = new ChatCallbackAdapter(this);
        chatSession.chatView = new GroupMuteListener(this);
        chatSession.chatHost = new RecordActivityCallback(this);

        messageAdapter.actionListener3 = new MessageActionMenu(this);

        // Entry mode 6 opens the fragment panel when its tab is visible.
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

        // The emoji button hides while the audio send view is showing.
        emojiPopup = builder.build(this.bottomMenu.getEmjIconEditText());
        bottomMenu.setEmjPopup(emojiPopup);
        if (bottomMenu.getLetterChatAudioSendView().getVisibility() == View.VISIBLE) {
            bottomMenu.getEmjView().setVisibility(View.GONE);
        } else {
            bottomMenu.getEmjView().setVisibility(View.VISIBLE);
        }
        bindUserInfo();
        firstLoad = true;
        // Starts the first page load. firstLoad is true, so message 101 scrolls to the newest
        // item.
        loadMoreMessages();
        KeyJoiner.join("", "");
        Log.getStackTraceString(new Throwable());

        NobilityManager nobilityManager = NobilityManager.getInstance();
        String conversationUserId = userInfo.userId;
        // Another conversation's nobility data is cleared before switching to this one.
        if (!TextUtils.equals(conversationUserId, NobilityManager.currentKey)) {
            Map<String, MessageModel> infoMap = nobilityManager.otherNobility;
            if (infoMap != null) {
                infoMap.clear();
            }
        }
        NobilityManager.getInstance().switchRoom(0, userInfo.userId, SwitchCallbacks.DEFAULT);

        // This chat's id goes into pendingUserIds, its kind-3 messages are deleted, and unread
        // info is requested into dataCallback through a weak reference.
        pendingUserIds.add(userInfo.userId);
        ConversationManager.Holder.INSTANCE.deleteMessages(3, pendingUserIds);
        DataController.getInstance().fetchMembersWeak(userInfo.followCount, pendingUserIds, new WeakReference<>(dataCallback));
        // 通知其他 ChatActivity 关闭
        EventHub.get().register(this);
        EventHub.get().post(new CloseEvent(hashCode()));
        resumePending = true;
        ViewGroup container;
        // Launch mode 1 with a laid-out container shows the blank tap-to-close area and slides the
        // panel in. Otherwise the blank area is hidden.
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
        PrefsStore prefs = PrefsStore.getInstance(this);
        // When the tip preference is 1, a local tip message is inserted once per signed-in user:
        // group chats get type 1048621 and private chats type 44. The sent flag is saved only
        // after the insert happens.
        if (prefs.getInt(androidx.browser.trusted.p_2.c(prefs, currentUserId).append(KeyDecoder.decode("", ""))
                .append(PrefsStore.KEY_TIP_ENABLED).toString(), -1) == 1) {
            PrefsStore tipPrefs = PrefsStore.getInstance(this);
            StringBuilder keyBuilder = androidx.browser.trusted.p_2.c(tipPrefs, currentUserId).append(KeyDecoder.decode("", ""));
            String sentKey = PrefsStore.KEY_TIP_SENT;
            // 首次进入会话时插入一条本地提示消息
            if (!tipPrefs.getBoolean(keyBuilder.append(sentKey).toString(), false) && isChatAllowed()) {
                UserInfo info = this.userInfo;
                int chatType = info.followCount;
                if (chatType == 4 || chatType == 1) {
                    if (chatType == 4) {
                        msg = MessageUtils.buildGroupMessage(1048621, info, false, null);
                    } else if (chatType == 1) {
                        msg = MessageUtils.buildLetterMessage(44, info);
                    }
                    if (msg != null) {
                        ChatPresenter session = chatSession;
                        ChatPresenter.ChatTarget target = session.chatTarget;
                        if (target != null) {
                            ((MessageAdapter) target).addLocalMessage(msg.timestamp, msg.displayText, msg.messageCode, msg.createTime);
                            msg.onUserUpdated(session.currentUser, false);
                            msg.onLoadStarted();
                            PrefsStore appPrefs = PrefsStore.getInstance(AppRuntime.getContext());
                            appPrefs.putBoolean(androidx.browser.trusted.p_2.c(appPrefs, UserManager.instance.getCurrentUserId())
                                    .append(KeyDecoder.decode("", "")).append(sentKey).toString(), true);
                        }
                    }
                }
            }
        }
        // Entry mode 205 posts a task 2 s later when the helper returns false and the page is
        // still active.
        if (chatMode == 205) {
            PrefsStore guidePrefs = PrefsStore.getInstance(this);
            if (!ChatHelper.appendForResult("", "", androidx.browser.trusted.p_2.c(guidePrefs, UserManager.instance.getCurrentUserId()),
                    "", "", guidePrefs, false) && isUiActive()) {
                uiHandler.postDelayed(new androidx.constraintlayout.helper.widget.c_2(this, 1), 2000L);
            }
        }
        PrefsStore statePrefs = PrefsStore.getInstance(this);
        statePrefs.putBoolean(androidx.browser.trusted.p_2.c(statePrefs, UserManager.instance.getCurrentUserId())
                .append(KeyDecoder.decode("", "")).append(KeyDecoder.decode("", "")).toString(), true);
        KeyJoiner.join("", "");
    }

    // Chat screen: lifecycle callbacks, system message updates and binding of the chat header.
    public LinearLayout contentLayout;
    public String draftText;
    public View dividerView;
    public AvatarView avatarImage2;
    public String lastInput = "";
    public long lastClickTime = 0L;

    /**
     * Nulls the observers first, so callbacks that arrive late have nothing to call. Then it
     * unregisters from the sender, DataController and the gallery observer.
     */
    @Override // android.app.Activity
    public void onDestroy() {
        this.dataListener = null;
        this.chatDataListener = null;
        this.dataCallback = null;
        int typeCode = 1;
        activeInstanceCount--;
        CountdownTimer countdownTimer = this.countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.listener = null;
            countdownTimer.cancel();
            this.countdownTimer = null;
        }
        ChatMessageSender.getInstance().removeConversationListener(this.chatSession);
        DataController.getInstance().removeListener(this);
        this.messageAdapter.chatCallback = null;
        EventDispatcher.getDefault().unregister(this);
        LetterChatView letterChatView = this.bottomMenu;
        if (letterChatView.imageChangeObserver != null) {
            letterChatView.context.getContentResolver().unregisterContentObserver(letterChatView.imageChangeObserver);
        }
        MessageAdapter messageAdapter = this.messageAdapter;
        Objects.requireNonNull(messageAdapter);
        ChatMessageSender.getInstance().removeMessageListener(messageAdapter.messageListener);
        UserInfo userInfo = this.userInfo;
        // A group chat's cached member list is replaced by an empty one.
        if (userInfo.followCount == 4) {
            UserListCache userListCache = UserListCache.InstanceHolder.INSTANCE;
            String uid = userInfo.userId;
            userListCache.members.put(uid, new ArrayList());
        }

        // A playing track reports onPlayStopped before the player is released. The singleton is
        // then dropped so the next chat builds a new one.
        MusicPlayer musicPlayer = MusicPlayer.getInstance();
        MediaPlayer player = musicPlayer.player;
        if (player != null) {
            if (player.isPlaying()) {
                MusicPlayer.PlayerCallback playerCallback = musicPlayer.callback;
                if (playerCallback != null) {
                    String path = musicPlayer.url;
                    MediaPlayer mediaPlayer = musicPlayer.player;
                    ((MessageAdapter.ListStateHolder) playerCallback).onPlayStopped(path, mediaPlayer);
                }
            }
            musicPlayer.player.release();
            musicPlayer.player = null;
        }
        musicPlayer.callback = null;
        MusicPlayer.instance = null;
        VoiceRecorder voiceRecorder = this.audioController;
        if (voiceRecorder != null) {
            // The recorder is released and the volume restored. The catch keeps a failure here
            // from stopping the rest of the teardown.
            try {
                MediaRecorder mediaRecorder = voiceRecorder.recorder;
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    voiceRecorder.recorder = null;
                }
                voiceRecorder.restoreVolume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MessageAdapter messageAdapter2 = this.messageAdapter;
        int updated = 0;
        // Type-27 items with flag 1, incoming or sent by this user, are reset to 0 and saved. If
        // any changed, a CheckFollowRequest is sent once afterwards.
        for (ChatMessage chatMessage : messageAdapter2.items) {
            if (chatMessage.type == 27 && (chatMessage.direction == 0 || messageAdapter2.isSentByMe(chatMessage))) {
                MessageJsonUtil.HistoryItem historyItem = MessageJsonUtil.parseHistoryItem(chatMessage.extra1);
                if (historyItem.flag == 1) {
                    KeyJoiner.join("", "");
                    KeyJoiner.join("", "");
                    historyItem.flag = 0;
                    chatMessage.extra1 = MessageJsonUtil.serializeHistory(historyItem);
                    ((ControllerView) StateHolder.getInstance().controller).updateMessage(MessageUtils.toBaseMsg(chatMessage), 69);
                    updated = 1;
                }
            }
        }
        if (updated != 0) {
            ChatPresenter chatPresenter = this.chatSession;
            CheckFollowRequest checkFollowRequest = new CheckFollowRequest(false, chatPresenter.currentUser.userId, new NoOpListener(chatPresenter));
            HttpManager.getInstance().send(checkFollowRequest);
        }
        super.onDestroy();
        if (this.userInfo.followCount == 4) {
            if (this.unsavedCount != 0) {
                KeyJoiner.join("", "");
                ContentValues contentValues = new ContentValues();
                contentValues.put(KeyJoiner.join("", ""), Integer.valueOf(this.unsavedCount));
            }
            ChatPresenter chatPresenter2 = this.chatSession;
            // The role picks the logged type code: 0 gives 1, 1 gives 2, 2 gives 3, and any other
            // role gives 0.
            int role = chatPresenter2.currentUser.credit;
            if (role != 0) {
                if (role == 1) {
                    typeCode = 2;
                } else if (role == 2) {
                    typeCode = 3;
                } else {
                    typeCode = 0;
                }
            }
            StringDecoder.decode("", "");
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put(StringDecoder.decode("", ""), Integer.valueOf(typeCode));
            contentValues2.put(StringDecoder.decode("", ""), Integer.valueOf(chatPresenter2.sentTypeOneCount));
            StringDecoder.decode("", "");
            ContentValues contentValues3 = new ContentValues();
            contentValues3.put(StringDecoder.decode("", ""), Integer.valueOf(typeCode));
            contentValues3.put(StringDecoder.decode("", ""), Integer.valueOf(chatPresenter2.sentTypeTwoCount));
        }
        this.chatSession.release();
        // The last live instance clears the shared folder lists.
        if (activeInstanceCount == 0) {
            ImageFolderStore imageFolderStore = ImageFolderStore.getInstance();
            imageFolderStore.folders.clear();
            imageFolderStore.recentFolders.clear();
        }
        // Removing every queued message stops the 108, 112 and 201 tick loops and the refresh
        // tasks.
        this.uiHandler.removeCallbacksAndMessages(null);
        TextLineCache.clearTextLineCache();
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.popupWindow = null;
        }
        if (this.userInfo != null) {
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            String uid = this.userInfo.userId;
            ((ActivityLifecycleTracker2) tracker).onChatClosed(uid);
        }
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        AdminManageHandler adminManageHandler = AdminManageHandler.InstanceHolder.INSTANCE;
        // Shared audio panel and dialogs in AdminManageHandler are reset or dismissed and set to
        // null, so they do not keep this activity.
        GroupAudioPanel groupAudioPanel = adminManageHandler.roomState;
        if (groupAudioPanel != null) {
            groupAudioPanel.reset();
            adminManageHandler.roomState.view = null;
            adminManageHandler.roomState = null;
        }
        Dialog dialog = this.confirmDialog;
        if (dialog != null) {
            dialog.cancel();
            this.confirmDialog = null;
        }
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        Dialog dialog2 = adminManageHandler.roomInfo;
        if (dialog2 != null && dialog2.isShowing()) {
            adminManageHandler.roomInfo.dismiss();
        }
        adminManageHandler.roomInfo = null;
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        LMDialogProxy lMDialogProxy = adminManageHandler.bonusChestDialog;
        if (lMDialogProxy != null && lMDialogProxy.isShowing()) {
            adminManageHandler.bonusChestDialog.dismiss();
        }
        adminManageHandler.bonusChestDialog = null;
        // Clears ActiveChatState.current last, after the countdown hint is stopped.
        hideHintText();
        ActiveChatState state = ActiveChatState.INSTANCE;
        ActiveChatState.current = null;
    }

    /**
     * Loads the system message, converts the first result, and on the main thread copies its
     * content onto the first equal item shown. The message is then handed back to DataController
     * whether or not an item matched.
     */
    public void onEventMainThread(LetterSysMsgContent letterSysMsgContent) {
        if (letterSysMsgContent != null) {
            DataController.getInstance().loadSystemMsgs(letterSysMsgContent, new DataObserver() {

                @Override // com.hl.letter.data.DataObserver
                public void onMessagesLoaded(final List<BaseMessage> list) {
                    if (!ChatActivity.this.isFinishing() && !ChatActivity.this.isDestroyed() && list != null && list.size() > 0) {
                        BaseMessage baseMessage = list.get(0);
                        baseMessage.extra1 = letterSysMsgContent.extra1;
                        final ChatMessage chatMessage = MessageUtils.toBjcMessage(baseMessage, ChatActivity.this.userInfo, ChatActivity.this.userCache, UserManager.instance.getUser());
                        MainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                MessageAdapter adapter = ChatActivity.this.messageAdapter;
                                if (adapter != null && chatMessage != null) {
                                    // Copy the new content onto the first matching message already shown
                                    for (ChatMessage item : adapter.items) {
                                        if (item != null && item.equals(chatMessage)) {
                                            item.content = chatMessage.content;
                                            break;
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                DataController.getInstance().sendSysMsg(letterSysMsgContent);
                            }
                        });
                    }

                }
            });

        }

    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        // Music stops when the screen is paused.
        if (MusicPlayer.isPlaying()) {
            MusicPlayer.getInstance().stop();
        }
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        // Request 4 opens the audio permission dialog again while any audio permission is still
        // missing.
        if (requestCode == 4 && PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_AUDIO)) {
            PermissionUtils.showPermissionDialog(this, PermissionUtils.PERMISSIONS_AUDIO, false, 291, null);
        }

    }

    @Override // android.app.Activity
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        this.finishing = false;
        if (this.dataChanged) {
            MessageAdapter messageAdapter = this.messageAdapter;
            // headerState 1 removes item 0 but notifies removal at itemCount - 1. For example,
            // with 10 items the notice goes to position 9.
            if (messageAdapter.headerState == 1) {
                int itemCount = messageAdapter.getItemCount();
                if (itemCount >= 0) {
                    messageAdapter.items.remove(0);
                    messageAdapter.notifyItemRemoved(itemCount - 1);
                }
            }
            this.dataChanged = false;
        }
        MessageAdapter messageAdapter2 = this.messageAdapter;
        if (messageAdapter2 != null) {
            messageAdapter2.pendingRefresh = false;
        }
        setMuted(false);
        // If any permission in permissionPairOne is denied, the chat finishes on resume.
        if (app.util2.ActivityUtil.hasAnyDenied(app.util2.ActivityUtil.permissionPairOne)) {
            finish();
        }
        if (this.hasAutoPlay) {
            loadStatusBadge();
        }
        if (!this.autoScroll) {
            // On later resumes, a group chat that matches both the user's frameUrl and the stored
            // group id opens the action dialog for codes 1 to 5.
            if (this.userInfo.followCount == 4
                    && this.userInfo.userId.equals(UserManager.instance.getUser().frameUrl)
                    && this.userInfo.userId.equals(PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_GROUP_ID, ""))) {
                int actionType = GroupMsg.parseCode(this.userInfo.extra);
                if (actionType >= 1 && actionType <= 5) {
                    showActionDialog(GroupMsg.parseCode(this.userInfo.extra));
                }
            }
        }
        this.autoScroll = false;
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        this.finishing = true;
        super.onSaveInstanceState(bundle);
        bundle.putInt(KEY_SAVED_INDEX, this.chatMode);
        bundle.putParcelable(TAG3, this.userInfo);
        String fragmentTag = getFragmentTag();
        if (!TextUtils.isEmpty(fragmentTag)) {
            bundle.remove(fragmentTag);
        }
    }

    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
    }

    @Override // android.app.Activity
    public void onStop() {
        MusicPlayer.getInstance();
        if (MusicPlayer.isPlaying()) {
            MusicPlayer.getInstance().stop();
        }
        if (this.isAtBottom) {
            VoiceRecorder voiceRecorder = this.audioController;
            if (voiceRecorder != null) {
                voiceRecorder.stopRecording(true);
            }
        }
        super.onStop();
        // Session count = new messages plus pendingCount; for example, 3 and 2 give 5. It is
        // written into ContentValues with both ids, after which both counts reset.
        int count = this.messageAdapter.newMessageCount + this.pendingCount;
        if (isChatAllowed() && count > 0) {
            KeyJoiner.join("", "");
            ContentValues contentValues = new ContentValues();
            String key = KeyJoiner.join("", "");
            String uid = this.userInfo.userId;
            if (uid == null) {
                uid = "";
            }
            if (!TextUtils.isEmpty(uid)) {
                uid = uid.replace(Constants.get("", ""), Constants.get("", ""));
            }
            contentValues.put(key, uid);

            String key2 = KeyJoiner.join("", "");
            String userId = UserManager.instance.getUserId();
            if (userId == null) {
                userId = "";
            }
            if (!TextUtils.isEmpty(userId)) {
                userId = userId.replace(Constants.get("", ""), Constants.get("", ""));
            }
            contentValues.put(key2, userId);

            contentValues.put(KeyJoiner.join("", ""), Integer.valueOf(count));
        }
        this.messageAdapter.newMessageCount = 0;
        this.pendingCount = 0;
        // Kind 2 reports each exposed message with its id, user type, message type, content type
        // and extra, then clears the list so nothing is reported twice.
        if (isChatAllowed() && this.userInfo.followCount == 2) {
            List<ChatMessage> list2 = this.messageAdapter.exposedMessages;
            for (int index = 0; index < list2.size(); index++) {
                StatsReporter reporter = StatsReporter.create(KeyJoiner.join("", ""));
                String key8 = KeyJoiner.join("", "");
                String flyString = TextHelper.concat(new StringBuilder(), list2.get(index).msgId, "");
                if (flyString == null) {
                    flyString = "";
                }
                reporter.putString(key8, flyString);
                String key10 = KeyJoiner.join("", "");
                int userType = MessageUtils.typeFromName(this.userInfo.userId);
                reporter.params.put(key10, Integer.valueOf(userType));
                String key12 = KeyJoiner.join("", "");
                reporter.params.put(key12, Integer.valueOf(list2.get(index).type));
                String key14 = KeyJoiner.join("", "");
                reporter.params.put(key14, Integer.valueOf(ChatMessage.getContentType(list2.get(index).content)));
                String key16 = KeyJoiner.join("", "");
                String nullable = ChatMessage.getContentExtra(list2.get(index).content);
                if (nullable == null) {
                    nullable = "";
                }
                reporter.putString(key16, nullable);
                String key18 = KeyJoiner.join("", "");
                String userId = UserManager.instance.getUserId();
                if (userId == null) {
                    userId = "";
                }
                reporter.putString(key18, userId);
                String key20 = KeyJoiner.join("", "");
                reporter.params.put(key20, 0);
                reporter.report();
            }
            list2.clear();
        }
    }

    /**
     * FOLLOWING when RoomInfo.isSpecialId50001 accepts the status code and NOT_FOLLOW otherwise.
     * The view's tag holds the same status.
     */
    public final void updateFollowButton() {
        if (this.followButton != null && this.userInfo != null) {
            FollowButton.FollowStatus valueOf;
            if (RoomInfo.isSpecialId50001(this.userInfo.statusCode)) {
                valueOf = FollowButton.FollowStatus.FOLLOWING;
            } else {
                valueOf = FollowButton.FollowStatus.NOT_FOLLOW;
            }
            this.followButton.setTag(valueOf);
            this.followButton.setPageType(FollowButton.PageType.LETTER_CHAT);
            this.followButton.setFollowStatus(valueOf);
        }
    }

    /**
     * Pushes userInfo into the adapter and the presenter and renders the header by kind. A null
     * currentUser on the presenter is replaced by an empty UserInfo, but the targetId line still
     * reads userInfo.
     */
    public final void bindUserInfo() {
        String tag = MsgLogUtil.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append(KeyJoiner.join("", ""));

        UserInfo userInfo2 = this.userInfo;
        ChatHelper.appendAndLog(sb, userInfo2 != null ? userInfo2.toString() : "", tag);
        if (this.draftText != null) {
            this.messageAdapter.draftText = this.draftText;
        }
        this.messageAdapter.userInfo = this.userInfo;
        UserInfo userInfo3 = this.userInfo;
        if (userInfo3 != null) {
            this.messageAdapter.targetId = userInfo3.userId;
        }
        this.messageAdapter.notifyDataSetChanged();
        if (this.atMeList != null) {
            this.messageAdapter.atMeList = this.atMeList;
        }
        this.chatSession.currentUser = this.userInfo;
        if (this.chatSession.currentUser == null) {
            this.chatSession.currentUser = new UserInfo();
        }
        this.chatSession.targetId = this.userInfo.userId;
        // Kind 2 shows the empty text with its display name. Kind 1 shows the name with the badge
        // style. Kind 4 shows the group name, and the fan count when it is not 0.
        if (this.userInfo.followCount == 2) {
            toggleEmptyState(111);
            this.emptyTextView.setAppText(((ActivityLifecycleTracker2) AppRuntime.tracker).getDisplayText(this.userInfo.userId));
            this.nameTextView.setText(((ActivityLifecycleTracker2) AppRuntime.tracker).getDisplayText(this.userInfo.userId));
        } else if (this.userInfo.followCount == 1) {
            toggleEmptyState(110);
            this.emptyTextView.setVisibility(8);
            this.bottomBar.setText(this.userInfo.account);
            this.bottomBar.applyFlashConfig(FlashStyle.fromFlash(this.userInfo.badge), FlashStyle.ofColorAnimated(-16777216, true));
        } else if (this.userInfo.followCount == 4) {
            if (!TextUtils.isEmpty(this.userInfo.account)) {
                this.flashButton.setText(this.userInfo.account);
                this.flashButton.setVisibility(0);
                if (isLegionGroup()) {
                    this.flashButton.applyFlashConfig(FlashStyle.fromFlash(this.userInfo.badge), FlashStyle.ofColor(-1));
                }
                if (this.userInfo.fansCount != 0) {
                    LMTextView lMTextView = this.badgeView;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(KeyJoiner.join("", ""));
                    sb2.append(this.userInfo.fansCount);
                    sb2.append(KeyJoiner.join("", ""));
                    lMTextView.setAppText(sb2.toString());
                }
            }
            Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
            RendaBexManager.getInstance().refresh();
        }
        reportChatEvent(this.pendingCount);
        if (this.avatarImage2 != null) {
            this.avatarImage2.setAvatar(this.userInfo.avatarUrl, 0, this.userInfo.priority == 1 ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
        }
        if (this.avatarView != null) {
            // Without a badge URL, the built-in icon for badgeType is used. If that is only the
            // default icon, the view is hidden.
            if (TextUtils.isEmpty(this.userInfo.badgeUrl)) {
                int badgeRes = RoomInfo.getBadgeIcon(this.userInfo.badgeType);
                if (badgeRes != RoomInfo.defaultIconRes) {
                    this.avatarView.setImageResource(badgeRes);
                } else {
                    this.avatarView.setVisibility(8);
                }
            } else {
                this.avatarView.loadWithCallback(this.userInfo.badgeUrl, 0, null);
            }
        }
        if (this.bottomBar != null) {
            FlashView flashView = this.bottomBar;
            String name = "";
            if (!TextUtils.isEmpty(this.userInfo.account)) {
                name = this.userInfo.account;
            }
            flashView.setText(name);
            this.bottomBar.applyFlashConfig(FlashStyle.fromFlash(this.userInfo.badge), FlashStyle.ofColorAnimated(-16777216, true));
        }
        if (this.emptyTextView != null && (this.userInfo.followCount == 2 || this.callSession == null)) {
            toggleEmptyState(111);
            this.emptyTextView.setAppText(((ActivityLifecycleTracker2) AppRuntime.tracker).getDisplayText(this.userInfo.userId));
        }

        if (this.followButton != null) {
            updateFollowButton();
            this.followButton.setOnFollowButtonListener(new FollowClickListener(this));
        }
    }

    /**
     * anchorState is 3 when liveStatus is 2, else 2 for a positive count, else 1. For example,
     * liveStatus 0 with a count of 4 gives 2.
     */
    public final void reportChatEvent(int chatType) {
        int liveStatus = this.userInfo.liveStatus;
        int userType = 1;
        int anchorState = liveStatus == 2 ? 3 : chatType > 0 ? 2 : 1;
        StatsReporter reporter = StatsReporter.ofName(KeyJoiner.decode("", ""));

        String anchorIdKey = KeyJoiner.decode("", "");
        String anchorId = this.userInfo.userId;
        reporter.put(anchorIdKey, anchorId == null ? "" : anchorId);
        String myIdKey = KeyJoiner.decode("", "");
        String myId = UserManager.instance.getUserId();
        reporter.put(myIdKey, myId != null ? myId : "");

        String userTypeKey = KeyJoiner.decode("", "");
        UserInfo info = this.userInfo;
        int followCount = info.followCount;
        if (followCount == 2) {
            // 按固定的用户ID区分类型
            String userId = info.userId;
            int index;
            switch (userId.hashCode()) {
                case -1935712692:
                    if (userId.equals(KeyJoiner.decode("", ""))) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                case 49:
                    if (userId.equals(KeyJoiner.decode("", ""))) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case 769087583:
                    if (userId.equals(KeyJoiner.decode("", ""))) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case 1226481025:
                    if (userId.equals(KeyJoiner.decode("", ""))) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                case 1967741037:
                    if (userId.equals(KeyJoiner.decode("", ""))) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            // In kind 2, index 0 keeps user type 1, indexes 1 to 4 map to 4, 6, 5 and 10, and no
            // match gives -1. Kind 1 gives 2 or 3 by status code.
            if (index != 0) {
                if (index == 1) {
                    userType = 4;
                } else if (index == 2) {
                    userType = 6;
                } else if (index == 3) {
                    userType = 5;
                } else if (index == 4) {
                    userType = 10;
                } else {
                    userType = -1;
                }
            }
        } else if (followCount == 1) {
            userType = RoomInfo.isSpecialId50001(info.statusCode) ? 2 : 3;
        } else {
            userType = -1;
        }
        reporter.params.put(userTypeKey, Integer.valueOf(userType));

        String chatModeKey = KeyJoiner.decode("", "");
        reporter.params.put(chatModeKey, Integer.valueOf(chatMode));

        String anchorStateKey = KeyJoiner.decode("", "");
        reporter.params.put(anchorStateKey, Integer.valueOf(anchorState));

        reporter.prepare();
    }

    /**
     * false sizes the blank area to the screen height minus the status bar minus two thirds of the
     * screen. For example, 2400 - 100 - 1600 = 700 px.
     */
    public final void adjustPanelHeight(boolean isNotRegisterActivity) {
        if (blankView == null) return;

        if (isNotRegisterActivity) {
            blankView.setVisibility(View.GONE);
        } else {
            if (blankView.getLayoutParams() != null) {
                blankView.getLayoutParams().height = DisplayUtils.metrics.heightPixels - DisplayUtils.getStatusBarHeight(this) - DisplayUtils.getScreenHeight() * 2 / 3;
                blankView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 110 hides the empty text and shows the close button, and 111 does the opposite. Other values
     * change nothing.
     */
    public void toggleEmptyState(int state) {
        switch (state) {
            case 110:
                emptyTextView.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                break;
            case 111:
                emptyTextView.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                break;
        }
    }

    public void sendVoiceMessage(File file, long duration) {
        // A rate-limited user who is not banned gets a toast and nothing is sent.
        if (!UserManager.instance.getUser().isBannedState() && ChatMessageSender.getInstance().isRateLimited()) {
            requestCameraPermission();
            return;
        }
        VoiceMessage voice;
        if (file != null) {// 发送语音
            voice = VoiceMessage.obtain(Uri.fromFile(file), (int) duration);
            // Kind 1 sends type 20 and kind 4 sends 1048596. A null file sends nothing, but the
            // values below are still built.
            if (getRoomType() == 1) {
                sendMessage(voice, 20);
            } else if (getRoomType() == 4) {
                sendMessage(voice, 1048596);
            }
        }
        KeyJoiner.decode("", "");
        ContentValues values = new ContentValues();
        String bnC = KeyJoiner.decode("", "");
        String content = KeyJoiner.decode("", "");
        // 去掉换行符
        values.put(bnC,
                !TextUtils.isEmpty(content)
                ? content.replace(Constants.decode("", ""), Constants.decode("", "")) : content);
        values.put(KeyJoiner.decode("", ""), Integer.valueOf(0));
    }

    /**
     * 发送群聊文本消息
     */
    public final void sendGroupText(String content) {
        // Shows a type-1048610 group message locally, with the content under one JSON key. Empty
        // content leaves the extra empty, and the display text is always the fixed string.
        GroupMsg message = MessageUtils.buildGroupMessage(1048610, userInfo, bottomMenu.hasAtEntry(), bottomMenu.getAtList());
        String extra = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringLookup.lookup("", ""), content);
                extra = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        message.extraJson = extra;
        String text = ResourceHelper.getInstance().getString(R.string.cckkdd);
        message.displayText = text;
        ChatPresenter session = chatSession;
        ChatPresenter.ChatTarget target = session.chatTarget;
        if (target != null) {
            ((MessageAdapter) target).sendMessage(text, message.extraJson, message.messageCode, message.createTime);
            message.onUserUpdated(session.currentUser, false);
            message.onLoadStarted();
        }
    }


    /**
     * 按消息类型发送私信或群消息
     */
    public final void sendMessage(Object msg, int msgType) {
        // hasPermission records whether the send interval has passed. The send is recorded with
        // the sender even when no presenter exists.
        hasPermission = ChatMessageSender.getInstance().isIntervalElapsed();
        ChatMessageSender.getInstance().tryRecordSend();
        if (chatSession == null) {
            return;
        }
        switch (msgType) {
            case 1:
                // 从该入口进入后的第一条消息只上报一次
                if (chatMode == 12 && userInfo != null && !hasReported) {
                    hasReported = true;
                    String simpleName = getClass().getSimpleName();
                    Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                    ChatStats.reportFirstMessage(
                            entryPoint,
                            userInfo.userId,
                            entrySource,
                            entryExtra,
                            simpleName, 4
                    );
                }
                // canStartCall(false) never issues the PathRequest. A refused text shows a toast
                // and returns.
                if (canStartCall(false)) {
                    ChatPresenter session = chatSession;
                    BadgeStyle badgeStyle = userInfo.badge;
                    // The send task carries the presenter's ids and the text, and its start time
                    // becomes the shown message's createTime.
                    RoomEnterRequest task = ChatPresenter.buildSendTask(session.selfUserId, session.targetId, (String) msg, msgType, "");
                    ChatMessageSender.getInstance().submitRequest(task, new OutgoingMessageCallback(session, badgeStyle));
                    ChatPresenter.ChatTarget target = session.chatTarget;
                    if (target != null) {
                        long createTime = task.startTime11;
                        ((MessageAdapter) target).sendMessage(msg, "", msgType, createTime);
                    }

                    EventCounter.getInstance(AppRuntime.getContext()).reportExtendedMilestones();
                } else {
                    ChatHelper.toast(R.string.ddllkk, this, 1000);
                    return;
                }
                break;

            case 5:
            case 14:
            case 20:
                if (!canStartCall(true)) {
                    ChatHelper.toast(R.string.ddllkk, this, 1000);
                } else {
                    final LetterMsg letterMessage = MessageUtils.buildLetterMessage(msgType, userInfo);
                    JSONObject badgeObject = BadgeStyle.toJson(userInfo.badge);
                    letterMessage.extraInfo = badgeObject == null ? null : badgeObject.toString();
                    if (msgType == 5) {
                        // The image is loaded to find its size. An EXIF rotation of 90 or 270
                        // swaps width and height; for example, a 400×300 bitmap rotated 90 is sent
                        // as 300×400. A failed load sends 0×0.
                        final ImageMessage letterImage = new ImageMessage();
                        String letterUrl = (String) msg;
                        letterImage.setRemoteUri(Uri.parse(letterUrl));
                        CommonsSDK.loadImage(letterUrl, new ImageUtils.LoadCallback() {
                            @Override
                            public void onLoadFailed(String url, StateHolder state) {
                                letterMessage.localPath = MessageJsonUtil.buildImageExtra(letterImage, null, 0, 0);
                                chatSession.dispatchMessage(letterMessage, false);
                            }

                            @Override
                            public void onLoadComplete(String url, Bitmap bitmap, File file) {
                                if (null != bitmap) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    if (null != file) {
                                        int degree = MediaScanHelper.getExifRotation(file.getAbsolutePath());
                                        if (degree == 90 || degree == 270) {
                                            width = bitmap.getHeight();
                                            height = bitmap.getWidth();
                                        }
                                    }
                                    letterMessage.localPath = MessageJsonUtil.buildImageExtra(letterImage, null, width, height);
                                } else {
                                    letterMessage.localPath = MessageJsonUtil.buildImageExtra(letterImage, null, 0, 0);
                                }
                                letterMessage.localPath = ChatMessageSender.getInstance().appendUserInfo(letterMessage.localPath);
                                chatSession.dispatchMessage(letterMessage, false);
                            }
                        });
                        EventCounter.getInstance(AppRuntime.getContext()).reportExtendedMilestones();
                    } else {
                        if (msgType == 20) {
                            // A voice message goes through buildVoiceExtra and then
                            // appendUserInfo; a video only through serializeVidInfo.
                            VoiceMessage letterVoice = (VoiceMessage) msg;
                            if (letterVoice != null) {
                                letterMessage.localPath = ChatMessageSender.getInstance().appendUserInfo(letterMessage.localPath = MessageJsonUtil.buildVoiceExtra(letterVoice, letterMessage));
                            }
                        } else if (msgType == 14) {
                            NormalVidInfo letterVideo = (NormalVidInfo) msg;
                            if (letterVideo != null) {
                                letterMessage.localPath = MessageJsonUtil.serializeVidInfo(letterVideo);
                            }
                        }
                        chatSession.dispatchMessage(letterMessage, false);
                        EventCounter.getInstance(AppRuntime.getContext()).reportExtendedMilestones();
                    }
                }
                break;

            case 61:
                BaseMsg plainMessage = MessageUtils.buildLetterMessage(msgType, userInfo);
                // Type 61 sends the given string as localPath with no canStartCall check.
                plainMessage.localPath = (String) msg;
                chatSession.dispatchMessage(plainMessage, false);
                break;

            case 1048577:
            case 1048581:
            case 1048590:
            case 1048596:
                final GroupMsg message = MessageUtils.buildGroupMessage(msgType, userInfo, bottomMenu.hasAtEntry(), bottomMenu.getAtList());
                // The group message's retryCount takes the member rank.
                message.retryCount = userInfo.rank;

                switch (msgType) {
                    case 1048577:
                        message.displayText = (String) msg;
                        break;
                    case 1048581:
                        final ImageMessage image = new ImageMessage();
                        String url = (String) msg;
                        image.setRemoteUri(Uri.parse(url));
                        CommonsSDK.loadImage(
                                url,

                                new ImageUtils.LoadCallback() {
                                    @Override
                                    public void onLoadFailed(String url, StateHolder state) {
                                        message.localPath = MessageJsonUtil.buildImageExtra(image, null, 0, 0);
                                        GroupDetailBo detailBo = new GroupDetailBo();
                                        detailBo.userInfo = userInfo;
                                        detailBo.parseExtraInfo();
                                        if (detailBo.category == 1) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isLegionGroup()) {
                                                        ChatHelper.toast(R.string.ddeeff, ChatActivity.this, 1);
                                                    } else {
                                                        ChatHelper.toast(R.string.cckkuu, ChatActivity.this, 1);
                                                    }

                                                }
                                            });
                                        } else {
                                            chatSession.dispatchMessage(message, false);
                                        }

                                    }


                                    @Override
                                    public void onLoadComplete(String url, Bitmap bitmap, File file) {
                                        if (null != bitmap) {
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            if (null != file) {
                                                int degree = MediaScanHelper.getExifRotation(file.getAbsolutePath());
                                                if (degree == 90 || degree == 270) {
                                                    width = bitmap.getHeight();
                                                    height = bitmap.getWidth();
                                                }
                                            }
                                            message.localPath = MessageJsonUtil.buildImageExtra(image, null, width, height);
                                        } else {
                                            message.localPath = MessageJsonUtil.buildImageExtra(image, null, 0, 0);
                                        }
                                        GroupDetailBo detailBo = new GroupDetailBo();
                                        detailBo.userInfo = userInfo;
                                        detailBo.parseExtraInfo();
                                        if (detailBo.category == 1) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isLegionGroup()) {
                                                        ChatHelper.toast(R.string.ddeeff, ChatActivity.this, 1);
                                                    } else {
                                                        ChatHelper.toast(R.string.cckkuu, ChatActivity.this, 1);
                                                    }
                                                }
                                            });
                                        } else {
                                            chatSession.dispatchMessage(message, false);
                                        }
                                    }
                                });
                        // Images return here, because the load callback finishes and dispatches
                        // the message.
                        return;
                    case 1048590:
                        NormalVidInfo videoMessage = (NormalVidInfo) msg;
                        if (videoMessage != null) {
                            message.localPath = MessageJsonUtil.serializeVidInfo(videoMessage);
                        }
                        break;
                    case 1048596:
                        VoiceMessage voice1 = (VoiceMessage) msg;
                        if (voice1 != null) {
                            message.localPath = MessageJsonUtil.buildVoiceExtra(voice1, message);
                        }
                        break;
                }

                GroupDetailBo detailBo = new GroupDetailBo();
                detailBo.userInfo = userInfo;
                detailBo.parseExtraInfo();
                // category 1 blocks sending with a toast whose text depends on legion.
                if (detailBo.category == 1) {
                    if (isLegionGroup()) {
                        ChatHelper.toast(R.string.ddeeff, this, 1);
                    } else {
                        ChatHelper.toast(R.string.cckkuu, this, 1);
                    }
                } else {
                    // A private group message decrements the stored count for target and user and
                    // records the current time.
                    if (message.isPrivate) {
                        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
                        String targetId = message.targetId;
                        String userId = UserManager.instance.getUserId();
                        int count = prefs.getCount(targetId, userId);
                        prefs.putInt(androidx.appcompat.widget.c_2.q(new StringBuilder(),
                                PrefsStore.KEY_COUNT_PREFIX
                                , targetId
                                , userId), count - 1);

                        PrefsStore prefs1 = PrefsStore.getInstance(AppRuntime.getContext());
                        String targetId1 = message.targetId;
                        String userId1 = UserManager.instance.getUserId();
                        long currentTimeMillis = System.currentTimeMillis();
                        prefs1.putLong(androidx.appcompat.widget.c_2.q(ChatHelper.newBuilder(prefs1), PrefsStore.KEY_TIME_PREFIX, targetId1, userId1), currentTimeMillis);
                    }

                    // atEntries are cleared only after a successful dispatch, so a blocked send
                    // keeps the mentions.
                    chatSession.dispatchMessage(message, false);
                    bottomMenu.atEntries.clear();

                    if (isLegionGroup()) {
                        // Legion sends also send a CountRequest and log an event.
                        CountRequest makeupCountServerRequest = new CountRequest(KeyJoiner.decode("", ""));
                        HttpManager.getInstance().execute(makeupCountServerRequest);
                        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                        Objects.requireNonNull((StatsProvider) ServiceRegistry.getInstance().provider);
                        AppUtils.logWithArgs(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
                    }
                }
                break;

            case 1048637:
                // Type 1048637 sends the given string as localPath, with the mention state and
                // rank.
                BaseMsg groupTextMessage = MessageUtils.buildGroupMessage(msgType, userInfo, bottomMenu.hasAtEntry(), bottomMenu.getAtList());
                groupTextMessage.retryCount = userInfo.rank;
                groupTextMessage.localPath = (String) msg;
                chatSession.dispatchMessage(groupTextMessage, false);
                break;
        }
    }

    // 系统弹窗
    public final void showNoticeDialog(String content, boolean isNeedCompare) {
        // With compare on, a changed hash is saved at once, and only changed, non-empty content is
        // shown. Without compare it always shows.
        if (isNeedCompare) {
            PrefsStore prefs1 = PrefsStore.getInstance(AppRuntime.getContext());

            String key = androidx.browser.trusted.p_2.c(prefs1, UserManager.instance.getUserId()).append(StringCodec.encode("", "")).append(StringCodec.encode("", "")).toString();
            String oldMD5 = prefs1.getString(key, "");
            String currentMD5 = DigestUtil.hashHex(content);

            boolean isChanged = !currentMD5.equalsIgnoreCase(oldMD5);

            if (isChanged) {
                PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
                prefs.putNoticeMd5(UserManager.instance.getUserId(), currentMD5);
            }

            // 内容未变化或为空时不弹出
            if (!isChanged || TextUtils.isEmpty(content)) {
                return;
            }
        }

        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }

        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        bottomSheetDialog = TextInputDialogFactory.createTextInputDialog(ChatActivity.this, 1);
        bottomSheetDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetDialog = null;
            }
        };
        bottomSheetDialog.show();
    }

    // 活动弹窗
    public final void showActionDialog(int statusCode) {

        // While either dialog is showing, the room is persisted and nothing new opens.
        boolean dialogPthLive = (firstDialogHolder != null && firstDialogHolder.dialog != null && firstDialogHolder.dialog.isShowing());

        if (dialogPthLive) {

            ChatMessageSender.getInstance().persistCurrentRoom(userInfo.userId);

            return;
        }

        boolean dialogPthAct = (dialogHolder != null && dialogHolder.dialog != null && dialogHolder.dialog.isShowing());

        if (dialogPthAct) {

            ChatMessageSender.getInstance().persistCurrentRoom(userInfo.userId);

            return;
        }

        // After showing, the stored action-dialog key is set empty.
        dialogHolder = new ActionDialog(this, userInfo.userId, statusCode, new ActionDialog.Callback() {});
        if (dialogHolder.dialog != null && !dialogHolder.dialog.isShowing()) {
            dialogHolder.dialog.show();
        }

        Objects.requireNonNull(ChatMessageSender.getInstance());
        PrefsStore.getInstance(AppRuntime.context).putString(PrefsStore.KEY_ACTION_DIALOG, "");
    }

    @Override
    public void onMessageListChanged(int type, ArrayList<String> messageIds) {
    }

    @Override
    public void onUserUpdated(UserInfo newUser) {
    }

    @Override
    public void onStateChanged(String userId, int stateCode) {
        // Only kind 3 chats with this user's id take part.
        if (userInfo.followCount == 3 && !TextUtils.isEmpty(userId)) {
            if (TextUtils.equals(userId, userInfo.userId)) {
                boolean currentSpecial = RoomInfo.isSpecialId50001(userInfo.statusCode);
                boolean newSpecial = RoomInfo.isSpecialId50001(stateCode);
                // Only take over the new state when it becomes special and the current one is not
                if (newSpecial && !currentSpecial) {
                    userInfo.statusCode = stateCode;
                    if (messageAdapter != null) {
                        // The flag makes the next onResume drop the adapter's header item.
                        dataChanged = true;
                    }
                }
            }
        }
    }

    public void onEventMainThread(CloseEvent event) {
        // An instance ignores its own event, and every other instance finishes.
        if (event == null || event.hash == hashCode()) return;
        finish();
    }

    public void onEventMainThread(ImageFolderBean entity) {
        // Images chosen in the folder screen are sent through the input bar.
        bottomMenu.sendSelectedImages(entity.selected);
    }

    public void onEventMainThread(NormalVidInfo info) {
        if (info == null) return;
        // Only type 2 videos are sent.
        switch (info.type) {
            case 2:
                sendVideoMessage(info);
                break;
        }
    }

    public void onEventMainThread(LetterRiskWarningMsg warningMsg) {
        if (userInfo == null) return;
        // In a private chat with this user, warning type 1 posts notice 54 and type 2 posts notice
        // 55 through the presenter.
        if (userInfo.followCount == 1) {
            if (TextUtils.equals(warningMsg.userId, userInfo.userId) && chatSession != null) {
                if (warningMsg.warningType == 1) {
                    chatSession.notifyError(54, ResourceHelper.getInstance().getString(R.string.ddjjjj));
                } else if (warningMsg.warningType == 2) {
                    chatSession.notifyError(55, ResourceHelper.getInstance().getString(R.string.ddjjii));
                }
            }
        }
    }

    public void onEventMainThread(LabelItem item) {
        if (item == null || TextUtils.isEmpty(item.text) || followButton == null || userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(item.text) || TextUtils.isEmpty(userInfo.userId)) {
            return;
        }
        if (!item.text.equals(userInfo.userId)) {
            return;
        }
        // For this user, selected sets status 50001 and otherwise 50009, then the follow button is
        // refreshed with a new listener.
        userInfo.statusCode = item.selected ? 50001 : 50009;
        if (followButton != null) {
            updateFollowButton();
            followButton.setOnFollowButtonListener(new FollowButtonListener(this));
        }
    }

    public void onEventMainThread(Message2 message2) {
        // Events for another group are forwarded through a GroupDetailRequest. For this group, a
        // 1048616 (status 0) or 1048617 message with the raw payload is dispatched.
        if (userInfo.followCount != 4 || !userInfo.userId.equals(message2.text)) {
            ChatMessageSender sender = ChatMessageSender.getInstance();
            GroupDetailRequest request = new GroupDetailRequest(message2.text, new GroupDetailMsgSender(sender, message2, 0));
            HttpManager.getInstance().execute(request);
            return;
        }
        BaseMsg target = MessageUtils.buildGroupMessage((message2.status == 0 ? 1048616 : 1048617), userInfo, false, null);
        target.displayText = ResourceHelper.getInstance().getString(R.string.bbppcc);
        target.localPath = message2.raw;
        chatSession.dispatchMessage(target, false);
    }

    public void onEventMainThread(GameMatchMessage message) {
        if (message == null) {
            KeyJoiner.join("", "");
            KeyJoiner.join("", "");
            return;
        }
        final int type = message.getType();
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        message.toString();
        ChatMessage chatMessage;
        // 10008 resets items of type 27 with direction 1 and state 1 to 0, saves each one, and
        // redraws once.
        if (type == 10008) {
            for (int i = 0; i < messageAdapter.items.size(); i++) {
                chatMessage = messageAdapter.items.get(i);
                if (chatMessage.type == 27 && chatMessage.direction == 1) {
                    MessageJsonUtil.HistoryItem historyItem = MessageJsonUtil.parseHistoryItem(chatMessage.extra1);
                    if (historyItem.state == 1){
                        KeyJoiner.join("", "");
                        KeyJoiner.join("", "");
                        historyItem.state = 0;
                        chatMessage.extra1 = MessageJsonUtil.serializeHistory(historyItem);
                        ((ControllerView) StateHolder.getInstance().controller).restoreState(chatMessage,69);
                    }
                }
            }
            messageAdapter.notifyDataSetChanged();
        }else if (type == 10004) {
            final GameMatchConstants.InviteSuccessBean inviteSuccessBean = (GameMatchConstants.InviteSuccessBean) message.getMessageBean();
            app.net.request3.SingleValueRequest request = new app.net.request3.SingleValueRequest(false, inviteSuccessBean.roomId, new Callback() {
                @Override
                public void onResult(int errorCode, Object result) {
                    if (errorCode == 1 && result instanceof Boolean) {
                        KeyJoiner.join("", "");
                        KeyJoiner.join("", "");
                        String roomId = inviteSuccessBean.roomId;
                    }
                }
            });
            HttpManager.getInstance().execute(request);
        } else if (type == 10002) {
            GameMatchConstants.MatchSuccessBean messageBean = (GameMatchConstants.MatchSuccessBean) message.getMessageBean();
            messageAdapter.currentItem = null;
            messageAdapter.isLoading = true;
            String myUid = UserManager.instance.getUserId();
            // Keep the current user as player2
            if (myUid.equals(messageBean.player2.nickname)) {
                GameMatchConstants.User tempUser = messageBean.player1;
                messageBean.player1 = messageBean.player2;
                messageBean.player2 = tempUser;
            }
            messageAdapter.selectedIds.clear();
            KeyJoiner.join("", "");
            KeyJoiner.join("", "");
            try {
                MatchGameActivity.start2(this, messageBean, messageBean.game);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String path = messageBean.remark;
            for (int i = 0; i < messageAdapter.items.size(); i++) {
                chatMessage = messageAdapter.items.get(i);
                if (chatMessage.type == 27) {
                    MessageJsonUtil.HistoryItem historyItem = MessageJsonUtil.parseHistoryItem(chatMessage.extra1);
                    if (historyItem.state == 1){
                        KeyJoiner.join("", "");
                        KeyJoiner.join("", "");
                        KeyJoiner.join("", "");
                        // State 2 marks the invite whose inviteId equals the remark and 0 the
                        // others. For example, remark "a" with invites "a" and "b" gives 2 and 0.
                        historyItem.state = path.equals(historyItem.inviteId)? 2 : 0;
                        chatMessage.extra1 = MessageJsonUtil.serializeHistory(historyItem);
                        ((ControllerView) StateHolder.getInstance().controller).restoreState(chatMessage,69);
                    }
                }
            }
            messageAdapter.isLoading = true;
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserInfoLoaded(int errorCode, UserInfo userInfo) {
    }

    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void onUserChanged(UserInfo user) {
    }

    /**
     * Shows the message as a toast through showToast.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onImageCropped(Uri imageUri) {
    }
}
