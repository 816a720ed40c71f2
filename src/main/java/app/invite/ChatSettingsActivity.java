/*
 * Lets the user view and change settings for one chat peer: profile, mute, block, deleting the
 * conversation, the friend action and reporting. launchForResult packs the UserInfo and flags into
 * an Intent. onCreate reads them back, takes userType from userInfo.followCount, fills the header
 * and toggles, and records a stats event. onClick routes each control, and userType 2 takes a
 * reduced path throughout. The mute and notify flags return through resultIntent, which finish
 * always sends with RESULT_OK, and the delete observers add their own extra to that same intent.
 */
package app.invite;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.chat.sync.ConversationManager;
import app.chat.sync.PrivilegeCache;
import app.chat6.DialogController;
import app.dialog10.CancelClickListener;
import app.dialog10.ConfirmClickListener;
import app.dialog10.ConfirmClickListener2;
import app.dialog10.StatClickListener;
import app.dialog3.AvatarView;
import app.handlers.BoeUpdateCallback;
import app.handlers.SaveResultCallback;
import app.handlers.SwitchToggleListener;
import keys.KeyJoiner;
import app.letter.ResourceMapper;
import app.listeners.HttpRequests;
import app.listener2.Callback;
import app.media.thumb.ReportDialog;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.reporting.ReportManager;
import app.request2.CheckRequest;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.ui7.UserProfileLauncher;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;
import widget.IconView;
import analytics.StatsReporter;
import live.room.ContributeApi;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.util.NetworkUtil;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

/**
 * 聊天设置 Activity
 * <p>
 * 聊天设置 Activity，用于设置对方为免打扰和黑名单
 */
