/*
 * Lazily created singleton that sends a say-hi request for a user; the reply comes back through a
 * SayhiSendListener built from the manager, the user info and the caller's callback.
 */
package app.sayhi;

import com.hl.common.http.HttpManager;
import com.hl.live.activity.sayhi.bean.NewUserInfo;

import app.sayhi.request.SayhiTypeRequest;

public class SayhiManager {
    public static SayhiManager instance;

    public static SayhiManager getInstance() {
        if (instance == null) {
            instance = new SayhiManager();
        }
        return instance;
    }

    public void sendSayhi(String tag, NewUserInfo info, SayhiCallback callback) {
        SayhiSendListener listener = new SayhiSendListener(this, info, callback);
        // info must not be null, since its uid is read here.
        SayhiTypeRequest request = new SayhiTypeRequest(tag, info.getUid(), listener);
        HttpManager.getInstance().send(request);
    }
}
