package app.chat4;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dispatch.ActivityRunnable;
import dispatch.ChatHelper;
import dispatch.ClickHost;
import app.invite.GroupMemberActivity;
import common.TextChecks;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.DataController;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.LetterIntentService;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.fragment.MsgFragment;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.flash.FlashView;

import app.topic.ui.LegionDetailsActivity;

import app.util2.ChatUtils;
import java.util.ArrayList;
import java.util.Objects;

import app.widget5.LoadingImageView;

import app.chat6.ControllerView;
import controller.PlayerManager;
import app.chat6.StateHolder;

import base.BaseActivity;

import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import keys.KeyJoiner;
import text.StringDecoder;
import app.format.TextHelper;
import strings.StringBuilders;
import log.LogUtil;
import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.listener2.Callback;
import app.lifecycle.FlashStyle;
import app.legion.LegionManager;
import player.AudioPlayer;
import app.task5.ThreadPools;
import activityresult.ActivityResultListener;
import userlist.ChatItem;
import app.userlist2.ListState;
import app.request2.AuthRequest;
import app.request2.GroupDetailRequest;
import request.MemberListRequest;
import app.chat.sync.ConversationManager;
import callback.ActivityCallback;
import rendabex.popup.RendaBexManager;

public class ChatActivity extends BaseActivity
        implements View.OnClickListener, MessageAdapter.ChatCallback, DataController.DataListener, PickerCallback {

    public static final String EXTRA_CHANGED_FLAG;
    public static final String EXTRA_SELECTED_ONLY;
    public static final String EXTRA_SELECTED_LIMIT;
    public static int sViewCount;
    public PhotoPicker callback;
    public ViewGroup rootContainer;
    public UserInfo userInfo;
    public ListState callSession;
    public MessageAdapter messageAdapter;
    public LetterChatView bottomMenu;
    public View avatarContainer;
    public boolean isExpanded = true;
    public int messageCount = 0;
    public boolean isLoading = false;
    public FlashView flashButton;
    public LMTextView badgeView;
    public int launchMode = 0;
    public boolean isFollowing = false;
    public int friendCount = 0;
    public boolean finishing;
    public boolean hasPendingJoin;
    public boolean hasAutoPlay;
    public SwipeRefreshLayout refreshLayout;
    public LoadingImageView actionButton2;
    public LMTextView emptyTextView;
    public ActivityCallback giftCallback;
    public String draft = "";
    public Object pluginResult;
    public final Handler uiHandler;
    public Runnable groupRefreshTask;
    public Runnable memberRefreshTask;
    public DataObserver chatDataListener;
    public Callback pageListener;
    public Callback eventListener;

    @Override
    public void finish() {
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        userInfo.toString();
        if (launchMode == 1) {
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
        int chatType = user.chatType;
        String userId = user.userId;
        Objects.requireNonNull(manager);
        LogUtil.debug(ConversationManager.TAG,
                StringDecoder.decode("", "") + chatType
                + StringDecoder.decode("", "") + userId + StringDecoder.decode("", ""));
        // Mark the conversation as read and notify the message list
        if (manager.conversations.contains(chatType, userId)) {
            ChatItem item = manager.conversations.find(chatType, userId);
            if (item != null) {
                item.info.readFlag = 1;
                int index = manager.conversations.indexOf(item);
                manager.conversations.get(index).info.readFlag = 1;
                DataController controller = DataController.getInstance();
                Objects.requireNonNull(controller);
                if (userId != null) {
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode("", ""), userId);
                    intent.putExtra(StringDecoder.decode("", ""), 1);
                    intent.putExtra(StringDecoder.decode("", ""), 71);
                    LetterIntentService service = controller.intentService;
                    Handler handler = service.handler;
                    if (handler != null) {
                        ChatHelper.dispatchIntent(service, intent, handler);
                    }
                }
                ConversationManager.ConversationListener listener = manager.listener;
                if (listener != null) {
                    ((MsgFragment) listener).updateReadState(index, 1);
                }
            }
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)
                && userInfo.chatType != 1 && userInfo.chatType != 4) {
            ArrayList<String> list = new ArrayList<>();
            list.add(userInfo.userId);
            ((ControllerView) StateHolder.getInstance().value)
                    .showSelectedIds(userInfo.chatType, list, null);
        }
        super.finish();
    }

    public boolean checkChatBlocked() {
        if (userInfo != null && userInfo.blocked) {
            if (userInfo.readState == 0 || userInfo.pinState == 0) {
                ChatHelper.showMessageById(R.string.ddlldd, this, 1000);
                return true;
            }
        }
        return false;
    }

    public final boolean isLegionGroup() {
        return userInfo.groupType == 2;
    }

    public final boolean isChatAllowed() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) {
            int chatType = userInfo.chatType;
            int retryCount = ChatKeys.retryCount;
            if (chatType == 1 || chatType == 2 || chatType == 4) {
                return true;
            }
        }
        return false;
    }

    public void setMuted(boolean muted) {
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        AudioPlayer player = PlayerManager.Holder.INSTANCE.player;
        if (player != null) {
            player.setActive(!muted);
            player.muted = muted;
            player.applyVolume(player.volume);
        }
    }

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
        controller.sendCommand(user.chatType, user.userId, 30, messageCount, 1, chatDataListener);
    }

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

    public final void scheduleMemberRefresh() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId) || !isLegionGroup()) {
            return;
        }
        String groupId = userInfo.userId;
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        if (!TextUtils.isEmpty(groupId)) {
            MemberListRequest request = new MemberListRequest(groupId, 1, 5, eventListener);
            HttpManager.getInstance().execute(request);
        }
        uiHandler.removeCallbacks(memberRefreshTask);
        uiHandler.postDelayed(memberRefreshTask, 60000L);
    }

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
                isFollowing = data.getBooleanExtra(EXTRA_SELECTED_ONLY, isFollowing);
                int limit = friendCount = data.getIntExtra(EXTRA_SELECTED_LIMIT, friendCount);
                ListState state = callSession;
                if (state != null) {
                    state.enabled = isFollowing;
                    state.start = limit;
                }
            }
            if (requestCode == 128) {
                ThreadPools.postToPool(new ActivityRunnable(this, this));
            }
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
                    chatView.inputView.getText().insert(chatView.inputView.getSelectionStart(),
                            StringBuilders.of(name).append(chatView.mentionSuffix).toString());
                    chatView.inputView.requestFocus();
                    chatView.mentions.add(new LetterChatView.Mention(name, userId));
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
        if (messageAdapter.selectedIds != null && messageAdapter.selectedIds.size() > 0) {
            String reportEvent = KeyJoiner.join("", "");
            ((NotifyBridge) AppRuntime.tracker).reportEvent(reportEvent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.eexxii:
            case R.ViewIds.eeaauu:
            case R.ViewIds.eexxjj:
                startCall();
                break;
            case R.ViewIds.ccxxll:
                resetBottomMenu();
                finish();
                break;
            case R.ViewIds.eehhpp:
                startCall();
                break;
            case R.ViewIds.eehhtt:
                sendInvite();
                break;
            case R.ViewIds.ccxxmm:
                resetBottomMenu();
                if (((NotifyBridge) AppRuntime.tracker).hasActiveSession()) {
                    showConfirmDialog();
                    return;
                }
                finish();
                break;
            case R.ViewIds.eehhqq:
                resetBottomMenu();
                buildMessageJson();
                if (isLegionGroup()) {
                    Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                    LegionDetailsActivity.openLegionDetailsInviteGroup(this, userInfo.userId, 5);
                } else {
                    ((NotifyBridge) AppRuntime.tracker).openGroupDetail(this,
                            userInfo.userId, 203, draft, "", "", "");
                }
                ChatUtils.saveMessage(userInfo.userId, UserManager.instance.getUserId(),
                        userInfo.credit, 1, 2, 0, 0);
                break;
            case R.ViewIds.iiaabb:
            case R.ViewIds.iiaaaa:
                resetBottomMenu();
                if (isLegionGroup()) {
                    Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                    LegionDetailsActivity.openLegionDetailsInviteGroup(this, userInfo.userId, 5);
                } else if (hasPendingJoin) {
                    buildMessageJson();
                    ((NotifyBridge) AppRuntime.tracker).openGroupDetail(this,
                            userInfo.userId, 203, draft, "", "", "");
                    ChatUtils.saveMessage(userInfo.userId, UserManager.instance.getUserId(),
                            userInfo.credit, 1, 2, 0, 0);
                    return;
                } else {
                    GroupDetailBo detail = new GroupDetailBo();
                    UserInfo user = userInfo;
                    detail.groupId = user.userId;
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
            case R.ViewIds.aabbyy:
                if (messageAdapter != null) {
                    messageAdapter.tryScrollToAt(false, true, true);
                }
                break;
            case R.ViewIds.ddmmpp:
                setVideoMuted(!isExpanded);
                break;
            case R.ViewIds.ddnnww:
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
}
