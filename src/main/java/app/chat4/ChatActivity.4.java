package app.chat4;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.net3.UserManager;
import base.BaseActivity;
import dialogs.DialogHolder;
import dispatch.BottomIcon;
import dispatch.ChatClickListener;
import app.dispatch.ImageUploadTask;
import app.dispatch.MessageSender;
import dispatch.RoomInfoCallback;
import dispatch.RoomPanelListener;
import app.flash.FlashView;
import eldenia.GroupAudioPanel;
import keys.KeyJoiner;
import app.legion.LegionManager;
import logging.LogHolder;
import app.listener2.MediaUtils;
import panel.AudioPanelManager;
import app.media2.PickerCallback;
import app.config.PrefsStore;
import app.request2.VerifyRequest;
import roomapi.RoomInfoRequest;
import app.AppRuntime;
import services.RoomServices;
import app.lifecycle.FlashStyle;
import texts.TextJoiner;
import app.util2.ActivityLifecycleTracker2;
import tracking.RoomInfoCallbackAdapter;
import app.util8.ThreadHandlers;
import app.util8.ToastCompat;
import app.anim2.VCallSeatControl;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.data.DataController;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.security.util.CustomAlertDialog;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.hl.shortvideo.presenter.VidInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements View.OnClickListener, MessageAdapter.ChatCallback, DataController.DataListener, PickerCallback {

    public static final String TAG3 = KeyJoiner.join("", "");
    public static final String TAG4;
    public static int sequenceNo;
    public ViewGroup contentLayer;
    public View loadingView;
    public ViewGroup animatedContainer;
    public TouchRecyclerView2 messageList;
    public LetterChatView bottomMenu;
    public LMTextView titleView;
    public FrameLayout countdownPanel;
    public MessageAdapter messageAdapter;
    public LinearLayout footerLayout;
    public View actionsView;
    public LabelImageView backButton;
    public DialogHolder dialogHolder;
    public UserInfo userInfo;
    public FlashView flashButton;
    public LMTextView badgeView;
    public CustomAlertDialog confirmDialog;
    public LabelImageView blockButton;
    public LinearLayout gameEntry;
    public SwipeRefreshLayout refreshLayout;
    public LoadingImageView actionButton1;
    public View headerView;
    public LoadingImageView actionButton2;
    public LabelImageView deleteButton;
    public LoadingImageView actionButton3;
    public LabelImageView iconRight;
    public LinearLayout bannerLayout;
    public LabelImageView liveButton;
    public LabelImageView moreButton;
    public AppCompatTextView countText;
    public boolean hasPendingJoin;
    public boolean hasAutoPlay;
    public String currentPath;
    public TextView hintText;
    public View blankView;
    public boolean isExpanded = true;
    public int launchMode = 0;
    public String draft = "";
    public ArrayList<BottomIcon> bottomIconList = new ArrayList<>();
    public boolean isTimerRunning = false;
    public long lastTimestamp = 0L;
    public int currentIndex = 1;
    public int memberLimit = 5;
    public final Handler uiHandler;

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

    public final int getRoomType() {
        return isChatAllowed() ? userInfo.followCount : -1;
    }

    public final void sendVideoMessage(NormalVidInfo videoInfo) {
        if (getRoomType() == 1) {
            sendMessage(videoInfo, 14);
        } else if (getRoomType() == 4) {
            sendMessage(videoInfo, 1048590);
        }
    }

    public void resetBottomMenu() {
        if (bottomMenu != null) bottomMenu.hideKeyboard();
        if (bottomMenu != null) {
            if (bottomMenu.voicePanel.getVisibility() == View.VISIBLE) bottomMenu.showTextPanel();
            if (bottomMenu.quickPanel.getVisibility() == View.VISIBLE) bottomMenu.hideQuickPanel();
        }
    }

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

        if ((groupDetail.getStatus() == 1 || groupDetail.getStatus() == 2) && !hasPendingJoin) {
            findViewById(R.id.ddoogg).setVisibility(View.GONE);
            headerView.setBackgroundColor(0xFF231F1C);
            badgeView.setVisibility(View.GONE);

            if (groupDetail.isStatusOne()) {
                hasPendingJoin = true;
                userInfo.rank = 1;
                liveButton.setVisibility(((ActivityLifecycleTracker2) AppRuntime.tracker).isLoginActivityOpen() ? View.GONE : View.VISIBLE);
                blockButton.setVisibility(View.VISIBLE);

                blockButton.showLabel(((RoomServices) AppRuntime.tracker).getPaletteName(groupDetail.memberType));
                flashButton.setFlashConfig(FlashStyle.ofColor(0xFFD0A66A));
                deleteButton.setImageResource(R.drawable.ddvvuu);
                iconRight.setImageResource(R.drawable.bbqqgg);
                setBackVisibility(View.VISIBLE);

                if (groupDetail.status == 1) {
                    startAutoPlay();
                }

                PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                String noticeKey = PrefsStore.KEY_NOTICE_SHOWN;
                boolean showNotice = prefs.getBoolean(noticeKey, true);

                boolean dialogShowing = dialogHolder != null && dialogHolder.dialog != null && dialogHolder.dialog.isShowing();
                if (!dialogShowing && showNotice) {
                    VerifyRequest verifyReq = new VerifyRequest(KeyJoiner.join("", ""), new MessageSender(this, groupDetail.memberType));
                    HttpManager.getInstance().enqueue(verifyReq);
                    PrefsStore.getInstance(AppRuntime.application).putBoolean(noticeKey, false);
                } else {
                    // Only for the signed-in user's own remembered chat
                    String currentUserId = userInfo.userId;
                    if (currentUserId.equals(UserManager.instance.getUser().userId) &&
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
                bottomIconList.add(new BottomIcon(true, 3, R.drawable.aammqq, R.string.aaooii));
                bottomIconList.add(new BottomIcon(true, 4, R.drawable.aammss, R.string.aaookk));
                bottomIconList.add(new BottomIcon(true, 5, R.drawable.aammpp, R.string.aaoomm));
                bottomMenu.setBottomIconList(bottomIconList);

                gameEntry = findViewById(R.id.eehhnn);
                actionButton1 = findViewById(R.id.jjrrii);
                actionButton2 = findViewById(R.id.jjrrkk);
                actionButton3 = findViewById(R.id.jjrrjj);
                hintText = findViewById(R.id.eehhff);
                bannerLayout = findViewById(R.id.eerrzz);
                moreButton = findViewById(R.id.ddooff);
                countText = findViewById(R.id.iivvcc);

                gameEntry.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                gameEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.instance.getUser().isGuest() && !LegionManager.isLeader()) {
                            setVideoMuted(!isExpanded);
                        } else {
                            ToastCompat.showResToast(getBaseContext(), R.string.ddhhyy, Toast.LENGTH_SHORT);
                        }
                    }
                });
                bannerLayout.setOnClickListener(new ChatClickListener(this, 1));

                LegionBasicInfo legionInfo = LegionManager.currentLegion;
                if (legionInfo != null) {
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
                    showNoticeDialog(legionInfo.notice, true);
                }
                updateLeaderControls(UserManager.instance.getUser().isGuest() || LegionManager.isLeader());

                LegionManager.legionListener = new LegionManager.LegionCallback() {};
            }

            String remark = groupDetail.getUserInfo().remark;
            int rank = groupDetail.rank;
            if (!((ActivityLifecycleTracker2) AppRuntime.tracker).isLoginActivityOpen()) {
                ViewGroup container = animatedContainer;
                boolean legionGroup = isLegionGroup();
                RoomPanelListener panelListener = new RoomPanelListener(this);
                try {
                    AudioPanelManager manager = AudioPanelManager.Holder.INSTANCE;
                    (manager.currentPanel = new GroupAudioPanel(this, remark, rank,
                            legionGroup ? VCallSeatControl.REQUEST_PERMISSION_CODE : VCallSeatControl.INVITE_TYPE)).attachTo(container);
                    manager.currentPanel.panelListener = panelListener;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RoomServices services = (RoomServices) AppRuntime.tracker;
                RoomInfoRequest infoRequest = new RoomInfoRequest(remark, "1",
                        isLegionGroup() ? VCallSeatControl.REQUEST_PERMISSION_CODE : VCallSeatControl.INVITE_TYPE,
                        new RoomInfoCallbackAdapter(services, new RoomInfoCallback(this)));
                HttpManager.getInstance().enqueue(infoRequest);
            }

            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public final void setBackVisibility(int visibility) {
        backButton = findViewById(R.id.ddnnww);
        backButton.setOnClickListener(this);
        backButton.setVisibility(visibility);
        if (visibility == View.VISIBLE && userInfo != null)
            ((RoomServices) AppRuntime.tracker).reportStatus(userInfo.userId, 1, 1);
    }

    public final void buildMessageJson() {
        if (messageAdapter == null || userInfo == null) return;

        int roomType = userInfo.followCount;
        LinkedList<ChatMessage> messages = messageAdapter.messages;
        ArrayList<ChatMessage> displayMsgs = new ArrayList<>();
        if (messages != null && !messages.isEmpty()) {
            // Collect the latest supported messages, oldest first
            int limit = roomType == 4 ? 30 : 20;
            int count = 0;
            for (int i = messageAdapter.messages.size() - 1; i >= 0 && count < limit; i--) {
                ChatMessage msg = messageAdapter.messages.get(i);
                int type = msg.type;
                boolean supported = type == 5 || type == 1048581 || type == 14 || type == 1048590 || type == 1
                        || type == 1048577 || type == 1048596 || type == 20;
                if (msg.direction == 1 && supported) {
                    displayMsgs.add(0, msg);
                    count++;
                }
            }
        }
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
                        if (TextUtils.isEmpty("")) {
                            fileName = System.currentTimeMillis() + TextJoiner.join("", "");
                        } else {
                            fileName = "";
                        }
                        String mimeType = TextUtils.isEmpty("") ? TextJoiner.join("", "") : emptyValue;
                        ContentValues values = new ContentValues();
                        values.put(TextJoiner.join("", ""), fileName);
                        values.put(TextJoiner.join("", ""), mimeType);
                        if (MediaUtils.isAndroidQOrAbove()) {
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
                                MediaUtils.closeInput(input);
                                MediaUtils.closeOutput(output);
                            }
                        }
                    }
                }
            }
        });
    }

}
