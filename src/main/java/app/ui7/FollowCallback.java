/*
 * Serves three separate uses, picked by the constructor that built it. The loader form answers
 * HomePageLoader.requestStatList by posting a FollowRunnable; the HomePageApi form is chosen in
 * onResult whenever api is non-null and posts a FollowResultTask; the AnchorActivity form handles
 * a follow toggle, flipping the host's follow state on success and, on failure, updating the UI
 * and possibly showing a guide dialog when notifications are disabled. Each form leaves the other
 * forms' fields null or zero, so onSuccess and onFailure need the host form.
 */
package app.ui7;

import android.os.Handler;

import app.listener2.Callback;
import app.AppRuntime;
import app.bridge2.PermissionUtils;
import app.settings3.PrefsStore;
import app.dialog10.DialogHelper;
import app.dialog10.ResultCallback;
import app.dispatch.ChatHelper;
import app.dispatch.LabelItem;
import app.events.EventCenter;
import app.feed.handlers.ActionClickListener;
import app.feed.handlers.DialogDismissListener;
import app.feed.handlers.ReportHelper;
import app.format.TextHelper;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import org.json.JSONObject;
import app.listener2.JsonCallback;
import app.feed.handlers.MarkerInterface;
import app.logging.LogHolder;

public class FollowCallback implements Callback, JsonCallback, ResultCallback {
    public HomePageLoader loader;

    public Handler handler;

    public boolean refresh;

    public int pageNo;

