/*
 * Turns an incoming intent into a numeric target type plus an optional payload and hands both to
 * DeepLinkRouter. routeIntent first picks a type from the URI host when the scheme matches one
 * constant. Then, for app or web scheme URIs on an allowed host, the URI path may override that
 * choice. Routing runs from onCreate either at once or when ErrorReporter's dialog listener fires,
 * and a FinishTask is then posted on the shared handler 500 ms later, which onDestroy can still
 * cancel. Lifecycle callbacks report to the app-wide ActivityLifecycleTracker2.
 */
package live.room;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.AppRuntime;
import app.bootstrap.UrlUtils;
import app.settings3.PrefsStore;
import app.group.ui.WebLinkTarget;
import app.lang.KeyCombiner;
import app.live.ui.FinishTask;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.net6.DeepLinkRouter;
import app.net6.ErrorReporter;
import app.util2.ActivityLifecycleTracker2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkActivity extends Activity {

    /**
     * Compared case-insensitively with the URI scheme in routeIntent's second stage, together with
     * webScheme; the host constants below are compared exactly with the URI host in the first
     * stage.
     */
    public static final String appScheme = KeyCombiner.combine("", "");


    public static final String webScheme = KeyCombiner.combine("", "");

    public static final String hostMain = KeyCombiner.combine("", "");

    /**
     * Paths starting with this select type 5 in the second stage; it is checked before
     * pathUrlPrefix, so a path matching both gets type 5.
     */
    public static final String pathPrefix = KeyCombiner.combine("", "");

    public static final String hostLogout = KeyCombiner.combine("", "");

    public static final String hostPay =     KeyCombiner.combine("", "");



    public static final String hostMainAlt =     KeyCombiner.combine("", "");

    public static final String hostProfile = KeyCombiner.combine("", "");
    public static final String hostRoom = KeyCombiner.combine("", "");
    public static final String hostShare = KeyCombiner.combine("", "");
    public static final String hostGame = KeyCombiner.combine("", "");
    public static final String hostGift = KeyCombiner.combine("", "");
    public static final String hostRecharge =
            KeyCombiner.combine("", "");
    public static final String pathUrlPrefix = KeyCombiner.combine("", "");
    public static final String hostChat = KeyCombiner.combine("", "");
    /**
     * pathOne to pathFour are exact path matches in the second stage; on a match, a non-empty
     * query value gives type 6 and an empty one leaves the earlier type and data.
     */
    public static final String pathOne = KeyCombiner.combine("", "");
    public static final String pathTwo = KeyCombiner.combine("", "");
    public static final String pathThree = KeyCombiner.combine("", "");
    public static final String pathFour = KeyCombiner.combine("", "");

    /**
     * An exact match on this path forces type 11 but keeps whatever payload the first stage set.
     */
    public static final String pathClose = KeyCombiner.combine("", "");
    public static final String hostNone = KeyCombiner.combine("", "");
    public static final String hostJson = KeyCombiner.combine("", "");
    public static final String hostFollow =
            KeyCombiner.combine("", "");
    public static final String hostMessage =
            KeyCombiner.combine("", "");
    public static final String hostSearch = KeyCombiner.combine("", "");
    public static final String hostEmpty = KeyCombiner.combine("", "");
    public static final String hostText = KeyCombiner.combine("", "");
    public static final String hostOne = KeyCombiner.combine("", "");
    public static final String hostTwo = KeyCombiner.combine("", "");
    public static final String hostLive = KeyCombiner.combine("", "");
    public static final String hostReport =
            KeyCombiner.combine("", "");
    public static final String hostData = KeyCombiner.combine("", "");
    public static final String hostDetail = KeyCombiner.combine("", "");
    public static final String hostWeb = KeyCombiner.combine("", "");
    public static final String hostConfig = KeyCombiner.combine("", "");
    public static final String hostLog = KeyCombiner.combine("", "");

    public static final String hostParam =
            KeyCombiner.combine("", "");

    public static final String hostMode =
            KeyCombiner.combine("", "");

    public static final String hostSetting =
            KeyCombiner.combine("", "");

    public static final String hostLogin =
            KeyCombiner.combine("", "");


    /**
     * Tested with String.contains(host), so a host passes when it occurs anywhere inside this
     * string, not only when equal to it.
     */
    public static final String allowedHosts = AppConfig.getDefaultHost();

    /**
     * Chosen once at class initialization from AppConfig.enabled; changing that flag later does
     * not change this value.
     */
    public static final String allowedHostsExtra =
        AppConfig.enabled  ? UrlUtils.proxyHost : UrlUtils.fileHost;

    /**
     * Created in the constructor and so bound to the creating thread's Looper; it carries the
     * delayed FinishTask and is emptied in onDestroy.
     */
    public Handler handler;

    public DeepLinkActivity() {
        handler = new Handler();
    }

    /**
     * Returns str with exactly one leading character dropped when it starts with q1, however long
     * q1 is; otherwise returns twitter4j.c_2.e(str, 1, 0) when it ends with q2, or str unchanged.
     * Every caller checks for an empty value first, as a null str would fail on startsWith.
     */
    public final String extractPayload(String str) {
        String q1 = KeyCombiner.combine("", "");

        if (str.startsWith(q1)) {
            return str.substring(1, str.length());
        } else {
            String q2 = KeyCombiner.combine("", "");
            if (str.endsWith(q2)) {
                return twitter4j.c_2.e(str, 1, 0);
            }
        }
        return str;
    }

    /**
     * Builds type and data in two stages, then dispatches once; each later assignment overwrites
     * the earlier one, so the last matching rule wins.
     */
    public final void routeIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // 33 remains when a matching host only sets the payload
        int type = 33;
        // Stays null for hosts that set only a type, so the router then receives a null payload.
        Object data = null;
        Uri uri = null;

        // A null or different action skips all parsing and routes type 11 with a null payload;
        // calling equals on the constant handles a null action.
        if (KeyCombiner.combine("", "").equals(action)) {
            if ((uri = intent.getData()) != null) {
                String host = uri.getHost();
                String scheme = uri.getScheme();

                String s = KeyCombiner.combine("", "");

                // equalsIgnoreCase returns false for a null scheme, which gives type 11 here,
                // though the second stage below can still change it.
                if (s.equalsIgnoreCase(scheme)) {
                    // TextUtils.equals tolerates a null host, so a URI without a host falls
                    // through every branch to the final else and type 11.
                    if (TextUtils.equals(host, hostMain) || TextUtils.equals(host, hostMainAlt)) {
                        String str = uri.getQueryParameter(KeyCombiner.combine("", ""));
                        // Missing and empty query values are treated alike: both give type 11 with
                        // null data.
                        if (!TextUtils.isEmpty(str)) {
                            str = extractPayload(str);
                            data = str;
                            type = 6;
                        } else {
                            type = 11;
                        }
                    } else if (TextUtils.equals(host, hostProfile)) {
                        type = 22;
                    } else if (TextUtils.equals(host, hostRoom)) {
                        String str = uri.getQueryParameter(KeyCombiner.combine("", ""));
                        if (!TextUtils.isEmpty(str)) {
                            str = extractPayload(str);
                            data = str;
                            type = 5;
                        } else {
                            type = 11;
                        }
                    } else if (TextUtils.equals(host, hostShare)) {
                        // This branch passes the raw value as payload even when it is null or
                        // empty, and the type is always 11.
                        String str = uri.getQueryParameter(KeyCombiner.combine("", ""));

                        data = str;
                        type = 11;

                    } else if (TextUtils.equals(host, hostGame)) {
                        type = 23;
                    } else if (TextUtils.equals(host, hostGift)) {
                        type = 3;
                    } else if (TextUtils.equals(host, hostRecharge)) {
                        type = 24;
                    } else if (TextUtils.equals(host, hostChat)) {
                        type = 1;
                    } else if (TextUtils.equals(host, hostNone)) {
                        type = 11;
                    } else if (TextUtils.equals(host, hostJson)) {
                        // The type is set before parsing, so malformed or missing JSON still
                        // routes type 10 with a null payload; every exception or error is caught
                        // and printed, and optString yields an empty string when the key is
                        // absent.
                        type = 10;
                        String str2 = uri.getQueryParameter(KeyCombiner.combine("", ""));
                        try {

                            JSONObject jsonObject = new JSONObject(str2);
                            data = jsonObject.optString(KeyCombiner.combine("", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    } else if (TextUtils.equals(host, hostFollow)) {
                        type = 20;
                    } else if (TextUtils.equals(host, hostMessage)) {
                        type = 21;
                    } else if (TextUtils.equals(host, hostSearch)) {
                        type = 25;
                    } else if (TextUtils.equals(host, hostEmpty)) {
                        type = 11;
                    } else if (TextUtils.equals(host, hostText)) {
                        // Type 30 is chosen even without a value; data is set only when the value
                        // is non-empty.
                        String str = uri.getQueryParameter(KeyCombiner.combine("", ""));
                        if (!TextUtils.isEmpty(str)) {
                            data = str;
                        }
                        type = 30;
                    } else if (TextUtils.equals(host, hostOne)) {
                        data = 1;
                    } else if (TextUtils.equals(host, hostTwo)) {
                        data = 2;
                    } else if (TextUtils.equals(host, hostLive)) {
                        type = 40;
                    } else if (TextUtils.equals(host, hostReport)) {
                        type = 107;
                    } else if (TextUtils.equals(host, hostData)) {
                        // The whole Uri object is the payload here, as in the hostLog, hostConfig
                        // and hostWeb branches, rather than a string.
                        type = 43;
                        data = uri;
                    } else if (TextUtils.equals(host, hostDetail)) {
                        type = 41;
                    } else if (TextUtils.equals(host, hostParam)) {
                        String str = uri.getQueryParameter(KeyCombiner.combine("", ""));
                        if (!TextUtils.isEmpty(str)) {
                            type = 47;
                            data = str;
                        } else {
                            type = 11;
                        }
                    } else if (TextUtils.equals(host, hostMode)) {
                        type = 48;
                    } else if (TextUtils.equals(host, hostSetting)) {
                        type = 49;
                    } else if (TextUtils.equals(host, hostLogin)) {
                        type = 44;
                        // Login, logout and pay each pass a fixed constant string as payload
                        // instead of URI content.
                        data = KeyCombiner.combine("", "");
                    } else if (TextUtils.equals(host, hostLogout)) {
                        type = 45;
                        data = KeyCombiner.combine("", "");
                    } else if (TextUtils.equals(host, hostPay)) {
                        type = 46;
                        data = KeyCombiner.combine("", "");
                        KeyCombiner.combine("", "");

                        // The query value, possibly null, is stored under the current user id
                        // before routing continues.
                        String str = uri.getQueryParameter(KeyCombiner.combine("", ""));

                        PrefsStore.getInstance(AppRuntime.application).saveUserValue(
                                UserManager.instance.getUserId(), str
                        );

                    } else if (TextUtils.equals(host, hostLog)) {
                        data = uri;
                        type = 7;
                    } else if (TextUtils.equals(host, hostConfig)) {
                        type = 50;
                        data = uri;
                    } else if (TextUtils.equals(host, hostWeb)) {
                        type = 52;
                        data = uri;
                    } else {
                        type = 11;
                    }
                } else {
                    type = 11;
                }
                // Runs whether or not the first stage matched a host, so for these URIs it can
                // replace the host-based type and data; a path that matches none of the rules
                // below keeps them.
                if ((appScheme.equalsIgnoreCase(scheme) || webScheme.equalsIgnoreCase(scheme))
                        && (allowedHosts.contains(host) || allowedHostsExtra.contains(host))) {
                    String path = uri.getPath();
                    if (!TextUtils.equals(path, pathOne)
                            && !TextUtils.equals(path, pathTwo)
                            && !TextUtils.equals(path, pathThree)
                            && !TextUtils.equals(path, pathFour)) {
                        if (!TextUtils.equals(path, pathClose)) {
                            // Example: a path starting with pathPrefix plus a non-empty query
                            // value routes type 5 with extractPayload's result, while an empty
                            // value routes type 11.
                            if (!TextUtils.isEmpty(path) && path.startsWith(pathPrefix)) {
                                String str = uri.getQueryParameter(KeyCombiner.combine("", ""));
                                if (TextUtils.isEmpty(str)) {
                                    type = 11;
                                } else {
                                    str = extractPayload(str);
                                    data = str;
                                    type = 5;
                                }
                            } else if (!TextUtils.isEmpty(path) && path.startsWith(pathUrlPrefix)) {
                                // Passes the full URI text, query included, not just the path.
                                String str = uri.toString();
                                data = str;
                                type = 7;
                            } else if (!TextUtils.isEmpty(path)
                                    && path.contains(KeyCombiner.combine("", ""))) {
                                // The pattern is compiled on each call and searched over the whole
                                // URI string; the first match, with every occurrence of q1
                                // removed, becomes the type 6 payload, and an empty remainder or
                                // no match keeps the earlier type and data.
                                Pattern pattern = Pattern.compile(KeyCombiner.combine("", ""));
                                Matcher matcher = pattern.matcher(uri.toString());
                                if (matcher.find()) {
                                    String str = matcher.group(0);
                                    String q1 = KeyCombiner.combine("", "");
                                    String str3 = str.replace(q1, "");
                                    if (!TextUtils.isEmpty(str3)) {
                                        type = 6;
                                        data = str3;
                                    }
                                }
                            }
                        } else {
                            type = 11;
                        }
                    } else {
                        String qs = uri.getQueryParameter(KeyCombiner.combine("", ""));
                        if (!TextUtils.isEmpty(qs)) {
                            type = 6;
                            data = qs;
                        }
                    }
                }
            } else {
                // An intent with the matching action but no data URI also routes type 11 with a
                // null payload.
                type = 11;
            }
        } else {
            type = 11;
        }

        // Dispatch happens once per routeIntent call, after both stages have settled type and
        // data.
        DeepLinkRouter router = DeepLinkRouter.SingletonHolder.INSTANCE;
        router.route(this, new WebLinkTarget(type), (Object)data);
        // Posted only after routing; if the activity is destroyed first, onDestroy removes it
        // before it runs.
        handler.postDelayed(new FinishTask(this), 500L);
        ActivityLifecycleTracker2 tracker = (ActivityLifecycleTracker2) AppRuntime.tracker;
        // Creation is reported only after routing, which in the dialog case is when the listener
        // fires rather than when onCreate ran.
        tracker.onActivityCreated(this, 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the check returns true routing happens immediately; otherwise it waits for the
        // listener's onAction, and nothing is routed, posted or reported if that never fires.
        if (ErrorReporter.isLogoutFlagSet()) {
            this.routeIntent();
        } else {
            ErrorReporter.showConfirmDialog(this, new ErrorReporter.Listener() {
                public void onAction() {
                    routeIntent();
                }
            });
        }

    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including a FinishTask that is
        // still waiting.
        handler.removeCallbacksAndMessages((Object)null);
        ActivityLifecycleTracker2 tracker = (ActivityLifecycleTracker2) AppRuntime.tracker;
        tracker.onActivityDestroyed(this, 0);
    }

    public void onStart() {
        super.onStart();
        // postActivityExit is reported before onActivityResumed, and the tracker gets its resumed
        // event at onStart rather than onResume.
        ActivityLifecycleTracker2 tracker = (ActivityLifecycleTracker2) AppRuntime.tracker;
        tracker.postActivityExit(this);
        ActivityLifecycleTracker2 tracker2 = (ActivityLifecycleTracker2) AppRuntime.tracker;
        tracker2.onActivityResumed(this);
    }

    public void onStop() {
        super.onStop();
        // The tracker's paused event is sent from onStop, pairing with the resumed event sent from
        // onStart.
        ActivityLifecycleTracker2 tracker = (ActivityLifecycleTracker2) AppRuntime.tracker;
        tracker.onActivityPaused(this);
    }
}
