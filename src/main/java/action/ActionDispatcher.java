/*
 * Turns the action code in a Reward's points field into app behaviour. handleAction runs
 * navigation actions against the activity of the current ActivityStack record and reports whether
 * it consumed the code. dispatch calls handleAction first and, only when that returns false, maps
 * codes 7 to 14 onto the given ChatPageView. Some codes read a URL or text from a JSON object held
 * in the Reward's name field, and code 3 starts a request whose answer arrives in
 * HomePageCallback.
 */
package action;

import android.content.Intent;

import com.hl.apollo.watcher.ActivityRecord;
import com.hl.apollo.watcher.ActivityStack;
import com.hl.common.http.HttpManager;

import app.AppRuntime;
import base.BaseActivity;
import chatpage.ChatPageView;
import app.net6.AppConfig;
import app.data.Reward;
import app.dialog13.GoldCardActivity;
import app.live.room.LiveRoomFragment3;
import app.launch.WebActivity;
import app.listener2.MediaUtils;
import app.bridge2.NotifyBridge;
import app.net.json.LinkRouter;
import app.location.ExtendedParamsRequest;
import live.room.HomeActivity;
import live.room.LiveRoomActivity;
import app.strings.StringLookup;
import app.task5.MainHandler;
import app.util2.DialogLauncher;
import app.config10.RemoteConfig;
import app.net.json.SessionHolder;

/**
 * Dispatches action codes carried by a {@link Reward}: navigation actions are
 * handled here, the remaining codes are forwarded to the chat page.
 */
public class ActionDispatcher {

