/*
 * Handles a say-hi reply on the main thread, where SayhiSendListener posts it. On code 1 it builds
 * a local message record and user info from the target user, shows them through the ControllerView
 * held in StateHolder, shows a toast and reports success. On other codes it may show a limit toast
 * and reports failure. Results that are null or not a SayhiTypeInfo are ignored, and the callback
 * is then not called.
 */
package app.sayhi;

import android.text.TextUtils;

import app.AppRuntime;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.format.TextHelper;
import app.net3.UserManager;
import app.request2.RoomEnterRequest;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.live.activity.sayhi.bean.NewUserInfo;
import com.hl.live.activity.sayhi.bean.SayhiTypeInfo;

import java.util.Objects;

import service.MessageService;
import service.ServiceRegistry;

public class SayhiResultTask implements Runnable {
    public final SayhiSendListener listener;
    public final Object result;
    public final int code;

    public SayhiResultTask(SayhiSendListener sayhiSendListener, Object result, int code) {
        this.listener = sayhiSendListener;
        this.result = result;
        this.code = code;
    }

    @Override
    public void run() {
        Object obj = this.result;
        if (obj == null) {
            return;
        }
        if (obj instanceof SayhiTypeInfo) {
            // Both counts are read before the code check, but only the failure branch compares
            // them.
            int area_reguser_invite_count = ((SayhiTypeInfo) obj).getArea_reguser_invite_count();
            int reguser_invited_count = ((SayhiTypeInfo) this.result).getReguser_invited_count();
            if (this.code == 1) {
                Objects.requireNonNull(this.listener.manager);
                String message = "";
                if (TextUtils.isEmpty("")) {
                    message = ResourceHelper.getInstance().getString(R.string.cczzrr);
                }
                SayhiSendListener sayhiSendListener = this.listener;
                SayhiManager sayhiManager = sayhiSendListener.manager;
                NewUserInfo newUserInfo = sayhiSendListener.info;
                Objects.requireNonNull(sayhiManager);
                // requireNonNull throws a NullPointerException here if the message service is not
                // registered.
                Objects.requireNonNull((MessageService) ServiceRegistry.getInstance().messageService);
                // The record carries the current user's id, the target's uid and the message;
                // deadline and startTime11 both get the current time, and startTime11 also becomes
                // the PureMsg timestamp.
                RoomEnterRequest roomEnterRequest = new RoomEnterRequest(UserManager.instance.getUserId(), newUserInfo.getUid(), message, 28, "", 1, 1);
                roomEnterRequest.deadline = System.currentTimeMillis();
                roomEnterRequest.startTime11 = System.currentTimeMillis();
                UserInfo userInfo = new UserInfo();
                userInfo.account = newUserInfo.getUname();
                userInfo.avatarUrl = newUserInfo.getFace();
                userInfo.signature = message;
                userInfo.userId = newUserInfo.getUid();
                ((ControllerView) StateHolder.getInstance().value).showPureMessage(new PureMsg(roomEnterRequest, userInfo, 262, roomEnterRequest.startTime11));
                TextHelper.showToastApp(R.string.cczzvv, AppRuntime.application, 0);
                SayhiCallback sayhiCallback = this.listener.callback;
                if (sayhiCallback != null) {
                    sayhiCallback.onResult((SayhiTypeInfo) this.result, true);
                }
            } else if (this.listener.callback != null) {
                // The limit toast appears once the invited count reaches the area count, for
                // example 5 of 5, but not for 3 of 5; with no callback, the failure branch does
                // nothing at all.
                if (reguser_invited_count >= area_reguser_invite_count) {
                    TextHelper.showToastApp(R.string.hhffoo, AppRuntime.application, 0);
                }
                this.listener.callback.onResult((SayhiTypeInfo) this.result, false);
            }
        }
    }
}
