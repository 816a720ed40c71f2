/*
 * Handles the answer to SignatureEditActivity's request inside a Runnable posted through
 * MainHandler.post2. It clears isRequesting and dismisses loading when mode is 0. On code 1 it
 * stores the flag and text for the current user in PrefsStore; on any other code it reads an error
 * code from the JSON payload to pick a toast.
 */
package app.handlers;

import android.text.TextUtils;
import android.widget.Toast;

import app.AppRuntime;
import app.text.KeyDecoder;
import app.settings3.PrefsStore;
import app.format.TextHelper;
import app.invite.SignatureEditActivity;
import app.listener2.Callback;
import app.task5.MainHandler;
import app.util8.ToastCompat;
import com.highlive.live.R;
import app.net3.UserManager;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestResultListener implements Callback {
    public final SignatureEditActivity host;
    public final int mode;
    public final boolean flag;
    public final String value;

    public RequestResultListener(SignatureEditActivity host, int mode, boolean flag, String value) {
        this.host = host;
        this.mode = mode;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public void onResult(final int code, final Object data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // Cleared for every outcome, success or failure.
                host.isRequesting = false;
                if (mode == 0) {
                    host.dismissLoading();
                }

                if (code == 1) {
                    // The stored flag is the inverse of the one given: false saves 1 and true
                    // saves 0.
                    PrefsStore.getInstance(AppRuntime.application).saveFlag(UserManager.instance.getUserId(), !flag? 1 : 0);
                    PrefsStore.getInstance(AppRuntime.application).saveText(UserManager.instance.getUserId(), value);

                    // Only in mode 0 does success show a toast and close the screen; other modes
                    // save without either.
                    if (mode == 0) {
                        TextHelper.showToastApp(R.string.ddnnhh, AppRuntime.application, 0);
                        host.finish();
                    }

                }else {

                    // On failure data must be a String or null; a payload of another type makes
                    // this cast throw.
                    String result = (String) data;
                    // errorCode stays -1 when the payload is empty or not valid JSON, and optInt
                    // gives 0 when the key is absent, so both fall through to the generic toast.
                    int errorCode = -1;
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            errorCode = obj.optInt(KeyDecoder.decode("", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Only 602 gets its own string resource.
                    if (errorCode == 602) {
                        ToastCompat.showResToast(AppRuntime.application, R.string.aayyll, Toast.LENGTH_SHORT);
                    }
                    else {
                        TextHelper.showToastApp(R.string.ddnngg, AppRuntime.application, 0);
                    }
                }
            }
        });

    }
}