    /**
     * Returns true if the action code was consumed here; false lets {@link #dispatch} handle it.
     */
    public static boolean handleAction(Reward reward) {
        if (reward == null) return false;
        int code = reward.points;
        // The record is read once per call. Every navigation branch below needs it non-null and
        // not destroyed; when that fails the branch skips the navigation but still returns its
        // result, so the code counts as consumed while nothing opens.
        ActivityRecord rec = ActivityStack.currentRecord();

        if (code == 1) {
            if (rec != null && !rec.isDestroyed()) {
                LiveRoomActivity.launchWithPaths(rec.getActivity(), null, (int)1);
            }
            return true;
        }
        if (code == 2) {
            if (rec != null && !rec.isDestroyed()) {
                HomeActivity.startWithAction(rec.getActivity(), 3, -1);
            }
            return true;
        }
        if (code == 3) {
            // Code 3 also needs a BaseActivity, because it shows that activity's loading state and
            // passes the activity to HomePageCallback, which receives the request's result.
            if (rec != null && !rec.isDestroyed() && rec.getActivity() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) rec.getActivity();
                activity.showLoadingSafely();
                ExtendedParamsRequest req = new ExtendedParamsRequest(8041, 1, 30,
                        new HomePageCallback(activity));
                HttpManager.getInstance().enqueue(req);
            }
            return true;
        }
        if (code == 4) {
            if (rec != null && !rec.isDestroyed()) {
                try {
                    // Codes 4 and 20 take the URL from reward.name parsed as a JSON object. A
                    // malformed string or a missing key throws JSONException, which is printed,
                    // and the code still counts as consumed.
                    org.json.JSONObject obj = new org.json.JSONObject(reward.name);
                    String key = StringLookup.lookup("", "");
                    String url = obj.getString(key);
                    WebActivity.open(rec.getActivity(), url, false);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        if (code == 5) {
            if (rec != null && !rec.isDestroyed()) {
                GoldCardActivity.start(rec.getActivity(), -1, -1, 1, null);
            }
            return true;
        }
        if (code == 6) {
            if (rec != null && !rec.isDestroyed()) {
                HomeActivity.startWithAction(rec.getActivity(), 1, -1);
            }
            return true;
        }
        if (code == 15) {
            // Codes 15 and 16 are gated by RemoteConfig.isCrashReportEnabled(); when it is false
            // they are not handled here.
            if (!RemoteConfig.isCrashReportEnabled()) return false;
            if (rec != null && !rec.isDestroyed()) {
                ((DialogLauncher) SessionHolder.getInstance().session).openResultActivity(rec.getActivity(), -1, -1, null);
            }
            // This returns false even after opening the page, so dispatch goes on to its own
            // checks, none of which match 15 or 16.
            return false;
        }
        if (code == 16) {
            if (!RemoteConfig.isCrashReportEnabled()) return false;
            if (rec != null && !rec.isDestroyed()) {
                ((DialogLauncher) SessionHolder.getInstance().session).openPageWithId(rec.getActivity(), -1);
            }
            return false;
        }
        if (code == 17) {
            if (rec != null && !rec.isDestroyed()) {
                ((NotifyBridge) AppRuntime.tracker).openUserProfile(rec.getActivity(), -1, -1);
            }
            return true;
        }
        if (code == 18) {
            if (rec != null && !rec.isDestroyed()) {
                ((NotifyBridge) AppRuntime.tracker).openLegionHome(rec.getActivity());
            }
            return true;
        }
        if (code == 19) {
            if (rec != null && !rec.isDestroyed()) {
                ((NotifyBridge) AppRuntime.tracker).openLegionRank(rec.getActivity());
            }
            return true;
        }
        if (code == 20) {
            if (rec != null && !rec.isDestroyed()) {
                try {
                    org.json.JSONObject obj = new org.json.JSONObject(reward.name);
                    String key = StringLookup.lookup("", "");
                    String url = obj.getString(key);
                    LinkRouter.openUrl(rec.getActivity(), url);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        if (code == 21) {
            if (rec != null && !rec.isDestroyed()) {
                Intent intent = new Intent();
                intent.addFlags(268435456);
                intent.setAction(StringLookup.lookup("", ""));
                String scheme = StringLookup.lookup("", "");
                // The intent data is a URI built from a looked-up scheme and the package name from
                // MediaUtils, with no fragment, and it is started from the current activity.
                intent.setData(android.net.Uri.fromParts(scheme, MediaUtils.getPackageName2(), null));
                rec.getActivity().startActivity(intent);
            }
            return true;
        }
        if (code == 30) {
            if (rec != null && !rec.isDestroyed()) {
                // The URL is the default host from AppConfig followed by a looked-up suffix.
                String url = AppConfig.getDefaultHost()
                        + StringLookup.lookup("", "");
                WebActivity.open(rec.getActivity(), url, false);
            }
            return true;
        }
        // Any code not listed above, including 7 to 14, is reported as not consumed.
        return false;
    }

    /**
     * Handles the code through {@link #handleAction} or forwards UI actions (7-14) to the page.
     */
    public static void dispatch(Reward reward, final ChatPageView page) {
        if (reward == null) return;
        // Consumed codes stop here, so the page is used only for codes that handleAction leaves.
        if (handleAction(reward)) return;

        int code = reward.points;
        // The page must be non-null for codes 7 to 14, since each of these branches calls it
        // directly.
        if (code == 7) {
            page.onCodeMessage(1, null);
        } else if (code == 8) {
            page.setProgress2(1);
        } else if (code == 9) {
            page.setProgress2(5);
        } else if (code == 10) {
            // Dismissal is posted to MainHandler with a 200 ms delay.
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page.dismissDialog();
                }
            }, 200L);
        } else if (code == 11) {
            try {
                // Code 11 reads text from the JSON in reward.name and needs the page to be a
                // LiveRoomFragment3, or the cast throws ClassCastException. A JSON failure is only
                // printed.
                org.json.JSONObject obj = new org.json.JSONObject(reward.name);
                String key = StringLookup.lookup("", "");
                String text = obj.getString(key);
                ((LiveRoomFragment3) page).showChatInputWithHost(text, true, false);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        } else if (code == 12) {
            page.onBackPressed();
        } else if (code == 13) {
            page.onReset();
        } else if (code == 14) {
            page.showLoading2();
        }
    }
}
