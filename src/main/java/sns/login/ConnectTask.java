/*
 * Builds a URL from the user id stored in the owner's prefs and the owner's access token, then
 * opens an HTTP connection to it. The body is read with LoginDialog.readStream, parsed as a JSON
 * object, and two nested string fields are read from it. The result goes to the owner's Handler as
 * a message whose what is 0 on success and 1 on failure, with arg1 set to 2. Android rejects
 * network calls on the main thread, so run there this would end in the failure message.
 */
package sns.login;

import android.os.Handler;

import app.login3.TextResolver;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ConnectTask implements Runnable {

    public final LoginDialog owner;

    public ConnectTask(LoginDialog dialog) {
        owner = dialog;
    }

    @Override
    public void run() {
        String str = LoginDialog.CLASS_NAME;
        TextResolver.resolve("", "");
        // This stays 1 unless every step through the JSON reads succeeds; a non-object response, a
        // missing field or any I/O error leaves it at 1.
        int msgIndex = 1;
        try {
            URL url = new URL(TextResolver.resolve("", "") + owner.prefs.prefStore.getString(LoginPreferences.KEY_UID, null)
                    + TextResolver.resolve("", "") + owner.accessToken);
            TextResolver.resolve("", "");
            url.toString();
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod(TextResolver.resolve("", ""));
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            String response = LoginDialog.readStream(owner, inputStream);
            TextResolver.resolve("", "");
            JSONObject jSONObject = (JSONObject) new JSONTokener(response).nextValue();
            jSONObject.getJSONObject(TextResolver.resolve("", "")).getString(TextResolver.resolve("", ""));
            jSONObject.getJSONObject(TextResolver.resolve("", "")).getString(TextResolver.resolve("", ""));
            TextResolver.resolve("", "");
            TextResolver.resolve("", "");
            TextResolver.resolve("", "");
            msgIndex = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
        Handler handler = owner.handler;
        // The message is sent on both paths, so the dialog always gets a reply.
        handler.sendMessage(handler.obtainMessage(msgIndex, 2, 0));
    }
}
