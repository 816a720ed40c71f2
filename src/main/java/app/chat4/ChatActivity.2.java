package app.chat4;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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
import com.hl.letter.data.DataController;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.MessageRecord;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.UnReadMsgInfo;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.view.BO.GroupDetailBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.flash.FlashView;
import app.topic.ui.LegionWarehouseActivity;

import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.CountdownTimer;
import app.util2.EventCounter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.request2.ContactPageRequest;
import app.request2.UserSettingsRequest;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import app.chat6.MsgSendResultCallback;
import app.chat6.AdminManageHandler;
import app.chat6.MessageUtils;
import app.chat6.ChatMessageSender;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.chat6.VoiceRecorder;

import app.dialog10.DialogFactory;
import org.json.JSONException;
import org.json.JSONObject;

import app.format.TextHelper;
import app.config10.RemoteConfig;
import app.userlist2.ListState;
import app.userlist2.ChatItem;
import app.userlist2.UserList;
import app.chat.sync.ConversationManager;
import app.sheet.LetterListener;
import app.letter.ui.LetterGroupDialog;
import app.gallery3.ImageFolderStore;
import app.bridge2.NotifyBridge;
import app.AppRuntime;
import app.net.request3.StatusCheckRequest;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import app.listener2.Callback;
import app.logging.LogHolder;
import app.chat.model.Product;
import app.legion.LegionManager;
import app.assets.ResourceHelper;
import app.preview.gl.AppHelper;
import app.util8.ThreadHandlers;
import app.util8.ToastCompat;
import app.net3.UserManager;
import app.text.KeyJoiner;
import app.strings.StringLookup;
import app.extras.ExtraKeyJoiner;
import app.profile.UserInfoDialogHolder;

import live.room.GameItem;

import live.room2.BaseActivity;

