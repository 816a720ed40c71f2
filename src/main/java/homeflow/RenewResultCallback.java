package homeflow;

import org.json.JSONObject;

import app.listener2.Callback;
import live.room.HomeActivity;
import renewal.RenewManager;
import util.strings.StringDecoder;

/**
 * The answer of renewreq.RenewCheckRequest, sent by the home page after sign-in. The answer's flag says whether the
 * user has renewed: then RenewManager records the renewal (1); otherwise it records the check (2), which notes today
 * while a renewal is still possible. RenewManager tells the home page through the event bus. A failed request
 * records nothing.
 */
public class RenewResultCallback implements Callback {
    public final HomeActivity activity;

    public RenewResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code != 1 || !(data instanceof JSONObject)) {
            return;
        }
        int renewed = ((JSONObject) data).optInt(StringDecoder.decode("", ""));
        RenewManager.getInstance().recordRenew(renewed == 1 ? 1 : 2);
    }
}
