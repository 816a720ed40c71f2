package app.chat4;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.AppRuntime;
import app.analytics3.NoOpListener;
import app.bridge2.NotifyBridge;
import app.bridge2.PermissionUtils;
import app.call.CallSession;
import app.chat.sync.UserListCache;
import app.chat6.AdminManageHandler;
import app.chat6.ChatMessageSender;
import app.chat6.ControllerView;
import app.chat6.MessageUtils;
import app.chat6.MusicPlayer;
import app.chat6.StateHolder;
import app.chat6.VoiceRecorder;
import app.config.PrefsStore;
import app.dialog3.AvatarView;
import app.dialog3.FollowButton;
import app.dispatch.ChatHelper;
import app.dispatch.FollowClickListener;
import app.event.EventDispatcher;
import app.flash.FlashView;
import app.format.TextHelper;
import app.gallery3.ImageFolderStore;
import app.lifecycle.FlashStyle;
import app.media2.PickerCallback;
import app.net.request3.CheckFollowRequest;
import app.state.ActiveChatState;
import app.task5.MainHandler;
import app.util2.ActivityLifecycleTracker2;
import app.util2.CountdownTimer;
import app.util2.TextLineCache;
import app.widget5.LabelImageView;
import analytics.StatsReporter;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.BaseMessage;
import com.hl.letter.data.DataController;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import eldenia.GroupAudioPanel;
import live.room2.BaseActivity;
import app.net3.RoomInfo;
import app.net3.UserManager;
import o1.StringDecoder;
import rendabex.popup.RendaBexManager;
import q1.KeyJoiner;
import w1.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Chat screen: lifecycle callbacks, system message updates and binding of the chat header.
public class ChatActivity extends BaseActivity implements View.OnClickListener, MessageAdapter.ChatCallback, DataController.DataListener, PickerCallback {

    public static int activeInstanceCount;
    //字符串键
    public static final String TAG3 = KeyJoiner.join("", "");
    public static final String KEY_SAVED_INDEX;
    public int pendingCount;
    public FlashView bottomBar;
    public FollowButton followButton;
    public PopupWindow popupWindow;
    public List<GroupDetailBo.AtMeInfo> atMeList;
    public View headerView;
    public VoiceRecorder audioController;
    public LetterChatView bottomMenu;
    public MessageAdapter messageAdapter;
    public CountdownTimer countdownTimer;
    public LabelImageView avatarThird;
    public CallSession callSession;
    public LinearLayout contentLayout;
    public boolean finishing;
    public String draftText;
    public ChatPresenter chatSession;
    public UserInfo userInfo;
    public LMTextView emptyTextView;
    public FlashView flashButton;
    public LMTextView badgeView;
    public CustomAlertDialog confirmDialog;
    public View titleView;
    public boolean hasAutoPlay;
    public TextView nameTextView;
    public View dividerView;
    public AvatarView avatarImage2;
    public int chatMode;
    public LabelImageView avatarView;
    public Map<String, UserInfo> userCache = new HashMap<>();
    public boolean dataChanged = false;
    public int unsavedCount = 0;
    public boolean autoScroll = true;
    public String lastInput = "";
    public long lastClickTime = 0L;
    public final Handler uiHandler;
    public DataObserver dataListener;
    public boolean isAtBottom;
    public DataObserver chatDataListener;
    public DataObserver dataCallback;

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
        if (letterChatView.contentObserver != null) {
            letterChatView.context.getContentResolver().unregisterContentObserver(letterChatView.contentObserver);
        }
        MessageAdapter messageAdapter = this.messageAdapter;
        Objects.requireNonNull(messageAdapter);
        ChatMessageSender.getInstance().removeMessageListener(messageAdapter.messageListener);
        UserInfo userInfo = this.userInfo;
        if (userInfo.chatType == 4) {
            UserListCache userListCache = UserListCache.InstanceHolder.INSTANCE;
            String uid = userInfo.uid;
            userListCache.members.put(uid, new ArrayList());
        }