// This file holds part of the class ChatActivity: its fields and its constructor, which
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
public class ChatActivity extends BaseActivity
        implements View.OnClickListener,
        MessageAdapter.ChatCallback, DataController.DataListener, PhotoPicker {

    public static final String TAG3 = KeyJoiner.join("", "");
    public static final String EXTRA_SELECTED_LIMIT;

    public int pendingCount;
    public String entrySource;
    public String entryExtra;
    public PickerCallback pickerCallback;
    public List<GroupDetailBo.AtMeInfo> atMeList;
    public LabelImageView actionButton;
    public ViewGroup animatedContainer;
    public boolean hasMore;
    public View blankView;
    public VoiceRecorder audioController;
    public ViewGroup contentLayer;
    public TextView statusText;
    public TouchRecyclerView2 messageList;
    public LetterChatView bottomMenu;
    public LinearLayout contentLayoutA;
    public LMTextView titleView;
    public LinearLayout contentLayoutB;
    public FrameLayout countdownPanel;
    public SoundVisualizerView audioRecordView;
    public MessageAdapter messageAdapter;
    public LinearLayout countdownTip;
    public LinearLayout gameEntry;
    public LMTextView countdownText;
    public View avatarContainer;
    public LabelImageView avatarFirst;
    public LabelImageView avatarSecond;
    public LabelImageView avatarThird;
    public ListState callSession;
    public LinearLayout actionLayout;
    public LabelImageView liveButton;
    public String groupName;
    public LabelImageView avatarImage;
    public UserInfoDialogHolder firstDialogHolder;
    public MessageSender chatSession;
    public UserInfo userInfo;
    public LMTextView emptyTextView;
    public FlashView flashView;
    public LMTextView badgeView;
    public LabelImageView moreButton;
    public LabelImageView backButton2;
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;
    public LoadingImageView actionButton2;
    public LinearLayout bannerLayout;
    public LabelImageView menuButton;
    public LabelImageView blockButton;
    public AppCompatTextView countText;
    public boolean hasPendingJoin;
    public boolean hasAutoPlay;
    public boolean isPaused;
    public TextView hintText;
    public View actionsView;
    public int chatMode;
    public Map<String, UserInfo> userCache = new HashMap<>();
    public boolean isExpanded = true;
    public int messageCount = 0;
    public boolean isLoading = false;
    public boolean autoRefresh = true;
    public boolean firstLoad = true;
    public int launchMode = 0;
    public int elapsedMillis = 0;
    public int followStatus = 0;
    public boolean isFollowing = false;
    public int friendCount = 0;
    public boolean autoScroll = true;
    public String draft = "";
    public String pendingAtText = "";
    public boolean isCallEnabled = false;
    public long countdownSeconds = 0L;
    public boolean isTimerRunning = false;
    public long lastTimestamp = 0L;
    public int currentIndex = 1;
    public int memberLimit = 5;
    public boolean hasReported;
    public final Handler uiHandler;
    public Runnable memberRefreshTask;
    public Runnable groupRefreshTask;
    public DataObserver dataListener;
    public ChatKeys.NotifyHolder emptyCallback;
    public boolean isAtBottom;
    public VoiceRecordView.AudioMoveListener audioMoveListener;
    public boolean hasUnread;
    public boolean needsUserRefresh;
    public DataObserver chatDataListener;
    public LetterChatView.ChatKeyboardCallback keyboardCallback;
    public ArrayList<String> pendingUserIds;
    public DataObserver dataCallback;
    public Callback pageListener;
    public Callback eventListener;

    public ChatActivity() {
        KeyJoiner.join("", "");
        hasReported = false;
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isDestroyed()) return;
                switch (msg.what) {
                    case 101:
                        int chatType = userInfo.followCount;
                        boolean isFirstLoad = firstLoad;
                        if (msg.obj != null) {
                            List<BaseMessage> messages = (List<BaseMessage>) msg.obj;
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
                                    if (chatMessage != null && chatMessage.msgType == 1048634) {
                                        if (chatAdapter.linkItem != null) {
                                            continue;
                                        } else {
                                            chatAdapter.linkItem = chatMessage;
                                        }
                                    }
                                    if (isFirstLoad && chatAdapter.displayItems != null && chatAdapter.displayItems.size() != 0) {
                                        int indexOf = chatAdapter.displayItems.indexOf(chatMessage);
                                        if (indexOf != -1) {
                                            chatMessage.state = chatAdapter.displayItems.get(indexOf).state;
                                        }
                                    }
                                    if (chatMessage.msgType != 42
                                            || RemoteConfig.getInt(KeyJoiner.join("", ""), KeyJoiner.join("", ""), 1) != 0
                                            && chatMessage.state != 2) {
                                        newData.add(chatMessage);
                                    }
                                }
                            }

                            chatAdapter.displayItems.clear();
                            if (newData.size() > 0) {
                                int addCount = 0;
                                for (ChatMessage chatMessage : newData) {
                                    int i = chatMessage.msgType;
                                    if ((i == 14 || i == 1048590 || i == 20 || i == 1048590) && chatMessage.state == 263) {
                                        ChatMessageSender sender = ChatMessageSender.getInstance();
                                        String key = TextHelper.concat(new StringBuilder(), chatMessage.msgId, "");
                                        if (!sender.pendingMessages.containsKey(key + chatMessage.msgKey)) {
                                            chatMessage.state = 261;
                                        }
                                    }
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
                                    int unreadCount = chatAdapter.unreadCount + addCount - 1;
                                    KeyJoiner.join("", "");
                                    KeyJoiner.join("", "");
                                    KeyJoiner.join("", "");
                                    newData.size();
                                    if (unreadCount > 1) {
                                        chatAdapter.recyclerView.scrollToPosition(unreadCount);
                                    }
                                }

                                chatAdapter.tryScrollToAt(isFirstLoad, paginationEnabled, false);
                            } else if (((ChatActivity) chatAdapter.context).actionLayout.getVisibility() == View.VISIBLE) {
                                ((ChatActivity) chatAdapter.context).actionLayout.setVisibility(View.GONE);
                            }

                            refreshLayout.setRefreshing(false);
                            if (messages.size() == 0) {
                                autoRefresh = false;
                            }
                        } else {
                            autoRefresh = false;
                        }
                        break;
                    case 102:
                        ImageFolderStore store = ImageFolderStore.getInstance();
                        Collection<ImageFolderBean> folders = (Collection<ImageFolderBean>) msg.obj;
                        store.folders.clear();
                        if (folders != null) {
                            store.folders.addAll(folders);
                        }

                        RecyclerView.Adapter folderAdapter = bottomMenu.imageAdapter;
                        if (folderAdapter != null) {
                            folderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 103:
                        int responseCode = msg.arg1;
                        if (responseCode == 1) {
                            int ownerType = userInfo.followCount;
                            if (ownerType == 1) {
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
                                userInfo.unreadCount = Integer.parseInt(roomInfo.shopName);
                                int sendStatus = userInfo.sendStatus;
                                boolean flag = sendStatus == 1 || sendStatus == 0;
                                actionButton.setVisibility(flag ? View.VISIBLE : View.GONE);
                                boolean lucky = roomInfo.luckyLevel == 1 || roomInfo.sceneType == 1;
                                statusText.setVisibility((lucky || userInfo.ownerType == 2) ? View.VISIBLE : View.GONE);
                                String content2 = ResourceHelper.getInstance().getString(lucky ? R.string.eeffhh : R.string.ddllzz);
                                statusText.setText(content2);
                                UserSettingsRequest request = new UserSettingsRequest(userInfo.userId, new MessageSender2(ChatActivity.this));
                                HttpManager.b().c(request);

                                MessageAdapter adapter = messageAdapter;
                                Objects.requireNonNull(adapter);
                                boolean hl = UserManager.instance.getUser().isHighLevel();
                                if (!hl && adapter.userInfo != null && adapter.userInfo.followCount == 1 && roomInfo.userId.equals(adapter.userInfo.userId) && adapter.items != null) {
                                    ChatMessage notice = new ChatMessage();
                                    notice.kind = 554;
                                    UserInfo userInfo2 = adapter.userInfo;
                                    notice.senderId = userInfo2.userId;
                                    notice.nickname = userInfo2.account;
                                    notice.avatarUrl = userInfo2.avatarUrl;
                                    notice.statusCode = userInfo2.status;
                                    notice.userLevel = userInfo2.level;
                                    notice.userFlag = userInfo2.statusCode;
                                    notice.targetId = roomInfo.userId;
                                    if (!adapter.items.contains(notice)) {
                                        adapter.items.add(0, notice);
                                        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                                        Analytics.reportEvent(15206);
                                    }
                                }
                                MessageAdapter adapter2 = messageAdapter;
                                if (adapter2.userInfo != null && adapter2.userInfo.followCount == 1 && roomInfo.userId.equals(adapter2.userInfo.userId) && adapter2.items != null) {
                                    ChatMessage fromUserInfo = MessageAdapter.fromUserInfo(adapter2.userInfo);
                                    fromUserInfo.kind = 555;
                                    fromUserInfo.targetId = roomInfo.userId;
                                    JSONObject jSONObject = new JSONObject();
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
                                    fromUserInfo.extraJson = jSONObject.toString();
                                    fromUserInfo.avatarUrl = roomInfo.avatarUrl;
                                    adapter2.items.add(0, fromUserInfo);
                                    adapter2.notifyDataSetChanged();
                                }

                                messageAdapter.account2 = roomInfo;
                                boolean followed = roomInfo.isFollowedUser();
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
                                    userInfo.groupLevel = detailBo.groupLevel;
                                    userInfo.groupName = detailBo.groupNotice;
                                    userInfo.expireTime = detailBo.totalCount;
                                    userInfo.sourceType = detailBo.flag;
                                    userInfo.rank = detailBo.getStatus();
                                    if (isLegionGroup()) {
                                        userInfo.badge = detailBo.getUserInfo().badge;
                                    }

                                    groupName = detailBo.groupName;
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

                                    if (!TextUtils.isEmpty(pendingAtText)) {
                                        sendGroupText(pendingAtText);
                                        pendingAtText = "";
                                    }

                                    applyGroupDetail(detailBo);
                                    if (userInfo.rank == 0) {
                                        setCountdownState(ChatActivity.this, detailBo.flag == 1, detailBo.totalCount);
                                    } else {
                                        bottomMenu.setVisibility(View.VISIBLE);
                                        countdownPanel.setVisibility(View.GONE);
                                    }
                                }
                            }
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
                    case 104:
                        ImageFolderBean folder = (ImageFolderBean) msg.obj;
                        KeyJoiner.join("", "");
                        String folderId = folder.folderId;
                        if (!ImageFolderStore.getInstance().folders.contains(folder)) {
                            ImageFolderStore.getInstance().folders.add(0, folder);
                        }

                        RecyclerView.Adapter folderAdapter2 = bottomMenu.imageAdapter;
                        if (folderAdapter2 != null) {
                            folderAdapter2.notifyDataSetChanged();
                        }
                        break;
                    case 105:
                        if (msg.arg1 == 1) {
                            RoomInfo roomInfo2 = (RoomInfo) msg.obj;
                            String city = userInfo.city = roomInfo2.nickname;
                            avatarImage.loadImage(city, R.drawable.aawwnn, null);
                        }
                        break;
                    case 106:
                        if (msg.arg1 == 1) {
                            callSession = (ListState) msg.obj;
                            isFollowing = callSession.enabled;
                            friendCount = callSession.pager;
                            String tag = ConversationManager.TAG;
                            ConversationManager instance = ConversationManager.InstanceHolder.instance;
                            UserList list = instance.mainList;
                            UserInfo userInfo3 = userInfo;
                            ChatItem find = list.find(userInfo3.followCount, userInfo3.userId);
                            if (find != null) {
                                int count = friendCount;
                                UserInfo userInfo4 = find.user;
                                if (count != userInfo4.callCount) {
                                    userInfo4.callCount = count;
                                    instance.selectConversation(userInfo.userId);
                                    ChatMessageSender.getInstance().setGroupState(userInfo.userId, friendCount);
                                    instance.refreshItem(find);
                                }
                            }

                            if (!callSession.dirty && userInfo.followCount == 1) {
                                chatSession.notifyError(54, ResourceHelper.getInstance().getString(R.string.ddkknn));
                            }

                            followStatus = callSession.loaded;
                            bottomMenu.setFollowoff(followStatus);
                            bottomMenu.setIsBlack(callSession.width);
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
                        long day = cs / 86400L;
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
                        args[1] = currentIndex + KeyJoiner.join("", "") + memberLimit;
                        String text = instance3.getFormattedString(R.string.ddiiww, args);
                        hintText.setText(text);
                        if (isTimerRunning) {
                            ChatActivity.this.uiHandler.sendEmptyMessageDelayed(108, 1000L);
                        }
                        break;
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
                            countText.setText(CountdownTimer.formatHms(countdownSeconds));
                            ChatActivity.this.uiHandler.sendEmptyMessageDelayed(112, 1000L);
                        }
                        break;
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

        memberRefreshTask = new Runnable() {
            @Override
            public void run() {
                scheduleGroupRefresh(hasPendingJoin);
            }
        };

        groupRefreshTask = new Runnable() {
            @Override
            public void run() {
                scheduleMemberRefresh();
            }
        };

        dataListener = new DataObserver() {
            @Override
            public void onUserLoaded(int i, UserInfo userInfo, String str) {
                if (isDestroyed()) {
                    return;
                }

                if (userInfo != null) {
                    GroupDetailBo groupDetailBo = new GroupDetailBo();
                    groupDetailBo.sourceUser = userInfo;
                    groupDetailBo.parse();
                    List<GroupDetailBo.AtMeInfo> atList = groupDetailBo.atMeInfos;
                    atMeList = atList;
                    if (messageAdapter != null) {
                        messageAdapter.atMeInfos = atList;
                    }

                    groupDetailBo.atMeInfos = null;
                    ((ControllerView) StateHolder.getInstance().value).showGroupInfo(groupDetailBo);
                }
            }
        };

        emptyCallback = new ChatKeys.NotifyHolder() {
        };

        isAtBottom = false;
        audioMoveListener = new RecordController();

        hasUnread = false;
        needsUserRefresh = true;
        chatDataListener = new DataObserver() {
            @Override
            public void onMessagesLoaded(int role, String icon, int vipFlag, int idleMinutes, MessageRecord data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                isLoading = false;

                Message msg = uiHandler.obtainMessage(101);

                if (data != null) {
                    msg.obj = data.messages;
                    if (userCache == null) {
                        userCache = new HashMap<>();
                    }
                    HashMap<String, UserInfo> map = data.userMap;
                    if (map != null && map.size() > 0) {
                        for (Map.Entry<String, UserInfo> entry : data.userMap.entrySet()) {
                            String key = entry.getKey();
                            UserInfo info = entry.getValue();
                            if (TextUtils.isEmpty(key) || info == null) {
                                continue;
                            }
                            userCache.put(key, info);
                        }
                    }
                    UserInfo self = userInfo;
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
            public void onToggleVideo() {
                setVideoMuted(!isExpanded);
            }

            @Override
            public void onInviteMembers() {
                UserInfo user = userInfo;
                if (user.followCount == 4) {
                    AppRuntime.Tracker tracker = AppRuntime.tracker;
                    String groupId = user.userId;
                    int legion = isLegionGroup() ? 1 : 0;
                    Objects.requireNonNull((NotifyBridge) tracker);
                    int entryType = GroupMembersActivity.entryType;
                    Intent intent = new Intent();
                    intent.setClass(ChatActivity.this, GroupMembersActivity.class);
                    intent.putExtra(ExtraKeyJoiner.join("", ""), groupId);
                    intent.putExtra(ExtraKeyJoiner.join("", ""), legion);
                    ChatActivity.this.startActivityForResult(intent, 204);
                }
            }

            @Override
            public void onImagePicked(Uri uri) {
                ThreadHandlers.postPrimary(new ImageUploadTask(ChatActivity.this, uri));
            }

            @Override
            public void onSendText(Object obj) {
                if (obj == null) {
                    return;
                }
                boolean isRoom = getRoomType() == 1;
                sendMessage(obj, isRoom ? 1 : 1048577);
                String str = obj.toString();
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
                long endTime = createTime + 60000;
                String avatarUrl = game.gameId;
                String tagText = game.tag;
                String pictureUrl = game.picture;
                String jumpUrl = game.jumpUrl;
                String extraMsg = "";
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
                MessageSender chatSender = chatSession;
                String gameId = game.gameId;
                Objects.requireNonNull(chatSender);
                ChatMessageSender instance = ChatMessageSender.getInstance();
                UserInfo user = chatSender.currentUser;
                msg.ownerId = instance.messageListeners;
                msg.onUserUpdated(user, false);

                StatusCheckRequest request = new StatusCheckRequest(false, msg.timestamp, gameId, msg.title, new MsgSendResultCallback(instance, msg));
                HttpManager.b().c(request);
                MessageSender.ChatTarget chatTarget = chatSender.chatTarget;
                if (chatTarget != null) {
                    String displayText2 = msg.displayText;
                    String localPath = msg.localPath;
                    int messageCode = msg.messageCode;
                    long createTime2 = msg.createTime;
                    ((MessageAdapter) chatTarget).sendMessage(displayText2, localPath, messageCode, createTime2);
                }
            }

            @Override
            public void onOpenWarehouse() {
                AppRuntime.Tracker tracker = AppRuntime.tracker;
                int chatMode = ChatActivity.this.chatMode;
                Objects.requireNonNull((NotifyBridge) tracker);
                LegionWarehouseActivity.start(ChatActivity.this, chatMode);
            }

            @Override
            public void onProductSelected(Product product, MessageSender.SendListener listener) {
                ChatMessageSender.getInstance().tryRecordSend();
                RoomInfo user = UserManager.instance.getUser();
                BaseMsg msg = MessageUtils.buildLetterMessage(24, userInfo);
                msg.displayText = KeyJoiner.join("", "") + ResourceHelper.getInstance().getString(R.string.ccggxx) + KeyJoiner.join("", "");
                MessageJsonUtil.FeedInfo feedInfo = new MessageJsonUtil.FeedInfo();
                feedInfo.score = user.rankScore;
                long createTime = msg.createTime;
                long endTime = createTime + 86400000L;
                feedInfo.expireTime = "" + endTime;
                String str = (product.isLimited() || product.isHidden()) ? product.getFormattedPrice() : product.getRank();
                feedInfo.price = str;
                MessageJsonUtil.FeedInfo.FeedDetail feedDetail = new MessageJsonUtil.FeedInfo.FeedDetail();
                feedInfo.detail = feedDetail;
                feedDetail.id = product.id;
                feedDetail.name = product.name;
                feedDetail.rank = product.getRank();
                feedInfo.detail.count = product.count;
                feedInfo.detail.title = product.title;
                feedInfo.detail.category = product.category;
                feedInfo.detail.variant = product.getVariant();
                feedInfo.detail.slot = product.slot;
                msg.extraJson = MessageJsonUtil.serializeExtra(feedInfo, msg);
                String id = product.id;
                int variant = product.getVariant();
                msg.flagA = followStatus;

                MessageSender chatSender = ChatActivity.this.chatSession;
                chatSender.sendListener = listener;
                String str2 = entrySource;
                String str3 = entryExtra;
                chatSender.userToken = str2;
                chatSender.deviceToken = str3;

                chatSender.dispatchToServer(msg, false, id, variant);
                EventCounter.getInstance(AppRuntime.getContext()).reportExtendedMilestones();
            }

            @Override
            public void onKeyboardVisibilityChanged(boolean z) {
                messageAdapter.autoScroll2 = z;
                if (z && messageAdapter.recyclerView != null) {
                    messageAdapter.scrollToLatest();
                }

                if (launchMode == 1) {
                    adjustPanelHeight(z);
                }
            }

            @Override
            public void onLegionNotice() {
                LegionManager legionManager = LegionManager.INSTANCE;
                LegionBasicInfo legionBasicInfo = LegionManager.currentLegion;
                if (legionBasicInfo != null) {
                    showNoticeDialog(legionBasicInfo.notice, false);
                }
            }

            @Override
            public boolean checkSession() {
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
                    pendingCount = list.get(0).count;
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
                                                if (!chatActivity.isFinishing() && !chatActivity.isDestroyed() && !TextUtils.isEmpty(str)) {
                                                    AdminManageHandler handler = AdminManageHandler.Holder.INSTANCE;
                                                    LetterGroupDialog dialog = new LetterGroupDialog(chatActivity, rank, letterListener);
                                                    dialog.setCanceledOnTouchOutside(true);
                                                    dialog.requestWindowFeature(1);
                                                    dialog.show();
                                                    handler.dialog = dialog;
                                                    dialog.credit = credit;
                                                    dialog.targetId = str;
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
}
