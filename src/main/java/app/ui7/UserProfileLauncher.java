/*
 * Profile-page activity that holds the viewed user, runs a confirmed follow toggle, and offers
 * static helpers for opening a profile. onCreate reads the user and the source video from the
 * intent; performMenuAction opens a DialogController panel whose ActionListener, on confirm, sends
 * a ToggleFollowRequest through HttpManager. A success is posted to the main handler to report
 * stats, show a toast and close the panel, while a failure finishes the activity. Every launch,
 * open and start overload funnels into launchExtended, whose intent from createIntent targets
 * AnchorActivity.
 */
package app.ui7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hl.common.http.HttpManager;

import app.AppRuntime;
import app.chat6.PanelCallback;
import app.chat6.DialogController;
import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.dialog10.RetryCallback;
import app.feed.handlers.ToggleFollowRequest;
import app.util8.ToastCompat;
import base.BaseActivity;
import app.media.thumb.ReportDialog;
import app.net3.RoomInfo;
import live.room.GameItem;

import java.util.HashSet;
import java.util.Set;

import com.highlive.live.R;

public class UserProfileLauncher extends BaseActivity {

    /**
     * Runs after a successful request: reports stage 2 with the checked flag as 1 or 0, shows the
     * toast and closes the panel.
     */
    public class PostResultRunnable implements Runnable {

        public final RequestResultCallback callback;

        public PostResultRunnable(RequestResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            DialogController.reportStats(callback.action.statType, callback.action.launcher.checked ? 1 : 0, 2);
            ToastCompat.showResToast(AppRuntime.application, R.string.aaffmm, Toast.LENGTH_SHORT);
            callback.action.launcher.dismissDialog();
        }
    }

    public class ActionListener implements PanelCallback {

        public final UserProfileLauncher launcher;
        public final int statType;

        public ActionListener(UserProfileLauncher launcher, int statType) {
            this.launcher = launcher;
            this.statType = statType;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onConfirm() {
            // Chains the request objects: the result callback goes into a task for the viewed
            // user's uid, a retry callback wraps the task, and both form the follow request that
            // HttpManager sends.
            String targetUid = launcher.userInfo.getUid();
            RequestResultCallback callback = new RequestResultCallback(this);
            final NetRequest.RequestTask task = new NetRequest.RequestTask(targetUid, callback);
            RetryCallback retry = new RetryCallback(task);
            ToggleFollowRequest request = new ToggleFollowRequest(task, retry);
            HttpManager.getInstance().send(request);
        }

        /**
         * Reports stage 3 with the checked flag before closing; onDismiss routes here too, so
         * closing the panel any way counts as a cancel.
         */
        public void onCancel() {
            DialogController.reportStats(statType, launcher.checked ? 1 : 0, 3);
            launcher.dismissDialog();
        }

        /**
         * An empty label, which getLabel hands to the panel.
         */
        public String getText() {
            return "";
        }

        public void onClose() {

        }

        @Override
        public void onDismiss() {
            onCancel();
        }

        @Override
        public String getLabel() {
            return getText();
        }

        @Override
        public void onReset() {
            onClose();
        }
    }

    public class RequestResultCallback implements ResultCallback {
        public final ActionListener action;

        public RequestResultCallback(ActionListener action) {
            this.action = action;
        }

        @Override
        public void onSuccess(Object obj, boolean replace) {
            // Posted to the launcher's mainHandler so the stats, toast and panel work run on that
            // handler's thread.
            action.launcher.mainHandler.post(new PostResultRunnable(this));
        }

        @Override
        public void onFailure(@Nullable Object obj, boolean replace) {
            // A failure closes the whole page, not just the panel.
            action.launcher.finish();
        }
    }

    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_SHOW_LIVE = "show_live";
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_USER_INFO = "user_info";
    public static final String EXTRA_SHOW_PLAIN = "show_plain";
    public static final String EXTRA_FIRST = "extra_first";
    public static final String EXTRA_SECOND = "extra_second";
    public static final String EXTRA_THIRD = "extra_third";
    public static final String EXTRA_ENTRY = "entry";
    public static final String EXTRA_MESSAGE = "message";

