/*
 * On a finish notification, re-fetches the check-in state and passes a successful CheckinInfo to
 * the home activity's check-in dialog on the main handler. The dialog update, the log entry and
 * the markCheckedInAndLog call all happen only if that dialog exists and the activity is still
 * alive. Failures and other payloads are dropped.
 */
package app.live.ui;

import checkin.CheckInManager;
import checkin.reward.data.CheckinInfo;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.logging.FileLogger;

import checkin2.FinishListener;

import live.room.HomeActivity;

public class ResultLoader implements FinishListener {

  public final HomeActivity activity;
  public ResultLoader(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete() {
    CheckInManager.InstanceHolder.INSTANCE.fetchCheckInState(new Callback() {
      @Override
      public void onResult(final int code, final Object data) {
        activity.mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (activity.isFinishing() || activity.isDestroyed()) {
              return;
            }
            if (code == 1 && data instanceof CheckinInfo) {
              if (activity.checkInDialogAr != null) {
                activity.checkInDialogAr.onItemSelected((CheckinInfo) data);
                FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
                CheckInManager.InstanceHolder.INSTANCE.markCheckedInAndLog();
              }
            }
          }
        });
      }
    });
  }
}