        MusicPlayer musicPlayer = MusicPlayer.getInstance();
        MediaPlayer player = musicPlayer.mediaPlayer;
        if (player != null) {
            if (player.isPlaying()) {
                MusicPlayer.PlayerCallback playerCallback = musicPlayer.callback;
                if (playerCallback != null) {
                    String path = musicPlayer.currentPath;
                    MediaPlayer mediaPlayer = musicPlayer.mediaPlayer;
                    ((MessageAdapter.ListStateHolder) playerCallback).onPlayStopped(path, mediaPlayer);
                }
            }
            musicPlayer.mediaPlayer.release();
            musicPlayer.mediaPlayer = null;
        }
        musicPlayer.callback = null;
        MusicPlayer.instance = null;
        VoiceRecorder voiceRecorder = this.audioController;
        if (voiceRecorder != null) {
            try {
                MediaRecorder mediaRecorder = voiceRecorder.recorder;
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    voiceRecorder.recorder = null;
                }
                voiceRecorder.cleanup();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MessageAdapter messageAdapter2 = this.messageAdapter;
        int updated = 0;
        for (ChatMessage chatMessage : messageAdapter2.messages) {
            if (chatMessage.msgType == 27 && (chatMessage.direction == 0 || messageAdapter2.isSentByMe(chatMessage))) {
                MessageJsonUtil.HistoryItem historyItem = MessageJsonUtil.parseHistoryItem(chatMessage.content);
                if (historyItem.flag == 1) {
                    KeyJoiner.join("", "");
                    KeyJoiner.join("", "");
                    historyItem.flag = 0;
                    chatMessage.content = MessageJsonUtil.serializeHistory(historyItem);
                    ((ControllerView) StateHolder.getInstance().controller).updateMessage(chatMessage, 69);
                    updated = 1;
                }
            }
        }
        if (updated != 0) {
            ChatPresenter chatPresenter = this.chatSession;
            CheckFollowRequest checkFollowRequest = new CheckFollowRequest(false, chatPresenter.target.uid, new NoOpListener(chatPresenter));
            HttpManager.getInstance().send(checkFollowRequest);
        }
        super.onDestroy();
        if (this.userInfo.chatType == 4) {
            if (this.unsavedCount != 0) {
                KeyJoiner.join("", "");
                ContentValues contentValues = new ContentValues();
                contentValues.put(KeyJoiner.join("", ""), Integer.valueOf(this.unsavedCount));
            }
            ChatPresenter chatPresenter2 = this.chatSession;
            int role = chatPresenter2.target.groupRole;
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
            contentValues2.put(StringDecoder.decode("", ""), Integer.valueOf(chatPresenter2.sendCount));
            StringDecoder.decode("", "");
            ContentValues contentValues3 = new ContentValues();
            contentValues3.put(StringDecoder.decode("", ""), Integer.valueOf(typeCode));
            contentValues3.put(StringDecoder.decode("", ""), Integer.valueOf(chatPresenter2.receiveCount));
        }
        this.chatSession.release();
        if (activeInstanceCount == 0) {
            ImageFolderStore imageFolderStore = ImageFolderStore.getInstance();
            imageFolderStore.folders.clear();
            imageFolderStore.images.clear();
        }
        this.uiHandler.removeCallbacksAndMessages(null);
        TextLineCache.clearTextLineCache();
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.popupWindow = null;
        }
        if (this.userInfo != null) {
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            String uid = this.userInfo.uid;
            ((ActivityLifecycleTracker2) tracker).onChatClosed(uid);
        }
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        AdminManageHandler adminManageHandler = AdminManageHandler.InstanceHolder.INSTANCE;
        GroupAudioPanel groupAudioPanel = adminManageHandler.audioPanel;
        if (groupAudioPanel != null) {
            groupAudioPanel.close();
            adminManageHandler.audioPanel.listener = null;
            adminManageHandler.audioPanel = null;
        }
        Dialog dialog = this.confirmDialog;
        if (dialog != null) {
            dialog.cancel();
            this.confirmDialog = null;
        }
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        Dialog dialog2 = adminManageHandler.dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            adminManageHandler.dialog.dismiss();
        }
        adminManageHandler.dialog = null;
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        LMDialogProxy lMDialogProxy = adminManageHandler.dialogProxy;
        if (lMDialogProxy != null && lMDialogProxy.isShowing()) {
            adminManageHandler.dialogProxy.dismiss();
        }
        adminManageHandler.dialogProxy = null;
        hideHintText();
        ActiveChatState state = ActiveChatState.INSTANCE;
        ActiveChatState.current = null;
    }

    public void onEventMainThread(LetterSysMsgContent letterSysMsgContent) {
        if (letterSysMsgContent != null) {
            DataController.getInstance().loadSystemMsgs(letterSysMsgContent, new DataObserver() {

                @Override // com.hl.letter.data.DataObserver
                public void onMessagesLoaded(final List<BaseMessage> list) {
                    if (!ChatActivity.this.isFinishing() && !ChatActivity.this.isDestroyed() && list != null && list.size() > 0) {
                        BaseMessage baseMessage = list.get(0);
                        baseMessage.extra1 = letterSysMsgContent.extra1;
                        final ChatMessage chatMessage = MessageUtils.toChatMessage(baseMessage, ChatActivity.this.userInfo, ChatActivity.this.userCache, UserManager.instance.getUser());
                        MainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                MessageAdapter adapter = ChatActivity.this.messageAdapter;
                                if (adapter != null && chatMessage != null) {
                                    // Copy the new content onto the first matching message already shown
                                    for (ChatMessage item : adapter.messages) {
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
        if (MusicPlayer.isPlaying()) {
            MusicPlayer.getInstance().stop();
        }
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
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
            if (messageAdapter.headerState == 1) {
                int itemCount = messageAdapter.getItemCount();
                if (itemCount >= 0) {
                    messageAdapter.messages.remove(0);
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
        if (app.util2.PermissionUtils.hasAnyDenied(app.util2.PermissionUtils.permissionPairOne)) {
            finish();
        }
        if (this.hasAutoPlay) {
            loadStatusBadge();
        }
        if (!this.autoScroll) {
            if (this.userInfo.chatType == 4
                    && this.userInfo.uid.equals(UserManager.instance.getUser().groupId)
                    && this.userInfo.uid.equals(PrefsStore.get(AppRuntime.application).getString(PrefsStore.KEY_GROUP_ID, ""))) {
                int actionType = GroupMsg.getActionType(this.userInfo.groupExtra);
                if (actionType >= 1 && actionType <= 5) {
                    showActionDialog(GroupMsg.getActionType(this.userInfo.groupExtra));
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
                voiceRecorder.stop(true);
            }
        }
        super.onStop();
        int count = this.messageAdapter.newMessageCount + this.pendingCount;
        if (isChatAllowed() && count > 0) {
            KeyJoiner.join("", "");
            ContentValues contentValues = new ContentValues();
            String key = KeyJoiner.join("", "");
            String uid = this.userInfo.uid;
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
        if (isChatAllowed() && this.userInfo.chatType == 2) {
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
                int userType = MessageUtils.getUserType(this.userInfo.uid);
                reporter.params.put(key10, Integer.valueOf(userType));
                String key12 = KeyJoiner.join("", "");
                reporter.params.put(key12, Integer.valueOf(list2.get(index).msgType));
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

    public final void updateFollowButton() {
        if (this.followButton != null && this.userInfo != null) {
            FollowButton.FollowStatus valueOf;
            if (RoomInfo.isFollowing(this.userInfo.followState)) {
                valueOf = FollowButton.FollowStatus.FOLLOWING;
            } else {
                valueOf = FollowButton.FollowStatus.NOT_FOLLOW;
            }
            this.followButton.setTag(valueOf);
            this.followButton.setPageType(FollowButton.PageType.LETTER_CHAT);
            this.followButton.setFollowStatus(valueOf);
        }
    }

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
            this.messageAdapter.targetId = userInfo3.uid;
        }
        this.messageAdapter.notifyDataSetChanged();
        if (this.atMeList != null) {
            this.messageAdapter.atMeList = this.atMeList;
        }
        this.chatSession.target = this.userInfo;
        if (this.chatSession.target == null) {
            this.chatSession.target = new UserInfo();
        }
        this.chatSession.targetId = this.userInfo.uid;
        if (this.userInfo.chatType == 2) {
            toggleEmptyState(111);
            this.emptyTextView.setAppText(((ActivityLifecycleTracker2) AppRuntime.tracker).getRemark(this.userInfo.uid));
            this.nameTextView.setText(((ActivityLifecycleTracker2) AppRuntime.tracker).getRemark(this.userInfo.uid));
        } else if (this.userInfo.chatType == 1) {
            toggleEmptyState(110);
            this.emptyTextView.setVisibility(8);
            this.bottomBar.setText(this.userInfo.name);
            this.bottomBar.applyFlashConfig(FlashStyle.parse(this.userInfo.flashConfig), FlashStyle.withColor(-16777216, true));
        } else if (this.userInfo.chatType == 4) {
            if (!TextUtils.isEmpty(this.userInfo.name)) {
                this.flashButton.setText(this.userInfo.name);
                this.flashButton.setVisibility(0);
                if (isLegionGroup()) {
                    this.flashButton.applyFlashConfig(FlashStyle.parse(this.userInfo.flashConfig), FlashStyle.ofColor(-1));
                }
                if (this.userInfo.memberCount != 0) {
                    LMTextView lMTextView = this.badgeView;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(KeyJoiner.join("", ""));
                    sb2.append(this.userInfo.memberCount);
                    sb2.append(KeyJoiner.join("", ""));
                    lMTextView.setAppText(sb2.toString());
                }
            }
            Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
            RendaBexManager.getInstance().refresh();
        }
        reportChatEvent(this.pendingCount);
        if (this.avatarImage2 != null) {
            this.avatarImage2.setAvatar(this.userInfo.avatar, 0, this.userInfo.avatarType == 1 ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
        }
        if (this.avatarView != null) {
            if (TextUtils.isEmpty(this.userInfo.badgeUrl)) {
                if (RoomInfo.hasBadge(this.userInfo.badgeType)) {
                    this.avatarView.setImageResource(RoomInfo.getBadgeRes(this.userInfo.badgeType));
                } else {
                    this.avatarView.setVisibility(8);
                }
            } else {
                this.avatarView.load(this.userInfo.badgeUrl, 0, null);
            }
        }
        if (this.bottomBar != null) {
            FlashView flashView = this.bottomBar;
            String name = "";
            if (!TextUtils.isEmpty(this.userInfo.name)) {
                name = this.userInfo.name;
            }
            flashView.setText(name);
            this.bottomBar.applyFlashConfig(FlashStyle.parse(this.userInfo.flashConfig), FlashStyle.withColor(-16777216, true));
        }
        if (this.emptyTextView != null && (this.userInfo.chatType == 2 || this.callSession == null)) {
            toggleEmptyState(111);
            this.emptyTextView.setAppText(((ActivityLifecycleTracker2) AppRuntime.tracker).getRemark(this.userInfo.uid));
        }

        if (this.followButton != null) {
            updateFollowButton();
            this.followButton.setOnFollowButtonListener(new FollowClickListener(this));
        }
    }
}