    /** The user whose page this is. */
    public RoomInfo userInfo;
    /** The video the page was opened from, handed on to reports. */
    public GameItem extraInfo;
    /**
     * The checked state from the last performMenuAction, reported as 1 or 0 at each stage.
     */
    public boolean checked;
    public ReportDialog reportDialog;
    /** Users blocked from this page. */
    public Set<String> blockedIds = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The user parcel wins when present; otherwise a bare RoomInfo is made whose key is the
        // plain user id extra, which may be null.
        if (intent.getParcelableExtra(EXTRA_USER_INFO) instanceof RoomInfo) {
            userInfo = (RoomInfo) intent.getParcelableExtra(EXTRA_USER_INFO);
        }
        if (userInfo == null) {
            userInfo = new RoomInfo();
            userInfo.key = intent.getStringExtra(EXTRA_USER_ID);
        }
        if (intent.getParcelableExtra(EXTRA_VIDEO) instanceof GameItem) {
            extraInfo = (GameItem) intent.getParcelableExtra(EXTRA_VIDEO);
        }
    }

    /** The confirm panel of the page's menu (its ActionListener follows or unfollows). */
    public DialogController panel;

    /**
     * The panel reference is cleared after dismissing, so repeated calls do nothing and
     * performMenuAction can open a fresh panel.
     */
    public void dismissDialog() {
        if (panel != null) {
            panel.dismiss();
            panel = null;
        }
    }

    /** The page's menu chose the follow action: asks in a confirm panel; counted as shown (1). */
    public void performMenuAction(boolean checked, boolean enabled, int statType) {
        this.checked = checked;
        // Any earlier panel is closed before a new one replaces it.
        dismissDialog();
        panel = new DialogController(this, 0, 0, enabled);
        panel.listener = new ActionListener(this, statType);
        panel.show();
        DialogController.reportStats(statType, checked ? 1 : 0, 1);
    }

    /** The block list changed: the page's menu is built again (it offers block or unblock). */
    public static void updateBlockViews(UserProfileLauncher activity) {
        // A null or finishing activity is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.invalidateOptionsMenu();
    }

    /**
     * The intent targets AnchorActivity, not this class, and carries only the user id and source;
     * launchExtended adds the rest.
     */
    public static Intent createIntent(Context context, String userId, int source) {
        Intent intent = new Intent(context, AnchorActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    public static void launchExtended(Context context, String userId, GameItem video, String from, int source,
                                      boolean showLive, RoomInfo userInfo, boolean showPlain,
                                      String first, String second, String third, int entry) {
        if (context == null) {
            return;
        }
        Intent intent = createIntent(context, userId, source);
        intent.putExtra(EXTRA_SHOW_LIVE, showLive);
        intent.putExtra(EXTRA_SHOW_PLAIN, showPlain);
        if (video != null) {
            intent.putExtra(EXTRA_VIDEO, video);
        }
        if (userInfo != null) {
            intent.putExtra(EXTRA_USER_INFO, userInfo);
        }
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_FIRST, first);
        intent.putExtra(EXTRA_SECOND, second);
        intent.putExtra(EXTRA_THIRD, third);
        intent.putExtra(EXTRA_ENTRY, entry);
        // A context that is not an Activity has no task of its own, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK to start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String userId, GameItem video, String from, int source,
                              boolean showLive, RoomInfo userInfo, boolean showPlain, String first, String second) {
        launchExtended(context, userId, video, from, source, showLive, userInfo, showPlain, first, second, "", 0);
    }

    public static void launch(Context context, String userId, GameItem video, String from, int source,
                              boolean showLive, RoomInfo userInfo, boolean showPlain) {
        launch(context, userId, video, from, source, showLive, userInfo, showPlain, "", "");
    }

    public static void launch(Context context, String userId, GameItem video, int source, boolean showLive) {
        // Fills in a null from, a null userInfo and showPlain true.
        launch(context, userId, video, null, source, showLive, null, true);
    }

    public static void open(Context context, String userId, GameItem video, int source, boolean showLive) {
        launch(context, userId, video, source, showLive);
    }

    /**
     * open and this start are plain aliases of the five-argument launch.
     */
    public static void start(Context context, String userId, GameItem video, int source, boolean showLive) {
        launch(context, userId, video, source, showLive);
    }

    /** Opens the page of the user that a pending message names. */
    public static void start(Context context, String userId) {
        // Traced: launch(context, userId, null, 0, true) reaches launchExtended with a null video
        // and from, showLive and showPlain true, empty first, second and third, and entry 0.
        launch(context, userId, null, 0, true);
    }
}
