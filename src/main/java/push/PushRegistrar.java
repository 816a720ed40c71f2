package push;

import android.text.TextUtils;
import android.util.Log;

import com.hl.live.utils.CommonsSDK;
import com.im.imcore.IMBridger;
import com.im.imlogic.LVIMSDK;

/**
 * Registers the device's push token for the signed-in user with the message server, once a token is known.
 */
public class PushRegistrar {
    public static final String TAG = "PushRegistrar";

    public static void register(final String uid) {
        String token = CommonsSDK.pushToken;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            return;
        }
        LVIMSDK.sharedInstance().uploadPushToken(token, new IMBridger.IMUploadPushTokenListener() {
            @Override
            public void onIMUploadPushTokenCallback(int result, String message) {
                Log.i(TAG, uid + ": " + result + " " + message);
            }
        });
    }
}
