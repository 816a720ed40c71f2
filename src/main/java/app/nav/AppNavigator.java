/*
 * Decides where the app goes after login and closes the app when it should not go on. navigate
 * sends an enter stat and logs events. It then branches on the first-run preference and on a clone
 * of the current user. A logged-in user with a verifiable login type may trigger a key upload and
 * then sees the recommend-follow screen. Other logged-in users go to profile editing, and everyone
 * else goes through exitApp. Each call then records loggedOut and notifies every StateObserver
 * registered with EventHub.
 */
package app.nav;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.chat6.StateHolder;
import app.settings3.PrefsStore;
import app.core2.EventHub;
import app.dialog10.DialogFactory;
import app.net3.RoomInfo;
import app.net3.UploadRequests;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login.ProfileEditActivity;
import app.login8.LoginUtils;
import app.main.MainApplication;
import app.recommend.RecommendFollowActivity;
import app.util2.EventCounter;
import events.StateObserver;
import live.room.HomeActivity;
import base.BaseActivity;
import app.observer.ObserverList;
import app.stats2.StatsManager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AppNavigator {
    /**
     * Written at the end of every navigate call: true when the first-run preference was false.
     */
    public static boolean loggedOut = false;

    public static void navigate(final Activity activity, int param) {
        if(activity == null) {
            return;
        }
        // A clone is used so the stat and the key change below leave the stored user as it is
        // until save is called.
        RoomInfo info = UserManager.instance.getUser().clone();
        RoomInfo.sendRoomEnterStat(info, param);

        // Statistics failures are caught and printed so they never stop the navigation below.
        try {
            Objects.requireNonNull(StatsManager.getInstance());
            EventCounter eventCounter =
                    EventCounter.getInstance(MainApplication.instance.getApplicationContext());
            String key = KeyCombiner.combine(
                    "", "");
            eventCounter.logEvent(key,
                    null,
                    null);
            EventCounter.getInstance(MainApplication.instance.getApplicationContext()).checkReturnVisit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Despite its name this holds isFirstRun; when false the user goes straight to exitApp.
        boolean login = PrefsStore.getInstance(MainApplication.instance.getApplicationContext()).isFirstRun();
        if (login) {
            if (!info.isLoggedIn()) {
                exitApp(activity);
            } else {
                if (info.loginType.verifiable) {
                    int level = UserManager.instance.getUser().fansLevel;
                    String switchkey = PrefsStore.getInstance(AppRuntime.getContext()).getString(PrefsStore.KEY_DEFAULT_LOCATION, "");
                    KeyCombiner.combine(
                            "", "");
                    KeyCombiner.combine("", "");
                    // Uploads when deviceId is set, or when fansLevel is 1 and a default location
                    // is stored. For example, deviceId set with level 2 uploads deviceId, while an
                    // empty deviceId with level 1 and a stored location uploads the location.
                    if (!TextUtils.isEmpty(info.deviceId) || (level == 1 && !TextUtils.isEmpty(switchkey))) {
                        RoomInfo oldValue = info.clone();
                        if (!TextUtils.isEmpty(info.deviceId)) {
                            oldValue.key = info.deviceId;
                        } else {
                            oldValue.key = switchkey;
                        }
                        // The recommend screen below is started after this submit call and does
                        // not depend on the callback's result.
                        UploadRequests.submitRequest(oldValue, "", new Callback() {
                            @Override
                            public void onResult(int code, Object msg) {
                                switch (code) {
                                    case 1:
                                        // On code 1 the message is a JSON string; a non-empty
                                        // value under the combined key becomes the user's key,
                                        // while an empty value or a JSONException leaves the
                                        // stored user unchanged.
                                        String str = (String) msg;
                                        if (!TextUtils.isEmpty(str)) {
                                            try {
                                                JSONObject object = new JSONObject(str);
                                                String switchKey = object.optString(KeyCombiner.combine(
                                                        "", ""));
                                                if (TextUtils.isEmpty(switchKey)) {
                                                    return;
                                                } else {
                                                    // Clones the current user again instead of reusing
                                                    // oldValue, so the user saved is the latest one with
                                                    // only its key replaced.
                                                    RoomInfo info1 = UserManager.instance.getUser().clone();
                                                    info1.key = switchKey;
                                                    UserManager.instance.save(info1);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    // Case 1 falls through to default, which only breaks, so it
                                    // adds nothing.
                                    default:
                                        break;
                                }
                            }
                        });
                    }

                    // show recommend follow page
                    String keyTertiary = RecommendFollowActivity.sourceTag;
                    Intent intent = BaseActivity.createIntent(activity, RecommendFollowActivity.class);
                    intent.putExtra(RecommendFollowActivity.recommendTypeKey, 1);
                    intent.putExtra(RecommendFollowActivity.recommendSourceKey, 1);
                    activity.startActivity(intent);
                } else {
                    // goto edit page
                    ProfileEditActivity.launch(activity, param);
                }
            }
        } else {
            exitApp(activity);
        }

        // Set after every branch, so it mirrors the preference rather than whether exitApp ran.
        loggedOut = !login;
        // Every observer gets onStateChanged(null); the size is read once, so observers added
        // during the loop are not called, and each item must be a StateObserver or the cast
        // throws.
        ObserverList observers = EventHub.InstanceHolder.INSTANCE.observers;
        int size = observers.items.size();
        for (int index = 0; index < size; index++) {
            ((StateObserver) observers.items.get(index)).onStateChanged(null);
        }
    }

    /**
     * Once privacy has been accepted, exitApp only shows an alert built from a string resource,
     * combined text and SDK version info, then returns. Otherwise it starts HomeActivity unless
     * fansLevel is 1, finishes every tracked activity that is still alive and clears the tracked
     * list.
     */
    public static void exitApp(final Activity act) {
        if (LoginUtils.isPrivacyAccepted()) {
            String temp = null;
            temp = ResourceHelper.getInstance().getString(R.string.bbcccc);
            String content = KeyCombiner.combine(
                    "", "");
            String osVersion = ErrorReporter.osVersion;
            StringBuilder builder = new StringBuilder();
            builder.append(temp);
            builder.append(content);
            builder.append(CommonsSDK.getVersionInfo());
            String suffix = KeyCombiner.combine("", "");
            builder.append(suffix);
            // On this path the dialog is the only action; no activity is finished.
            DialogFactory.showAlertDialog(act, builder.toString()).show();
            return;
        }
        int level = UserManager.instance.getUser().fansLevel;
        KeyCombiner.combine(
                "", "");
        KeyCombiner.combine("", "");
        // With fansLevel 1 no HomeActivity is started, so the tracked activities finish and
        // nothing new opens.
        if (level != 1) {

            HomeActivity.startDefault(act, 1);
        }

        // finish every tracked activity
        StateHolder stateHolder = StateHolder.getListInstance();

        // Cleared references and destroyed activities are skipped; the list is emptied afterwards
        // so finished activities are no longer tracked.
        for (WeakReference<Activity> activity : (java.util.List<WeakReference<Activity>>) stateHolder.value) {
            if (activity.get() != null && !activity.get().isDestroyed()) {
                activity.get().finish();
            }
        }
        ((java.util.List<?>) stateHolder.value).clear();
    }
}
