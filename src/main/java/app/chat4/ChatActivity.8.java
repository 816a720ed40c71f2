package app.chat4;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.BadgeStyle;
import app.net3.RoomInfo;
import app.net3.UserManager;
import analytics.StatsReporter;
import base.BaseActivity;
import app.util6.StringCodec;
import app.config.PrefsStore;
import constants.Constants;
import dialog.ActionDialog;
import dialog.FirstTipDialog;
import app.flash.FlashView;
import gallery.MediaScanHelper;
import helper.ChatHelper;
import keys.KeyJoiner;
import labels.LabelCodec;
import app.legion.TextInputDialogFactory;
import lookup.StringLookup;
import app.media2.PickerCallback;
import app.chat6.ChatMessageSender;
import app.chat6.MessageUtils;
import app.chat6.StateHolder;
import app.report4.AppUtils;
import app.legion.request.CountRequest;
import app.assets.ResourceHelper;
import app.AppRuntime;
import service.ServiceRegistry;
import stats.ChatStats;
import app.util2.EventCounter;
import stats.StatsProvider;
import task.SendTask;
import tracking.AppTracker;
import app.ui.dialog.SafeDialog;
import app.util8.DigestUtil;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.DataController;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;
import java.io.File;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements View.OnClickListener, MessageAdapter.ChatCallback, DataController.DataListener, PickerCallback {

    public static final String TAG3 = KeyJoiner.decode("", "");

    public int chatMode;

    /**
     * 聊天用户基本数据
     */
    public UserInfo userInfo;

    public LetterChatView bottomMenu;
    public ChatPresenter chatSession;

    public LabelImageView avatarImage;
    public View avatarContainer;

    public ActionDialog dialogHolder;

    public FirstTipDialog firstDialogHolder;

    public View closeButton;

    public View blankView;

    public LMTextView emptyTextView;

    public ViewGroup contentLayer;

    public SwipeRefreshLayout refreshLayout;

    public boolean hasPermission;

    public String draft = "";
    public String pendingAtText = "";

    public FlashView flashButton;

    public long lastTimestamp = 0L;

    public String entryPoint;
    public String entrySource;
    public String entryExtra;

    public SafeDialog bottomSheetDialog = null;

    public boolean hasReported;

    public final Handler uiHandler;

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
        if (!UserManager.instance.getUser().isBannedState() && ChatMessageSender.getInstance().isRateLimited()) {
            requestCameraPermission();
            return;
        }
        VoiceMessage voice;
        if (file != null) {// 发送语音
            voice = VoiceMessage.obtain(Uri.fromFile(file), (int) duration);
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
        ChatPresenter.Target target = session.chatTarget;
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
                    Objects.requireNonNull((AppTracker) AppRuntime.tracker);
                    ChatStats.reportFirstMessage(
                            entryPoint,
                            userInfo.userId,
                            entrySource,
                            entryExtra,
                            simpleName, 4
                    );
                }
                if (canStartCall(false)) {
                    ChatPresenter session = chatSession;
                    BadgeStyle badgeStyle = userInfo.badgeStyle;
                    SendTask task = ChatPresenter.buildTextTask(session.ownerId, session.targetId, (String) msg, msgType, "");
                    ChatMessageSender.getInstance().enqueue(task, new SendCallback(session, badgeStyle));
                    ChatPresenter.Target target = session.chatTarget;
                    if (target != null) {
                        long createTime = task.createTime;
                        ((MessageAdapter) target).sendMessage(msg, "", msgType, createTime);
                    }

                    EventCounter.getInstance(AppRuntime.getContext()).reportExtendedMilestones();
                } else {
                    ChatHelper.showMessageById(R.string.ddllkk, this, 1000);
                    return;
                }
                break;

            case 5:
            case 14:
            case 20:
                if (!canStartCall(true)) {
                    ChatHelper.showMessageById(R.string.ddllkk, this, 1000);
                } else {
                    final LetterMsg letterMessage = MessageUtils.buildLetterMessage(msgType, userInfo);
                    JSONObject badgeObject = BadgeStyle.toJson(userInfo.badgeStyle);
                    letterMessage.badgeJson = badgeObject == null ? null : badgeObject.toString();
                    if (msgType == 5) {
                        final ImageMessage letterImage = new ImageMessage();
                        String letterUrl = (String) msg;
                        letterImage.setRemoteUri(Uri.parse(letterUrl));
                        CommonsSDK.loadImage(letterUrl, new ImageUtils.LoadCallback() {
                            @Override
                            public void onLoadFailed(String url, StateHolder state) {
                                letterMessage.localPath = MessageJsonUtil.imageJson(letterImage, null, 0, 0);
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
                                    letterMessage.localPath = MessageJsonUtil.imageJson(letterImage, null, width, height);
                                } else {
                                    letterMessage.localPath = MessageJsonUtil.imageJson(letterImage, null, 0, 0);
                                }
                                letterMessage.localPath = decorateContent(letterMessage.localPath);
                                chatSession.dispatchMessage(letterMessage, false);
                            }
                        });
                        EventCounter.getInstance(AppRuntime.getContext()).reportExtendedMilestones();
                    } else {
                        if (msgType == 20) {
                            VoiceMessage letterVoice = (VoiceMessage) msg;
                            if (letterVoice != null) {
                                letterMessage.localPath = decorateContent(letterMessage.localPath = MessageJsonUtil.voiceJson(letterVoice, letterMessage));
                            }
                        } else if (msgType == 14) {
                            NormalVidInfo letterVideo = (NormalVidInfo) msg;
                            if (letterVideo != null) {
                                letterMessage.localPath = MessageJsonUtil.videoJson(letterVideo);
                            }
                        }
                        chatSession.dispatchMessage(letterMessage, false);
                        EventCounter.getInstance(AppRuntime.getContext()).reportExtendedMilestones();
                    }
                }
                break;

            case 61:
                BaseMsg plainMessage = MessageUtils.buildLetterMessage(msgType, userInfo);
                plainMessage.localPath = (String) msg;
                chatSession.dispatchMessage(plainMessage, false);
                break;

            case 1048577:
            case 1048581:
            case 1048590:
            case 1048596:
                final GroupMsg message = MessageUtils.buildGroupMessage(msgType, userInfo, bottomMenu.hasAtEntry(), bottomMenu.getAtList());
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
                                        message.localPath = MessageJsonUtil.imageJson(image, null, 0, 0);
                                        GroupDetailBo detailBo = new GroupDetailBo();
                                        detailBo.userInfo = userInfo;
                                        detailBo.load();
                                        if (detailBo.banState == 1) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isLegionGroup()) {
                                                        ChatHelper.showMessageById(R.string.ddeeff, ChatActivity.this, 1);
                                                    } else {
                                                        ChatHelper.showMessageById(R.string.cckkuu, ChatActivity.this, 1);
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
                                            message.localPath = MessageJsonUtil.imageJson(image, null, width, height);
                                        } else {
                                            message.localPath = MessageJsonUtil.imageJson(image, null, 0, 0);
                                        }
                                        GroupDetailBo detailBo = new GroupDetailBo();
                                        detailBo.userInfo = userInfo;
                                        detailBo.load();
                                        if (detailBo.banState == 1) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isLegionGroup()) {
                                                        ChatHelper.showMessageById(R.string.ddeeff, ChatActivity.this, 1);
                                                    } else {
                                                        ChatHelper.showMessageById(R.string.cckkuu, ChatActivity.this, 1);
                                                    }
                                                }
                                            });
                                        } else {
                                            chatSession.dispatchMessage(message, false);
                                        }
                                    }
                                });
                        return;
                    case 1048590:
                        NormalVidInfo videoMessage = (NormalVidInfo) msg;
                        if (videoMessage != null) {
                            message.localPath = MessageJsonUtil.videoJson(videoMessage);
                        }
                        break;
                    case 1048596:
                        VoiceMessage voice1 = (VoiceMessage) msg;
                        if (voice1 != null) {
                            message.localPath = MessageJsonUtil.voiceJson(voice1, message);
                        }
                        break;
                }

                GroupDetailBo detailBo = new GroupDetailBo();
                detailBo.userInfo = userInfo;
                detailBo.load();
                if (detailBo.banState == 1) {
                    if (isLegionGroup()) {
                        ChatHelper.showMessageById(R.string.ddeeff, this, 1);
                    } else {
                        ChatHelper.showMessageById(R.string.cckkuu, this, 1);
                    }
                } else {
                    if (message.isPrivate) {
                        PrefsStore prefs = PrefsStore.get(AppRuntime.getContext());
                        String targetId = message.targetId;
                        String userId = UserManager.instance.getUserId();
                        int count = prefs.getCount(targetId, userId);
                        prefs.putInt(androidx.appcompat.widget.c_2.q(new StringBuilder(),
                                PrefsStore.KEY_COUNT_PREFIX
                                , targetId
                                , userId), count - 1);

                        PrefsStore prefs1 = PrefsStore.get(AppRuntime.getContext());
                        String targetId1 = message.targetId;
                        String userId1 = UserManager.instance.getUserId();
                        long currentTimeMillis = System.currentTimeMillis();
                        prefs1.putLong(androidx.appcompat.widget.c_2.q(ChatHelper.newBuilder(prefs1), PrefsStore.KEY_TIME_PREFIX, targetId1, userId1), currentTimeMillis);
                    }

                    chatSession.dispatchMessage(message, false);
                    bottomMenu.atEntries.clear();

                    if (isLegionGroup()) {
                        CountRequest makeupCountServerRequest = new CountRequest(KeyJoiner.decode("", ""));
                        HttpManager.getInstance().execute(makeupCountServerRequest);
                        Objects.requireNonNull((AppTracker) AppRuntime.tracker);
                        Objects.requireNonNull((StatsProvider) ServiceRegistry.getInstance().provider);
                        AppUtils.logWithArgs(LabelCodec.decode("", ""), LabelCodec.decode("", ""));
                    }
                }
                break;

            case 1048637:
                BaseMsg groupTextMessage = MessageUtils.buildGroupMessage(msgType, userInfo, bottomMenu.hasAtEntry(), bottomMenu.getAtList());
                groupTextMessage.retryCount = userInfo.rank;
                groupTextMessage.localPath = (String) msg;
                chatSession.dispatchMessage(groupTextMessage, false);
                break;
        }
    }

    // 系统弹窗
    public final void showNoticeDialog(String content, boolean isNeedCompare) {
        if (isNeedCompare) {
            PrefsStore prefs1 = PrefsStore.get(AppRuntime.getContext());

            String key = androidx.browser.trusted.p_2.c(prefs1, UserManager.instance.getUserId()).append(StringCodec.encode("", "")).append(StringCodec.encode("", "")).toString();
            String oldMD5 = prefs1.getString(key, "");
            String currentMD5 = DigestUtil.hashHex(content);

            boolean isChanged = !currentMD5.equalsIgnoreCase(oldMD5);

            if (isChanged) {
                PrefsStore prefs = PrefsStore.get(AppRuntime.getContext());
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

        Objects.requireNonNull((AppTracker) AppRuntime.tracker);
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

        dialogHolder = new ActionDialog(this, userInfo.userId, statusCode, new ActionDialog.Callback() {});
        if (dialogHolder.dialog != null && !dialogHolder.dialog.isShowing()) {
            dialogHolder.dialog.show();
        }

        Objects.requireNonNull(ChatMessageSender.getInstance());
        PrefsStore.get(AppRuntime.context).putString(PrefsStore.KEY_ACTION_DIALOG, "");
    }
}
