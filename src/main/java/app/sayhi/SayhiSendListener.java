/*
 * Callback for the say-hi request that moves every result, whatever its code, onto the main thread
 * as a SayhiResultTask; its three fields are what that task reads.
 */
package app.sayhi;

import app.listener2.Callback;
import app.task5.MainHandler;

import com.hl.live.activity.sayhi.bean.NewUserInfo;

public class SayhiSendListener implements Callback {
    public final SayhiManager manager;
    public final NewUserInfo info;
    public final SayhiCallback callback;

    public SayhiSendListener(SayhiManager sayhiManager, NewUserInfo newUserInfo, SayhiCallback sayhiCallback) {
        this.manager = sayhiManager;
        this.info = newUserInfo;
        this.callback = sayhiCallback;
    }

    @Override
    public void onResult(int code, Object result) {
        MainHandler.runOnMain(new SayhiResultTask(this, result, code));
    }
}
