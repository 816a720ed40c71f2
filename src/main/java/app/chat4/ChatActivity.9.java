package app.chat4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import app.dispatch.FollowButtonListener;
import app.dispatch.LabelItem;
import app.net3.RoomInfo;
import app.net3.UserManager;

import gamematch.MatchGameActivity;
import app.dialog3.FollowButton;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.match.message.GameMatchConstants;
import com.hl.game.match.message.GameMatchMessage;
import com.hl.letter.Gallery.bean.ImageFolderBean;
import com.hl.letter.data.DataController;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.LetterRiskWarningMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.listener2.Callback;
import app.request2.GroupDetailRequest;
import app.chat6.ChatMessageSender;
import app.chat6.ControllerView;
import app.chat6.GroupDetailMsgSender;
import app.chat6.MessageUtils;
import app.chat6.StateHolder;
import q1.KeyJoiner;
import app.request2.RoomEnterRequest;
import app.userlist2.Message2;
import app.assets.ResourceHelper;
import app.media2.PickerCallback;

import live.room2.BaseActivity;

public class ChatActivity extends BaseActivity implements View.OnClickListener, MessageAdapter.ChatCallback, DataController.DataListener, PickerCallback {
    public FollowButton followButton;
    public LetterChatView bottomMenu;
    public LMTextView titleView;
    public MessageAdapter messageAdapter;
    public ChatPresenter chatSession;
    public UserInfo userInfo;
    public LMTextView emptyTextView;
    public String currentPath;
    public boolean autoRefresh = true;
    public boolean dataChanged = false;

    @Override
    public void onMessageListChanged(int type, ArrayList<String> messageIds) {
    }

    @Override
    public void onUserUpdated(UserInfo newUser) {
    }

    @Override
    public void onStateChanged(String userId, int stateCode) {
        if (userInfo.followCount == 3 && !TextUtils.isEmpty(userId)) {
            if (TextUtils.equals(userId, userInfo.userId)) {
                boolean currentSpecial = RoomInfo.isSpecialId50001(userInfo.statusCode);
                boolean newSpecial = RoomInfo.isSpecialId50001(stateCode);
                // Only take over the new state when it becomes special and the current one is not
                if (newSpecial && !currentSpecial) {
                    userInfo.statusCode = stateCode;
                    if (messageAdapter != null) {
                        dataChanged = true;
                    }
                }
            }
        }
    }

    public static class CloseEvent {
        public int hash;

        public CloseEvent(int hash) {
            this.hash = hash;
        }
    }

    public void onEventMainThread(CloseEvent event) {
        if (event == null || event.hash == hashCode()) return;
        finish();
    }

    public void onEventMainThread(ImageFolderBean entity) {
        bottomMenu.clearSelectedImages(entity.selected);
    }

    public void onEventMainThread(NormalVidInfo info) {
        if (info == null) return;
        switch (info.type) {
            case 2:
                sendVideoMessage(info);
                break;
        }
    }

    public void onEventMainThread(LetterRiskWarningMsg warningMsg) {
        if (userInfo == null) return;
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
        userInfo.statusCode = item.selected ? 50001 : 50009;
        if (followButton != null) {
            updateFollowButton();
            followButton.setOnFollowButtonListener(new FollowButtonListener(this));
        }
    }

    public void onEventMainThread(Message2 message2) {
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
        if (type == 10008) {
            for (int i = 0; i < messageAdapter.items.size(); i++) {
                chatMessage = messageAdapter.items.get(i);
                if (chatMessage.messageType == 27 && chatMessage.direction == 1) {
                    MessageJsonUtil.HistoryItem historyItem = MessageJsonUtil.fromJson(chatMessage.extraJson);
                    if (historyItem.state == 1){
                        KeyJoiner.join("", "");
                        KeyJoiner.join("", "");
                        historyItem.state = 0;
                        chatMessage.extraJson = MessageJsonUtil.toJson(historyItem);
                        ((ControllerView) StateHolder.getInstance().controller).restoreState(chatMessage,69);
                    }
                }
            }
            messageAdapter.notifyDataSetChanged();
        }else if (type == 10004) {
            final GameMatchConstants.InviteSuccessBean inviteSuccessBean = (GameMatchConstants.InviteSuccessBean) message.getMessageBean();
            RoomEnterRequest request = new RoomEnterRequest(false, inviteSuccessBean.roomId, new Callback() {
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
                if (chatMessage.messageType == 27) {
                    MessageJsonUtil.HistoryItem historyItem = MessageJsonUtil.fromJson(chatMessage.extraJson);
                    if (historyItem.state == 1){
                        KeyJoiner.join("", "");
                        KeyJoiner.join("", "");
                        KeyJoiner.join("", "");
                        historyItem.state = path.equals(historyItem.inviteId)? 2 : 0;
                        chatMessage.extraJson = MessageJsonUtil.toJson(historyItem);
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

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onImageCropped(Uri imageUri) {
    }
}
