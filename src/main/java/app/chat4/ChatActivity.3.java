package app.chat4;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.AppRuntime;
import app.anim2.VCallSeatControl;
import app.assets.ResourceHelper;
import app.dispatch.ChatHelper;
import app.dispatch.CountdownCallback;
import app.dispatch.PathCallback;
import app.dispatch.ToastCallback;
import app.invite.ChatSettingsActivity;
import app.listener2.Callback;
import app.media2.PickerCallback;
import app.net3.BadgeStyle;
import app.net3.RequestManager;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.request2.DetailRequest;
import app.request2.PathRequest;
import app.request2.RegisterRequest;
import app.request2.UserInfoRequest2;
import app.task5.MainHandler;
import app.userlist2.ListState;
import app.util2.ChatUtils;
import app.util2.CountdownTimer;
import app.util2.PermissionUtils;
import app.widget5.LabelImageView;
import app.widget5.StoragePaths;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.DataController;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.security.util.CustomAlertDialog;
import com.hl.shortvideo.presenter.VidInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import consts.Constants;
import keys.KeyJoiner;
import live.room2.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import router.AppRouter;
import router.PermissionStarter;
import vcall.VCallManager;

public class ChatActivity extends BaseActivity
        implements View.OnClickListener, MessageAdapter.ChatCallback, DataController.DataListener, PickerCallback {

    public static final String TAG = KeyJoiner.join("", "");
    public static final String EXTRA_SOURCE_TYPE;
    public static final String EXTRA_OPTION_FLAG;
    public static final String EXTRA_ENTRY_MODE;
    public static final String EXTRA_FIRST_KEY;
    public static final String EXTRA_SECOND_KEY;
    public static final String EXTRA_PAGE_SOURCE;

    public PopupWindow popupWindow;
    public View actionsView;
    public ViewGroup animatedContainer;
    public TouchRecyclerView2 messageList;
    public LetterChatView bottomMenu;
    public FrameLayout countdownPanel;
    public MessageAdapter messageAdapter;
    public CountdownTimer countdownTimer;
    public ListState callSession;
    public LinearLayout actionLayout;
    public UserInfo userInfo;
    public LMTextView emptyTextView;
    public CustomAlertDialog confirmDialog;
    public LinearLayout footerLayout;
    public View blankView;
    public LabelImageView liveButton;
    public boolean hasAutoPlay;
    public boolean isRequestPending;
    public TextView hintText;
    public TextView counterView;
    public ViewGroup controlPanel;
    public boolean isExpanded = true;
    public boolean isFollowing = false;
    public int friendCount = 0;
    public String draft = "";
    public String pendingAtText = "";
    public boolean isCallEnabled = false;
    public boolean isTimerRunning = false;
    public final Handler uiHandler;
    public boolean hasUnread;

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
            PermissionStarter.startForResultWithPermissions(activityContext, chatIntent, PermissionUtils.permissionPairOne, null, requestCode);
        }
    }

    public final void startCall() {
        ((AppRouter) AppRuntime.tracker).openWebPage(this, userInfo.userId, null, 0, true, -1);
    }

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

    public void releaseCallView() {
        VCallManager manager = VCallManager.Holder.INSTANCE;
        VCallSeatControl vCallSeat = manager.seatControl;
        if (vCallSeat != null) {
            vCallSeat.release();
            manager.seatControl.view = null;
            manager.seatControl = null;
        }
    }

    public static void startChatForResult(Activity activityContext, int screenWidth,
                                          UserInfo userInfo, int appBarLayoutId,
                                          boolean isChatTheme) {
        if (activityContext != null && userInfo != null) {
            Intent chatIntent = new Intent();
            chatIntent.setClass(activityContext, ChatActivity.class);
            chatIntent.putExtra(TAG, userInfo);
            chatIntent.putExtra(EXTRA_SOURCE_TYPE, appBarLayoutId);
            chatIntent.putExtra(EXTRA_OPTION_FLAG, isChatTheme);
            PermissionStarter.startForResultWithPermissions(activityContext, chatIntent, PermissionUtils.permissionPairOne, null, screenWidth);
        }
    }

    // Opens the chat with the built-in official account
    public static void startOfficialChat(Activity activityContext, int sourceType) {
        if (activityContext == null) {
            return;
        }
        UserInfo officialInfo = new UserInfo();
        officialInfo.nickname = ResourceHelper.getInstance().getString(R.string.iiwwii);
        officialInfo.avatar = StoragePaths.toUrl(KeyJoiner.join("", ""));
        officialInfo.userId = KeyJoiner.join("", "");
        officialInfo.statusCode = 50008;
        officialInfo.followCount = 1;
        officialInfo.isOfficial = true;
        startChatForResult(activityContext, 18, officialInfo, sourceType, false);
    }

    public static void startOfficialChatAnimated(Activity activityContext, int sourceType, int entryMode) {
        if (activityContext == null) {
            return;
        }
        UserInfo officialInfo = new UserInfo();
        officialInfo.nickname = ResourceHelper.getInstance().getString(R.string.iiwwii);
        officialInfo.avatar = StoragePaths.toUrl(KeyJoiner.join("", ""));
        officialInfo.userId = KeyJoiner.join("", "");
        officialInfo.statusCode = 50008;
        officialInfo.followCount = 1;
        officialInfo.isOfficial = true;
        Intent chatIntent = new Intent();
        chatIntent.setClass(activityContext, ChatActivity.class);
        chatIntent.putExtra(TAG, officialInfo);
        chatIntent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        chatIntent.putExtra(EXTRA_OPTION_FLAG, false);
        chatIntent.putExtra(EXTRA_ENTRY_MODE, entryMode);
        if (entryMode == 1) {
            chatIntent.putExtra(KeyJoiner.join("", ""), false);
        }
        PermissionStarter.startForResultWithPermissions(activityContext, chatIntent, PermissionUtils.permissionPairOne, null, 18);
        activityContext.overridePendingTransition(R.anim.bbhh, R.anim.bbgg);
    }

    public void requestMicPermission() {
        ChatHelper.showMessageById(R.string.ddllhh, this, 1000);
    }

    public void requestCameraPermission() {
        ChatHelper.showMessageById(R.string.ddlljj, this, 1000);
    }

    public static void sendReport(ChatActivity chatActivity, String fromId, String toId, int effectType) {
        RegisterRequest registerRequest = new RegisterRequest(
                chatActivity.userInfo.userId, fromId, toId, effectType, new ToastCallback(chatActivity, effectType));
        HttpManager.getInstance().send(registerRequest);
    }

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
            actionCode = RoomInfo.isSpecialId50001(groupId) ? 2 : 8;
        } else if (sourceType == 4) {
            actionCode = 7;
        }
        return actionCode;
    }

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

    public boolean canStartCall(boolean isOnlineOrBusy) {
        if (userInfo != null && userInfo.statusCode == 50008) {
            return true;
        }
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
        if (!(lastMessage.direction != 1)) {
            int msgType = lastMessage.msgType;
            if (!(msgType == 0 || msgType == 21 || msgType == 2 || msgType == 3)) {
                return true;
            }
        }
        return !userInfo.online;
    }

    public final void setVideoMuted(boolean isMuted) {
        VCallManager manager = VCallManager.Holder.INSTANCE;
        VCallSeatControl vCallSeat = manager.seatControl;
        if (!(vCallSeat == null || !vCallSeat.dataLoaded)) {
            isExpanded = isMuted;
            if (isLegionGroup()) {
                if (liveButton != null) {
                    liveButton.setVisibility(isExpanded ? 8 : 0);
                }
                controlPanel.setVisibility(isExpanded ? 8 : 0);
                boolean z = !isMuted;
                VCallSeatControl vCallSeat2 = manager.seatControl;
                if (vCallSeat2 != null && vCallSeat2.dataLoaded) {
                    ViewGroup seatView = vCallSeat2.recyclerView;
                    if (seatView != null) {
                        seatView.setVisibility(z ? 0 : 8);
                    }
                }
                if (footerLayout != null) {
                    footerLayout.setVisibility(isMuted && hasUnread ? 0 : 8);
                }
            } else {
                if (liveButton != null) {
                    liveButton.setImageResource(isExpanded ? R.drawable.bbppww : R.drawable.bbppyy);
                }
                VCallSeatControl vCallSeat3 = manager.seatControl;
                if (vCallSeat3 != null && vCallSeat3.dataLoaded && vCallSeat3.recyclerView != null) {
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

    public static void collectMessageData(ChatActivity chatActivity, ChatMessage message,
                                          JSONArray callJson, JSONArray photoJson,
                                          JSONArray albumJson, JSONArray textList) {
        // Collects the payloads of the message into the array matching its type
        String text = "";
        int msgType = message.msgType;
        if (msgType == 5 || msgType == 1048581) {
            MessageJsonUtil.MetaInfo metaInfo = MessageJsonUtil.parseMetaInfo(message.extra);
            if (metaInfo != null) {
                callJson.put(metaInfo.url);
            }
        }
        int msgType2 = message.msgType;
        if (msgType2 == 14 || msgType2 == 1048590) {
            VidInfo vidInfo = MessageJsonUtil.parseVidInfo(message.extra);
            if (vidInfo != null) {
                photoJson.put(vidInfo.videoId);
            }
        }
        int msgType3 = message.msgType;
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

    public final void hideHintText() {
        isTimerRunning = false;
        uiHandler.removeMessages(108);
        if (hintText != null) {
            hintText.setVisibility(8);
        }

    }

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
                                ChatActivity.this.findViewById(R.ViewIds.ddnnxx)
                                        .setVisibility(((UserInfoRequest2.UserInfo2) result).enabled ? 0 : 8);
                            } else {
                                ChatActivity.this.findViewById(R.ViewIds.ddnnxx).setVisibility(8);
                            }
                            isRequestPending = false;
                        }
                    });
                }
            });
            HttpManager.getInstance().send(request);
        }
    }
}
