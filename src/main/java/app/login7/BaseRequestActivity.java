/*
 * Runs login requests for an activity and turns their outcome into navigation or an error popup.
 * requestData picks or reuses a login runner from LoginRunnerFactory by login type and starts it
 * with a clone of the current user. The runner reports through WeakEventCallback, which forwards
 * each event to the activity's handler. The canRequest flag allows one request at a time:
 * requestData clears it, and success, failure and onResume set it again. Activity results are
 * passed on to the current runner.
 */
package app.login7;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.assets.ResourceHelper;
import app.listener2.Callback;
import sns.login.LoginDialog;
import app.lang.KeyCombiner;
import app.listener.ClickListener;
import app.login3.BaseLoginProvider;
import app.nav.AppNavigator;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.feed.handlers.PopupManager;
import app.login8.LoginRunnerFactory;
import app.imageshare.AccountSession;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public abstract class BaseRequestActivity extends BaseLiveActivity {
    /**
     * The default_code
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Holds the activity only weakly, so a pending login cannot keep a finished activity alive;
     * events that arrive after the activity is finishing or destroyed are dropped.
     */
    public static class WeakEventCallback implements Callback {
        /**
         * The activity_ref
         */
        public WeakReference<BaseRequestActivity> activityRef;

        /**
         * Constructor
         * 
         * @param activity
         */

        public WeakEventCallback(BaseRequestActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * On result
         * 
         * @param eventType
         * @param eventData
         */
        @Override
        public void onResult(int eventType, Object eventData) {
            WeakReference<BaseRequestActivity> activityRefHolder = activityRef;
            if (activityRefHolder == null) {
                return;
            }
            BaseRequestActivity activity = activityRefHolder.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Handler handler = activity.handler;
            // Event 3 only posts showLoading to the handler; event 1 is success and goes out as
            // message 1 with its data; event 4 is ignored; any other code counts as failure and
            // goes out as message 2. Success and failure both re-enable requests before their
            // message is handled.
            if (eventType == 3) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.showLoading();
                    }
                });
            } else if (eventType == 1) {
                activity.canRequest = true;
                Message message = handler.obtainMessage(1);
                message.obj = eventData;
                handler.sendMessage(message);
            } else if (eventType == 4) {
                int i = DEFAULT_CODE;
            } else {
                activity.canRequest = true;
                Message message = handler.obtainMessage();
                message.what = 2;
                message.obj = eventData;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * One callback per activity instance, shared by every runner that requestData starts.
     */
    public Callback callback = new WeakEventCallback(this);

    /**
     * The current login runner; it is replaced when a different login type is requested and kept
     * so onActivityResult can reach it.
     */
    public BaseLoginProvider loader;

    /**
     * Blocks a second requestData call while a login is running.
     */
    public boolean canRequest = true;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Messages that arrive after the activity is finishing or destroyed are dropped, since
            // the popup and navigation below need a live activity.
            if (message == null || isFinishing() || isDestroyed()) {
                return;
            }
            if (message.what == 1) {
                dismissLoading();
                // Message 1 must carry a RoomInfo, or the cast throws ClassCastException; the
                // session is stored before navigating with launchSource.
                RoomInfo loginResp = (RoomInfo) message.obj;
                AccountSession.login2(loginResp);
                AppNavigator.navigate(BaseRequestActivity.this, launchSource);
            } else if (message.what == 2) {
                dismissLoading();
                Object obj = message.obj;
                String loginFailContent = "";
                String errorDetail;
                // The failure text depends on the payload type: an Exception gives a fixed
                // combined text with its toString as detail, an Integer or String is used as both
                // text and detail, and a GraphRawObject appends its getRet value to a fixed
                // prefix. If getRet throws, the earlier values stay; any other type leaves both
                // empty.
                if (obj != null && obj instanceof Exception) {
                    loginFailContent = KeyCombiner.combine("", "");
                    errorDetail = obj.toString();
                } else {
                    errorDetail = "";
                }
                if (obj != null && obj instanceof Integer) {
                    loginFailContent = obj.toString();
                    errorDetail = loginFailContent;
                }
                if (obj != null && obj instanceof String) {
                    loginFailContent = obj.toString();
                    errorDetail = loginFailContent;
                }
                if (obj != null && obj instanceof GraphRawObject) {
                    try {
                        loginFailContent = KeyCombiner.combine("", "") + ((GraphRawObject) obj).getRet();
                        errorDetail = loginFailContent;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty failure text is replaced by a fixed combined text; the popup stays for
                // 5000 ms and its ClickListener receives the detail string.
                SpannableStringBuilder content = PopupManager
                        .buildMessage(TextUtils.isEmpty(loginFailContent) ? KeyCombiner.combine("", "") : loginFailContent,
                                ResourceHelper.getInstance().getString(R.string.eeggqq));
                BaseRequestActivity activity = BaseRequestActivity.this;
                PopupManager.getInstance().show(activity, content, 5000L, new ClickListener(activity, errorDetail));

                logPageView();
            }
        }
    };

    /**
     * Request data
     * 
     * @param loginType
     * @param needsExtra
     */
    public void requestData(int loginType, boolean needsExtra) {
        if (!canRequest) {
            return;
        }
        canRequest = false;
        // A runner of a different login type is released before a new one is created; a runner of
        // the same type is reused.
        if (loader != null && loader.loginType.typeCode != loginType) {
            loader.release(this);
            loader = null;
        }
        if (loader == null) {
            Executor executor = BaseLoginProvider.executor;
            loader = LoginRunnerFactory.createRunner(loginType);
        }
        // The loading state shown here is dismissed by the handler when message 1 or 2 arrives.
        showLoading();
        loader.startLogin(this, UserManager.instance.getUser().clone(), callback, needsExtra);
        // Only login type 105 gets a dialog listener, and both of its callbacks do nothing.
        if (loginType == 105) {
            loader.setListener(new LoginDialog.LoginDialogListener() {
                @Override
                public void onLoginWindowShow() {
                }

                @Override
                public void onLoginWindowHide() {
                }
            });
        }
    }

    @Override
    /**
     * On activity result
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the current runner whatever its request code, so a runner that
        // starts an activity during login receives that activity's result here.
        if (loader != null) {
            loader.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    /**
     * On resume
     */
    public void onResume() {
        super.onResume();
        // Resuming re-enables requests even if a login never reported back, so another attempt can
        // start after returning to the activity.
        canRequest = true;
    }
}
