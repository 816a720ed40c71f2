/*
 * Wraps a web login window: the constructor reads any stored token, builds the authorization URL
 * from the client id and the static app key, and creates the web dialog with a listener that
 * reports failures. show() installs show and dismiss listeners that keep the dismissed flag
 * current and forward both events to the optional LoginDialogListener. The handler turns messages
 * from worker threads into failure reports on the callback or into starting a ConnectTask. Assign
 * callback before show(), because failures reach it directly.
 */
package sns.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.AppRuntime;
import app.login3.TextResolver;
import app.task5.ThreadPools;

/**
 * 登录对话框
 */
public class LoginDialog {
    /**
     * Assigned only after the resolver calls in the static block have run.
     */
    public static final String CLASS_NAME;

    static {
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");

        CLASS_NAME = LoginDialog.class.getCanonicalName();
    }

    public Context context;
    public LoginPreferences prefs = null;
    public WebDialog2 webDialog = null;

    public LoginCallback callback = null;
    public LoginDialogListener listener = null;

    public String authUrl = null;
    public String accessToken = null;
    public String clientId = null;
    public String clientSecret = null;
    /**
     * Static, so every constructor call overwrites it for all instances, and LoginRequestTask
     * reads it statically; the most recently constructed dialog's key is the one sent.
     */
    public static String appKey = "";
    /**
     * Set while the window is closed; the handler drops messages while it is true.
     */
    public boolean dismissed = false;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Keeps a closed window from reporting failures or starting new work.
            if (dismissed) {
                return;
            }
            // Message 1 carries a failure kind in arg1; only kinds 1 and 2 are handled and any
            // other value is ignored. LoginRequestTask always sends arg1 = 1.
            if (msg.what == 1) {
                if (msg.arg1 == 1) {
                    callback.onFailure(TextResolver.resolve("", ""));
                    AppRuntime.logFormatted(500, 5, TextResolver.resolve("", ""));
                } else if (msg.arg1 == 2) {
                    callback.onFailure(TextResolver.resolve("", ""));
                    AppRuntime.logFormatted(500, 5, TextResolver.resolve("", ""));
                }
            } else if (msg.what == 2) {
                // Message 2 runs the next step on a new named thread instead of the handler's
                // thread.
                ThreadPools.startNamedThread(new ConnectTask(LoginDialog.this), TextResolver.resolve("", ""), 0);
            }

        }
    };

    public LoginDialog(Context context, String clientId, String clientSecret, String appKey) {
        this.context = context;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.appKey = appKey;

        prefs = new LoginPreferences(context);
        // Null when no token has been stored yet.
        accessToken = prefs.prefStore.getString(LoginPreferences.KEY_TOKEN, null);

        authUrl = TextResolver.resolve("", "") + clientId + TextResolver.resolve("", "") + LoginDialog.appKey + TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");

        // Only onFailure is implemented here; it reports a fixed message to the callback and logs
        // the raw error text.
        WebDialog2.Listener weiboListener = new AuthCallback(this) {

            @Override
            public void onFailure(String errorMsg) {
                callback.onFailure(TextResolver.resolve("", ""));
                AppRuntime.logFormatted(500, 5, TextResolver.resolve("", "") + errorMsg);
            }
        };
        dismissed = false;
        // Created in the constructor, so show() needs no further setup.
        webDialog = new WebDialog2(context, authUrl, weiboListener);
    }

    public void show() {
        // Set on every show() call, replacing the listeners from an earlier call.
        webDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Reset on show so that a window shown again after a dismissal handles messages
                // once more.
                dismissed = false;
                if (listener != null) {
                    listener.onLoginWindowShow();
                }
            }
        });

        webDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissed = true;
                if (listener != null) {
                    listener.onLoginWindowHide();
                }
            }
        });

        webDialog.show();
    }

    /**
     * Returns an empty string for a null stream. Lines are joined with no separator, so a body
     * "a\nb" gives "ab". Both reader and stream are closed in finally, even when reading throws,
     * and the IOException then propagates to the caller. The reader uses the platform default
     * charset.
     */
    public static String readStream(LoginDialog loginDialog, InputStream inputStream) throws IOException {
        String response = "";
        if (inputStream != null) {
            BufferedReader bufferedReader = null;
            StringBuilder sb = new StringBuilder();
            String line = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                response = sb.toString();

            } finally {
                bufferedReader.close();
                inputStream.close();
            }
        }
        return response;
    }

    /**
     * What the login web page tells its dialog: a failure, or (through loginDialog) the code it received.
     */
    public abstract static class AuthCallback implements WebDialog2.Listener {
        /**
         * The dialog this listener reports to.
         */
        public final LoginDialog loginDialog;

        public AuthCallback(LoginDialog loginDialog) {
            this.loginDialog = loginDialog;
        }

        public abstract void onFailure(String errorMsg);
    }

    /**
     * 登陆界面监听
     */
    public interface LoginDialogListener {

        /**
         * 登陆界面显示
         */
        void onLoginWindowShow();

        /**
         * 登陆界面消失
         */
        void onLoginWindowHide();
    }

    /**
     * 登陆回调接口
     *
     */
    public interface LoginCallback {

        /**
         * 登陆成功
         */
        void onSuccess(String uid, String nickname, String extra, String token);

        /**
         * 登陆失败
         *
         * @param errorMsg 错误消息
         */
        void onFailure(String errorMsg);
    }
}
