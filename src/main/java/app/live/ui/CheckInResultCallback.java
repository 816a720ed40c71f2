/*
 * Handles the reply to a check-in state request for the home activity, moving all work onto the
 * activity's main handler. The check-in state in a successful CheckinInfo picks the path. If the
 * user has not checked in, the daily check-in panel may be shown. If they have, the day is
 * recorded, the check-in card image is refreshed and the fallback step is posted. Both paths first
 * copy the streak count into the activity.
 */
package app.live.ui;

import android.text.TextUtils;

import com.hl.user.checkin.presenter.utils.CheckInUtil;

import java.util.Calendar;

import app.AppRuntime;
import checkin.CheckInManager;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.UserManager;
import app.config10.RemoteConfig;
import app.util6.StringCodec;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.ServerImageView;
import checkin.reward.data.CheckinInfo;
import live.room.HomeActivity;

public class CheckInResultCallback implements Callback {
  public final HomeActivity activity;
  public CheckInResultCallback(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(final int code, final Object data) {
    activity.mainHandler.post(new Runnable() {
      @Override public void run() {
        // The reply can arrive after the activity has closed, and touching its views then would
        // act on a dead window.
        if (activity.isFinishing() || activity.isDestroyed()) {
          return;
        }
        // Any other code or payload type is dropped silently.
        if (code == 1 && data instanceof CheckinInfo) {
          CheckinInfo info = (CheckinInfo) data;
          boolean hasCheckedIn = info.status == 1; // 1 表示已签到
          if (!hasCheckedIn) {
            activity.streakCount = info.count;
            if (info.enabled) {
              // The panel opens ten seconds later (10000 ms), and the liveness check is repeated
              // because the activity can close during that delay.
              activity.mainHandler.postDelayed(new Runnable() {
                @Override public void run() {
                  if (!activity.isFinishing() && !activity.isDestroyed()) {
                    HomeActivity.showDailyCheckIn(activity, info);
                  }
                }
              }, 10000);
            } else {
              // 当前用户今天还没记录过时才弹出签到面板
              String today = VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6);
              PrefsStore sp = PrefsStore.getInstance(AppRuntime.application);
              String currentUserID = UserManager.instance.getUserId();
              // The key joins a prefix from StringCodec.encode with the current user ID, so each
              // account on the device keeps its own stored date.
              String markedDetailKey = ChatHelper.newBuilder(sp).append(StringCodec.encode("", "")).append(currentUserID).toString();
              // A stored value equal to today's formatted date suppresses the panel; a missing key
              // reads as empty, so the panel shows.
              if (!TextUtils.equals(sp.getString(markedDetailKey, ""), today)) {
                HomeActivity.showDailyCheckIn(activity, info);
              }
            }
          } else {
            activity.streakCount = info.count;
            CheckInManager.InstanceHolder.INSTANCE.markCheckedInToday();
            // The card is refreshed only if its view exists, choosing the image source the same
            // way as CheckInAnimationListener.
            if (null != activity.checkInCard) {
              if (CheckInUtil.isEnabled()) {
                ServerImageView card = activity.checkInCard;
                String cardKey = KeyCombiner.combine("", "");
                TextHelper.queryUri(card, 3, cardKey, card.buildUri(cardKey));
              } else {
                String cardUrl;
                if (RemoteConfig.isPlayerSdkReady() && !TextUtils.isEmpty(cardUrl = RemoteConfig.getRoomTitle())) {
                  activity.checkInCard.loadImage(cardUrl, -1);
                } else {
                  ServerImageView card = activity.checkInCard;
                  String cardKey = KeyCombiner.combine("", "");
                  TextHelper.queryUri(card, 3, cardKey, card.buildUri(cardKey));
                }
              }
            }
            HomeActivity.postCheckInFallback(activity);
          }
        }
      }
    });
  }
}
