/*
 * Runnable that exchanges an authorization code for a token. It posts a form body with the
 * dialog's client id, client secret, the static app key and the code, reads the whole response
 * with LoginDialog.readStream, and parses it as JSON. It sets dialog.accessToken, reads four
 * fields of the nested user object, calls the dialog's callback on this worker thread and then
 * saves the login. Finally it posts the outcome code to the dialog's handler.
 */
package sns.login;

import android.os.Handler;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import app.login3.TextResolver;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 登陆请求任务
 */
public class LoginRequestTask implements Runnable {

    public final LoginDialog dialog;
    public final String authCode;

    public LoginRequestTask(LoginDialog dialog, String authCode) {
        this.dialog = dialog;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        // Get Access Token

        String className = LoginDialog.CLASS_NAME;
        TextResolver.resolve("", "");
        OutputStreamWriter out = null;
        // message sent to the dialog: 1 on failure, 2 after the user data was received
        int what;

        try {
            URL url = new URL(TextResolver.resolve("", ""));

            TextResolver.resolve("", "");
            url.toString();
            HttpURLConnection uc = (HttpURLConnection) url.openConnection();
            uc.setRequestMethod(TextResolver.resolve("", ""));
            uc.setDoInput(true);
            // Output must be enabled before getOutputStream can be used to send the form body.
            uc.setDoOutput(true);

            out = new OutputStreamWriter(uc.getOutputStream());

            out.write(TextResolver.resolve("", "") + dialog.clientId + TextResolver.resolve("", "") + dialog.clientSecret + TextResolver.resolve("", "") + LoginDialog.appKey + TextResolver.resolve("", "") + authCode);

            out.flush();

            // Reading the input stream sends the request; HttpURLConnection throws an IOException
            // for error statuses, which ends in the failure branch.
            String result = LoginDialog.readStream(dialog, uc.getInputStream());
            TextResolver.resolve("", "");

            JSONTokener jsonParser = new JSONTokener(result);
            // The cast throws if the top-level value is not an object, for example an array;
            // getString and getJSONObject throw on missing keys, and both cases land in the catch.
            JSONObject root = (JSONObject) jsonParser.nextValue();
            dialog.accessToken = root.getString(TextResolver.resolve("", ""));

            TextResolver.resolve("", "");
            String token = dialog.accessToken;

            JSONObject nodeUser = root.getJSONObject(TextResolver.resolve("", ""));

            String uid = nodeUser.getString(TextResolver.resolve("", ""));
            String nickname = nodeUser.getString(TextResolver.resolve("", ""));
            String extra = nodeUser.getString(TextResolver.resolve("", ""));
            String avatarUrl = nodeUser.getString(TextResolver.resolve("", ""));

            // The callback runs before the preferences are written, so an exception thrown by the
            // callback skips the save and reports failure. extra is saved but not passed to the
            // callback.
            dialog.callback.onSuccess(token, uid, nickname, avatarUrl);
            dialog.prefs.saveLogin(token, uid, nickname, extra);

            what = 2;
        } catch (Exception e) {
            e.printStackTrace();

            what = 1;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException eio) {
                    eio.printStackTrace();
                }
            }
        }

        Handler handler = dialog.handler;
        // arg1 is always 1, so outcome 1 takes the handler's first failure branch and outcome 2
        // makes it start a ConnectTask, unless the window has been dismissed.
        handler.sendMessage(handler.obtainMessage(what, 1, 0));
    }

}