    public FollowCallback(HomePageLoader loader, Handler handler, boolean refresh, int pageNo) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.pageNo = pageNo;
    }

    @Override
    public void onResult(int i, Object result) {
        // api is set only by the eight-argument constructor, so that form always takes this branch
        // and the handler check happens inside onApiResult.
        if (api != null) {
            onApiResult(i, result);
            return;
        }
        // The loader form lands here; its runnable calls loader.parseResponse, so loader must be
        // non-null.
        if (handler != null) {
            handler.post(new FollowRunnable(this, result, i));
        }
    }

    /**
     * Set only by the AnchorActivity constructor; onSuccess and onFailure read it without a null
     * check.
     */
    public AnchorActivity host;

    public FollowCallback(AnchorActivity anchorActivity) {
        this.host = anchorActivity;
    }

    @Override
    public void onSuccess(Object msgItem, final boolean showHint) {
        host.handler.post(new Runnable() {
            @Override
            public void run() {
                // The state is inverted rather than set, so each success reply flips it once and a
                // second reply would flip it back.
                host.isFollowing = !host.isFollowing;
                if (host.roomInfo != null) {
                    // roomInfo mirrors the new follow state when it is present.
                    host.roomInfo.hasRecharged = host.isFollowing;
                }
                AnchorActivity.updateCounters(host);
                // Progress is hidden and the button re-enabled at once, while the button's follow
                // and message status wait 500 ms below.
                host.hideProgress();
                host.followButton.setEnabled(true);
                host.handler.postDelayed(new Runnable() {
                    public void run() {
                        // isFollowing is read again when the delayed task runs, so a change made
                        // in the meantime is what gets shown.
                        if (host.isFollowing) {
                            host.followButton.setFollowStatus(true);
                            host.followButton.setMessageStatus(true);
                        } else {
                            host.followButton.setFollowStatus(false);
                            host.followButton.setMessageStatus(false);
                        }
                    }
                }, 500L);
            }
        });
    }

    @Override
    public void onFailure(Object msgItem, final boolean showHint) {
        host.handler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is touched once the activity is finishing or destroyed; the counter
                // update and event post at the end are skipped too.
                if (host.isFinishing() || host.isDestroyed()) {
                    return;
                }
                host.hideProgress();
                host.followButton.setEnabled(true);
                // Only when showHint is true does the chat text and guide dialog path run.
                if (showHint) {
                    PrefsStore prefsStore2 = PrefsStore.getInstance(AppRuntime.application);
                    String anchorId = host.anchorUid;
                    PrefsStore prefsStore3 = prefsStore2;
                    ((TextHelper) null).sendChatText(ChatHelper.newBuilder(prefsStore3), PrefsStore.FOLLOW_TEXT_KEY, anchorId, prefsStore3, false);
                    ReportHelper mhWonderfulShareGuide = host.shareGuide;
                    AnchorActivity activity = host;
                    // The guide needs a shareGuide object and an activity that is still alive.
                    if (mhWonderfulShareGuide != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        boolean enabled = PermissionUtils.isNotificationEnabled();
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        // With notifications enabled the guide's stored preferences are reset and
                        // no dialog is shown.
                        if (enabled) {
                            mhWonderfulShareGuide.resetPrefs();
                        } else {
                            long currentTime = System.currentTimeMillis();
                            PrefsStore s = PrefsStore.getInstance(AppRuntime.application);
                            String TMC_SHOW_TIME = PrefsStore.KEY_TMC_SHOW_TIME;
                            // Time of the last guide display; 0 when never stored, which counts
                            // from the epoch and so gives a very large day gap.
                            long a2 = s.getLong(TMC_SHOW_TIME, 0L);
                            Date beforeDate = new Date(a2);
                            Date afterDate = new Date(currentTime);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(beforeDate);
                            calendar.getTime();
                            int i = 0;
                            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
                            // both times are cut to local midnight and the count below compares
                            // calendar days, e.g. 23:50 yesterday and 00:10 today give 1.
                            calendar.set(11, i);
                            calendar.set(12, i);
                            calendar.set(13, i);
                            calendar.set(14, i);
                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.setTime(afterDate);
                            calendar2.set(11, i);
                            calendar2.set(12, i);
                            calendar2.set(13, i);
                            calendar2.set(14, i);
                            // whole days between the last time the guide was shown and today
                            int diff = (int) ((calendar2.getTime().getTime() - calendar.getTime().getTime()) / ((long) 86400000));
                            // The level defaults to 0 when not stored.
                            int TMC_SHOW_LEVEL = PrefsStore.getInstance(AppRuntime.application).getInt(PrefsStore.KEY_TMC_SHOW_LEVEL, i);
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            boolean booleanValue = false;
                            // At level 2 or more the guide waits 14 days and resets its
                            // preferences before showing; below level 2 one day is enough, e.g.
                            // level 0 with diff 1 shows, level 2 with diff 13 does not.
                            if (TMC_SHOW_LEVEL >= 2) {
                                if (diff >= 14) {
                                    mhWonderfulShareGuide.resetPrefs();
                                    booleanValue = true;
                                }
                            } else if (diff >= 1) {
                                booleanValue = true;
                            }
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            if (booleanValue) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                Objects.toString(mhWonderfulShareGuide.dialog);
                                // A dialog already held by the guide blocks a second one, and the
                                // show time is saved only when a new dialog is created.
                                if (mhWonderfulShareGuide.dialog == null) {
                                    mhWonderfulShareGuide.dialog = DialogHelper.showOptionDialog(3, activity, new ActionClickListener(mhWonderfulShareGuide, activity));
                                    ((SafeDialog) mhWonderfulShareGuide.dialog).dismissListener = new DialogDismissListener(mhWonderfulShareGuide);
                                    PrefsStore.getInstance(AppRuntime.application).putLong(TMC_SHOW_TIME, System.currentTimeMillis());
                                    mhWonderfulShareGuide.dialog.show();
                                    ReportHelper.reportTwoValues(3, 1);
                                }
                            }
                        }
                    }
                }
                // Counters are refreshed and a LabelItem with the anchor uid and showHint is
                // posted on EventCenter for every failure that reaches this point, whether or not
                // a hint was shown.
                AnchorActivity.updateCounters(host);
                LabelItem labelItem = new LabelItem(host.anchorUid, showHint);
                EventCenter.getInstance().post(labelItem);
            }
        });
    }

   /**
    * Fields of the HomePageApi form, set only by the constructor below.
    */
   public HomePageApi api;
   public MarkerInterface marker;
   public String module;
   public int requestType;
   public int messageWhat;
   public int requestCode;

   /**
    * host and loader stay null in this form, and onSuccess and onFailure dereference host.
    */
   public FollowCallback(HomePageApi api, Handler handler, MarkerInterface marker, String module, boolean refresh, int requestType, int messageWhat, int requestCode) {
      this.api = api;
      this.handler = handler;
      this.marker = marker;
      this.module = module;
      this.refresh = refresh;
      this.requestType = requestType;
      this.messageWhat = messageWhat;
      this.requestCode = requestCode;
   }

   // onResult of the HomePageApi form: onResult hands on to it when api is set
   public void onApiResult(int code, Object data) {
      // The field is read once into a local; a null handler drops the reply.
      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new FollowResultTask(this, data, code));
      }

   }

   @Override
   public void onJsonResult(JSONObject object) {
      LogHolder.e(StringDecoder.decode("", ""),
              StringDecoder.decode("", ""));
      // Status 5 with null data goes through onResult, so it takes the same api or handler branch
      // as a network reply.
      this.onResult(5, null);
   }
}