public class ChatSettingsActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Key for the notify flag, used in the launch Intent and in the result Intent. It is a blank
   * final, so the static block below assigns it.
   */
  public static final String EXTRA_NOTIFY_ENABLED;

  /**
   * Key for the mute state. It is passed in as an int and handed back as 1 for muted and 0
   * otherwise.
   */
  public static final String EXTRA_MUTE_STATE = StringDecoder.decode("", "");

  static {
    StringDecoder.decode("", "");
    EXTRA_NOTIFY_ENABLED = StringDecoder.decode("", "");
  }

  /**
   * Picks the delete button label and the branch taken by the delete/friend dialog.
   */
  public boolean isFriend = false;

  /**
   * 是否开启免打扰
   */
  public boolean isMuted = false;

  /**
   * 开启通知
   */
  public boolean notifyEnabled = false;

  /**
   * 对方用户ID
   */
  public ArrayList<String> selectedIds = new ArrayList<>();

  /**
   * 屏蔽状态
   */
  public boolean isBlocked;

  /**
   * Read from the launch Intent in onCreate. launchForResult does not start the screen without
   * one.
   */
  @Nullable
  public UserInfo userInfo;
  /**
   * Copied from userInfo.followCount. With value 2, block state lives in ReportManager, some rows
   * are hidden and the profile, delete and report taps return early. With value 1, a request is
   * sent on every onResume.
   */
  public int userType;

  public AvatarView avatarView;//头像
  public LMTextView nameView;//显示名称
  public LMTextView optionView;
  public IconView muteToggle;//免打扰开关UI
  public IconView blockToggle;//拉黑 开关 UI
  public LinearLayout actionRow;
  public LMTextView deleteButton;//删除
  public LMTextView reportButton;//举报

  /**
   * One result Intent for the whole screen. finish writes the notify and mute flags into it, and
   * the delete observers may add an extra first, so both reach the caller together.
   */
  public final Intent resultIntent = new Intent();

  /**
   * Kept so that onRequestPermissionsResult can forward permission results to the report dialog
   * while it is showing.
   */
  public ReportDialog reportFragment;
  /**
   * Cleared when a mute request is sent, so later mute taps return early until it is set true
   * again.
   */
  public boolean canToggleMute = true;

  /**
   * When null, the report tap builds a RoomInfo from userInfo's account and avatarUrl instead.
   */
  public RoomInfo reportUser;
  /**
   * Read from the launch Intent and handed to the report dialog as its extra JSON.
   */
  public String reportSource;

  /**
   * 根据好友状态更新按钮文字
   */
  public static void updateDeleteButtonText(ChatSettingsActivity activity) {
    // The friend label ggyytt is the same string the delete dialog puts on its confirm text for
    // friends.
    if (activity.isFriend) {
      activity.deleteButton.setAppText(R.string.ggyytt);
    } else {
      activity.deleteButton.setAppText(R.string.gggg);
    }
  }

  public static void launchForResult(Activity activity, int requestCode,
                                     UserInfo userInfo, boolean notifyEnabled, String extraWeeklyStar,
                                     String extraAudioCall, String extraVideoCall, int muteState, String extraVideoInvite) {
    // When either argument is null, nothing starts, so the caller never gets a result for
    // requestCode.
    if (activity == null || userInfo == null) {
      return;
    }
    Intent intent = new Intent(activity, ChatSettingsActivity.class);
    intent.putExtra(StringDecoder.decode("", ""), userInfo);
    intent.putExtra(EXTRA_NOTIFY_ENABLED, notifyEnabled);
    intent.putExtra(EXTRA_MUTE_STATE, muteState);
    intent.putExtra(StringDecoder.decode("", ""), extraWeeklyStar);
    intent.putExtra(StringDecoder.decode("", ""), extraAudioCall);
    intent.putExtra(StringDecoder.decode("", ""), extraVideoCall);
    intent.putExtra(StringDecoder.decode("", ""), extraVideoInvite);
    // The result comes back through finish, which sets RESULT_OK with resultIntent.
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * 更新屏蔽状态图标
   */
  public void updateBlockIcon(boolean isBlocked) {
    // Uses the same two drawables as updateMuteIcon: aaqqhh means on and aaqqgg means off.
    if (isBlocked) {
      blockToggle.setImageResource(R.drawable.aaqqhh);
      StringDecoder.decode("", "");
      new ContentValues().put(StringDecoder.decode("", ""), 0);
    } else {
      blockToggle.setImageResource(R.drawable.aaqqgg);
    }
    // Asks for a conversation view refresh on every call, including the first call from onCreate.
    ConversationManager.getInstance().refreshView(null);
  }

  /**
   * 更新设置页面免打扰状态
   */
  public final void updateMuteIcon(boolean isMuted) {
    if (isMuted) {
      muteToggle.setImageResource(R.drawable.aaqqhh);
    } else {
      muteToggle.setImageResource(R.drawable.aaqqgg);
    }
  }

  @Override
  public void finish() {
    // Any close that goes through finish returns the current flags. For example, muting and then
    // leaving sends back mute state 1.
    resultIntent.putExtra(EXTRA_NOTIFY_ENABLED, notifyEnabled);
    // Matches how onCreate reads the value: 1 means muted.
    resultIntent.putExtra(EXTRA_MUTE_STATE, isMuted ? 1 : 0);
    setResult(RESULT_OK, resultIntent);
    super.finish();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ffkkee:            // 查看资料
      case R.id.ffkkdd: {          // 查看头像资料
        // Both the name tap and the avatar tap return early for userType 2.
        if (userType == 2) {
          return;
        }
        UserProfileLauncher.launch(this, userInfo.userId, null, 0, true);
      }
      break;
      //屏蔽
      case R.id.ffkkaa: {
        // The flag and icon flip first, then the new state is stored. For example, an unblocked
        // peer tapped once becomes blocked, shows aaqqhh and triggers submitTimeRecord.
        isBlocked = !isBlocked;
        updateBlockIcon(isBlocked);
        if (userType == 2) {
          // For userType 2, the switch is stored only in ReportManager, keyed by userId, and no
          // request is sent.
          ReportManager.getInstance(this).setSwitch(userInfo.userId, isBlocked);
        } else {
          // PrivilegeCache is keyed by followCount and userId. It is the same store onCreate reads
          // to set the initial block state.
          PrivilegeCache.getInstance().updateStatus(userInfo.followCount, userInfo.userId, isBlocked);
          if (isBlocked) {
            // Blocking sends submitTimeRecord and unblocking sends submitReport, both with type 2
            // and empty callbacks. The local state has already changed, whatever the server
            // replies.
            HttpRequests.submitTimeRecord(UserManager.instance.getUserId(), 2, userInfo.userId, 0, 0, new Callback() {
                        @Override
                        public void onResult(int result, @Nullable Object o) {
                        }
                    });
          } else {
            HttpRequests.submitReport(UserManager.instance.getUserId(), 2, userInfo.userId, new Callback() {
                        @Override
                        public void onResult(int result, @Nullable Object o) {
                        }
                    });
          }
        }
      }
      break;
      /**
       * 弹出
       */
      case R.id.ffjjyy: {
        // Records the value 1 under a stats key before the confirm dialog opens.
        VcallUtils.newValues("", "").put(StringDecoder.decode("", ""), 1);

        // Acts only when the confirm listener passes result 1. It then deletes the conversations
        // for selectedIds, which onCreate fills with just this peer, using userType.
        Callback deleteCallback = new Callback() {
          @Override
          public void onResult(int result, @Nullable Object obj) {
            if (result == 1) {
              StringDecoder.decode("", "");
              new ContentValues();
              // Each of the three observer callbacks does the same thing when given true: it marks
              // resultIntent and posts the toast through mainHandler to the main thread.
              ConversationManager.getInstance().deleteConversations(userType, selectedIds,
                      false, new DataObserver() {
                        @Override
                        public void onConnectionChanged(boolean isChanged) {
                          if (isChanged) {
                            resultIntent.putExtra(StringDecoder.decode("", ""), 1);
                            mainHandler.post(new Runnable() {
                              @Override
                              public void run() {
                                showToastRes(R.string.ccssvv);
                              }
                            });
                          }
                        }

                      @Override
                      public void onBusyChanged(boolean isDel) {
                        if (isDel) {
                          resultIntent.putExtra(StringDecoder.decode("", ""), 1);
                          mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                              showToastRes(R.string.ccssvv);
                            }
                          });
                        }
                      }



                      @Override
                      public void onEnabledChanged(boolean b) {
                        if (b) {
                          resultIntent.putExtra(StringDecoder.decode("", ""), 1);
                          mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                              showToastRes(R.string.ccssvv);
                            }
                          });
                        }
                      }
                    }
              );
            }
          }
        };
        // Returns before building a window on an activity that is finishing, where showing a
        // dialog would fail.
        if (isFinishing()) return;
        final SafeDialog dialog = new SafeDialog(this, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ssqq);
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Bottom-aligned, full-width, content-height sheet. The delete dialog below uses the same
        // window setup.
        window.setGravity(Gravity.BOTTOM);
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        LinearLayout confirmClick = dialog.findViewById(R.id.ccssrr);
        // The confirm row gets deleteCallback; the cancel row gets only the dialog.
        confirmClick.setOnClickListener(new ConfirmClickListener(dialog, deleteCallback));

        LinearLayout cancelClick = dialog.findViewById(R.id.ccsscc);
        cancelClick.setOnClickListener(new CancelClickListener(dialog));
        dialog.show();
      }
      break;

      /**
       * 删除时的弹窗
       */
      case R.id.ffjjww: {
        if (userType == 2) {
          return;
        }
        // This snapshot sets the dialog label and the listener arguments. The callback rereads the
        // field, so it follows any change made while the dialog is open.
        final boolean isFriend = this.isFriend;

        Callback addCallback = new Callback() {
          @Override
          public void onResult(int result, @Nullable Object obj) {
            // Only result 1 continues. The work is posted to the main thread and skipped if the
            // activity is finishing or destroyed, because both branches open UI on it.
            if (result == 1) {
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                  if (isFinishing() || isDestroyed()) {
                    return;
                  }
                  // A non-friend gets a DialogController with mode 2 plus a stats report (2, 0,
                  // 1). A friend goes through requestAction with mainHandler. Each branch records
                  // a different value: 2 or 3.
                  if (!ChatSettingsActivity.this.isFriend) {
                    VcallUtils.newValues("", "").put(StringDecoder.decode("", ""), 2);
                    new DialogController(ChatSettingsActivity.this, 0, userInfo.userId, 2, new SwitchToggleListener(ChatSettingsActivity.this)).show();
                    DialogController.reportStats(2, 0, 1);
                  } else {
                    VcallUtils.newValues("", "").put(StringDecoder.decode("", ""), 3);
                    DialogController.requestAction(ChatSettingsActivity.this, userInfo.userId, mainHandler, new SwitchToggleListener(ChatSettingsActivity.this));

                  }
                }
              });
            }
          }
        };
        if (isFinishing()) return;
        // Only non-friends get the value 0 recorded when the dialog opens.
        if (!isFriend) {
          VcallUtils.newValues("", "").put(StringDecoder.decode("", ""), 0);
        }

        final SafeDialog dialog = new SafeDialog(this, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sspp);
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        LinearLayout srr = dialog.findViewById(R.id.ccssnn);
        // The confirm row carries the friend snapshot and addCallback; the other row at ccssaa
        // gets only the snapshot, with no callback.
        srr.setOnClickListener(new ConfirmClickListener2(dialog, isFriend, 0, addCallback));

        // Friends see the friend label on the confirm text.
        if (isFriend) {
          LMTextView saa = dialog.findViewById(R.id.ccssoo);
          saa.setAppText(R.string.ggyytt);
        }

        LinearLayout tvlc = dialog.findViewById(R.id.ccssaa);
        tvlc.setOnClickListener(new StatClickListener(dialog, isFriend, 0));

        dialog.show();
      }
      break;
      /**
       * 举报
       */
      case R.id.ffjjzz: {
        if (userType == 2) {
          return;
        }
        // A new dialog is built on every tap and replaces the previous reference.
        reportFragment = new ReportDialog(this);
        // Uses the stored reportUser when one is set. Otherwise it fills a fresh RoomInfo from
        // userInfo.
        RoomInfo reportUser = this.reportUser == null ? new RoomInfo() : this.reportUser;
        if (this.reportUser == null) {
          reportUser.accountId = userInfo.account;
          reportUser.note = userInfo.avatarUrl;
        }
        reportFragment.setReportData(reportUser, "", userInfo.userId, ContributeApi.REPORT_TYPE.USER_MSG.getValue(), "", null, 0, "");
        reportFragment.setExtraJson(reportSource);
        final FragmentManager fm = getSupportFragmentManager();
        // Showing a dialog fragment after state is saved throws IllegalStateException, so it
        // returns here; the dialog built above is kept but not shown.
        if (fm == null || fm.isStateSaved()) {
          return;
        }
        String tag = ReportDialog.class.getName();
        reportFragment.show2(fm, tag);
      }
      break;
      case R.id.ffkkbb: {
        // Without a network, only a toast is shown and isMuted stays unchanged.
        if (!NetworkUtil.isNetworkAvailable()) {
          ToastCompat.showResToast(this, R.string.eessnn, Toast.LENGTH_SHORT);
          return;
        }
        isMuted = !isMuted;
        String osv = ErrorReporter.osVersion;
        if (CommonsSDK.isRestricted()) return;
        if (!canToggleMute) {
          return;
        }
        // Blocks repeat taps while a request is in flight. The local group type is 1 for muted and
        // 0 otherwise, the request mode is 1 to mute and 2 to unmute, and SaveResultCallback gets
        // the outcome.
        canToggleMute = false;
        updateMuteIcon(isMuted);
        ConversationManager.getInstance().setGroupType(isMuted ? 1 : 0, userType, userInfo.userId);
        CheckRequest request = new CheckRequest(userInfo.userId,
                isMuted ? 1 : 2,
                new SaveResultCallback(this));
        HttpManager.getInstance().execute(request);
      }
      break;
      case R.id.ffjjvv: {
        // Closing this way returns resultIntent through the overridden finish.
        finish();
        break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ffee);
    // Everything below dereferences userInfo, so the screen depends on this extra being present.
    userInfo = getIntent().getParcelableExtra(StringDecoder.decode("", ""));
    // When the extras are missing, the defaults are notify on and mute off. Mute arrives as an
    // int, where 1 means muted.
    notifyEnabled = getIntent().getBooleanExtra(EXTRA_NOTIFY_ENABLED, true);
    isMuted = getIntent().getIntExtra(EXTRA_MUTE_STATE, 0) == 1;
    reportSource = getIntent().getStringExtra(StringDecoder.decode("", ""));
    // followCount doubles as the user type that drives every userType branch.
    userType = userInfo.followCount;//用户类型
    selectedIds.clear();
    // Cleared first so that selectedIds holds only this peer. This is the list the delete flow
    // passes on.
    selectedIds.add(userInfo.userId);
    //查看资料
    nameView = findViewById(R.id.ffkkee);
    nameView.setOnClickListener(this);
    //查看头像
    avatarView = findViewById(R.id.ffkkdd);
    avatarView.setOnClickListener(this);
    optionView = findViewById(R.id.ffkkcc);
    //屏蔽
    blockToggle = findViewById(R.id.ffkkaa);
    blockToggle.setOnClickListener(this);
    //免打扰
    muteToggle = findViewById(R.id.ffkkbb);
    muteToggle.setOnClickListener(this);
    LMTextView yy = findViewById(R.id.ffjjyy);
    yy.setOnClickListener(this);

    actionRow = findViewById(R.id.ffjjxx);
    //删除
    deleteButton = findViewById(R.id.ffjjww);
    deleteButton.setOnClickListener(this);
    //举报
    reportButton = findViewById(R.id.ffjjzz);
    reportButton.setOnClickListener(this);
    IconView maa = findViewById(R.id.ffjjvv);
    maa.setOnClickListener(this);
    // For userType 2, the rows and action row are hidden and the name and avatar come from
    // ResourceMapper by userId. A badge frame is added only when getBadgeIcon(3) is not -1, and
    // block state comes from ReportManager.
    if (userType == 2) {
      findViewById(R.id.jjvvzz).setVisibility(View.GONE);
      findViewById(R.id.eeffjj).setVisibility(View.GONE);
      actionRow.setVisibility(View.GONE);
      nameView.setAppText(ResourceMapper.getLabelRes(userInfo.userId));
      avatarView.setImageRes(ResourceMapper.getDrawableRes(userInfo.userId));
      int medalRes = RoomInfo.getBadgeIcon(3);
      if (medalRes != -1) {
        avatarView.setFrame(medalRes);
      }
      isBlocked = ReportManager.getInstance(this).isSwitchEnabled(userInfo.userId);
    } else {
      nameView.setAppText(userInfo.account);
      // The avatar uses the HIVE_AVART scene only when priority is 1; otherwise it uses DEFAULT.
      avatarView.setAvatar(userInfo.avatarUrl, R.drawable.aawwnn,
              (userInfo.priority == 1)
                      ? AvatarView.Scene.HIVE_AVART
                      : AvatarView.Scene.DEFAULT);
      // Block state comes from PrivilegeCache, the same store the block tap updates.
      isBlocked = PrivilegeCache.getInstance().checkPermission(userInfo.followCount, userInfo.userId);
    }
    // Syncs both icons with the state read above before the first frame.
    updateMuteIcon(isMuted);
    updateBlockIcon(isBlocked);


    if (userInfo != null) {
      // Verified peers get the option, block, delete and report controls disabled and greyed out
      // (0xffd3d3d3). Other peers get them enabled in dark grey (0xff333333). The mute toggle is
      // never touched here.
      if (userInfo.verified) {
        optionView.setEnabled(false);
        blockToggle.setEnabled(false);

        deleteButton.setEnabled(false);
        reportButton.setEnabled(false);

        optionView.setTextColor(0xffd3d3d3);
        deleteButton.setTextColor(0xffd3d3d3);
        reportButton.setTextColor(0xffd3d3d3);
      } else {
        optionView.setEnabled(true);
        blockToggle.setEnabled(true);

        deleteButton.setEnabled(true);
        reportButton.setEnabled(true);
        optionView.setTextColor(0xff333333);
        deleteButton.setTextColor(0xff333333);
        reportButton.setTextColor(0xff333333);
      }
    }

    // item stays -1 unless a case matches. For followCount 2, five fixed ids map to 0, 4, 6, 5 and
    // 10. For followCount 1, item is 1 when isSpecialId50001 holds for statusCode, and 2
    // otherwise.
    int item = -1;
    StatsReporter tracker = StatsReporter.ofName(StringDecoder.decode("", ""));
    String TAG3 = StringDecoder.decode("", "");
    UserInfo info = this.userInfo;
    if (info.followCount == 2) {
      String userId = info.userId;
      if (userId.equals(KeyJoiner.join("", ""))) {
        item = 0;
      } else if (userId.equals(KeyJoiner.join("", ""))) {
        item = 4;
      } else if (userId.equals(KeyJoiner.join("", ""))) {
        item = 6;
      } else if (userId.equals(KeyJoiner.join("", ""))) {
        item = 5;
      } else if (userId.equals(KeyJoiner.join("", ""))) {
        item = 10;
      }
    } else if (info.followCount == 1) {
      item = RoomInfo.isSpecialId50001(info.statusCode) ? 1 : 2;
    }
    tracker.params.put(TAG3, item);
    // Null ids are recorded as empty strings; the peer id goes first, then the current user's id.
    tracker.record(StringDecoder.decode("", ""),
            userInfo.userId == null ? "" : userInfo.userId);
    String selfId = UserManager.instance.getUserId();
    tracker.record(StringDecoder.decode("", ""),
            selfId != null ? selfId : "");
    tracker.prepare();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards permission results only while the report dialog is showing.
    if (reportFragment != null && reportFragment.isShowing()) {
      reportFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Only userType 1 sends this request, and it does so on every resume with a callback bound to
    // this activity.
    if (userType == 1) {
      RequestHelper.sendReport(userInfo.userId, new BoeUpdateCallback(this), null);
    }
  }
}
