/*
 * Handles the outcome of a login request that a BaseLoginProvider made for an account. Each result
 * is logged and reported with the time elapsed since BaseLoginProvider.lastRequestTime. Code 1
 * marks the user logged in and passes the returned RoomInfo to the provider's finishLogin. Any
 * other code records a failure stat and then either schedules a switch on the main thread or
 * reports code 2 to the provider's callback.
 */
package app.login3;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.handlers.SwitchRunnable;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.net3.RoomInfo;
import app.report4.AppUtils;
import app.task5.MainHandler;
import app.util2.EventCounter;

public class ResultCallback implements Callback {

    public final BaseLoginProvider delegate;
    public final RoomInfo data;

    public ResultCallback(BaseLoginProvider adapeter, RoomInfo account) {
        this.delegate = adapeter;
        this.data = account;
    }

    @Override
    public void onResult(int result, Object reason) {

        FileLogger.logMessage("", TextResolver.resolve("","") + result + TextResolver.resolve("","") + this.delegate.describeRequest(this.data));
        BaseLoginProvider.reportLogin(result, RoomInfo.getLoginTypeCode(this.data), System.currentTimeMillis() - BaseLoginProvider.lastRequestTime, "", 2);
        // Result 1 means success, and reason must then be a RoomInfo, because the cast below
        // assumes it.
        if (result == 1) {
            // 回调结果为 RoomInfo 对象
            PrefsStore.getInstance(AppRuntime.application.getApplicationContext()).putBoolean(PrefsStore.KEY_LOGGED_IN, true);
            RoomInfo roomInfo = (RoomInfo) reason;
            // For login type code 104, the city comes from the account that started the request
            // rather than from the result.
            if (roomInfo.loginType.typeCode == 104) {
                roomInfo.city = this.data.city;
            }
            AppUtils.reportBoeStatus(roomInfo);
            EventCounter.getInstance(AppRuntime.getContext()).logEvent(TextResolver.resolve("",""), null, null);
            this.delegate.finishLogin(roomInfo);
            FileLogger.logMessage("", TextResolver.resolve("","") + (System.currentTimeMillis() - BaseLoginProvider.lastRequestTime));
            BaseLoginProvider.recordStat(1, RoomInfo.getLoginTypeCode(roomInfo), System.currentTimeMillis() - BaseLoginProvider.lastRequestTime);
        } else {
            // No result account exists on failure, so a blank RoomInfo carrying only the
            // provider's login type lets getLoginTypeCode feed the failure stat.
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.loginType = this.delegate.loginType;
            BaseLoginProvider.recordStat(2, RoomInfo.getLoginTypeCode(roomInfo), System.currentTimeMillis() - BaseLoginProvider.lastRequestTime);
            // Special failure reasons post a SwitchRunnable with action 21 to the main thread
            // instead. With a null provider callback, the failure is only recorded.
            if (ApiManager.BaseRequest.isSpecialCode(reason)) {
                // 特殊失败原因
                MainHandler.runOnMain(new SwitchRunnable(this, 21));
            } else if (this.delegate.callback != null) {
                this.delegate.callback.onResult(2, TextResolver.resolve("",""));
            }
        }
    }
}
