/*
 * Receives the result of the user-info request queued by fetchUserInfo and maps it onto the owning
 * provider. Every result is first written to the file log with the request's description. Code 1
 * completes the login through finishLogin with the returned room info. Code 4 stores the captcha
 * token for verifiable types and queues a follow-up LoginRequestAlt answered by ResultCallback.
 * Other results carrying a String are parsed as a JSON error body.
 */
package app.login3;

import util.strings.StringDecoder;

import app.AppRuntime;

import app.adapter.TaskRunnable;

import app.settings3.PrefsStore;

import app.listener2.Callback;

import app.logging.LogHolder;

import app.login8.LoginRequests;

import app.task5.MainHandler;

import com.hl.common.http.HttpManager;

import app.net3.ApiManager;
import app.net3.RoomInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultCallback implements Callback {
    public final BaseLoginProvider owner;
    public final RoomInfo request;
    /**
     * Error code parsed from the last JSON error body and sent with code 2 to the owner's
     * callback; if parsing fails first, it keeps its earlier value, 0 at the start.
     */
    public int resultCode;

    @Override
    public void onResult(int resultCode, Object obj) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(resultCode);
        sb.append(StringDecoder.decode("", ""));
        sb.append(this.owner.describeRequest(this.request));
        LogHolder.FileLogger.logMessage("", sb.toString());
        LogHolder.FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + resultCode + StringDecoder.decode("", "") + obj);
        if (resultCode == 4) {
            BaseLoginProvider provider = this.owner;
            RoomInfo roomInfo = this.request;
            if (roomInfo.loginType.verifiable) {
                PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.keyCaptchaToken, roomInfo.captchaToken);
            }
            LoginRequests.LoginRequestAlt followUp = new LoginRequests.LoginRequestAlt(roomInfo, false, new ResultCallback(provider, roomInfo));
            HttpManager.getInstance().enqueue(followUp);
            // The owner's callback also hears code 4 once the follow-up request is queued.
            if (this.owner.callback != null) {
                this.owner.callback.onResult(4, StringDecoder.decode("", ""));
            }
            LogHolder.FileLogger.logMessage("", StringDecoder.decode("", "") + (System.currentTimeMillis() - BaseLoginProvider.lastRequestTime));
        } else if (resultCode == 1) {
            // Code 1 carries the server's room info, which takes the request's login type; for
            // type 104 the request's city is copied over as well.
            RoomInfo roomInfo = (RoomInfo) obj;
            roomInfo.loginType = this.request.loginType;
            if (roomInfo.loginType.typeCode == 104) {
                roomInfo.city = this.request.city;
            }
            this.owner.finishLogin(roomInfo);
        } else if (obj instanceof String) {
            try {
                JSONObject json = new JSONObject(obj.toString());
                this.resultCode = json.optInt(StringDecoder.decode("", ""));
                // When handleErrorCodes returns false, a TaskRunnable is posted. A handled error
                // whose code is 50804 runs a separate task on the main thread. Any other handled
                // error reaches the owner's callback as code 2 with the parsed code.
                if (!ApiManager.BaseRequest.handleErrorCodes(json, false)) {
                    MainHandler.post2(new TaskRunnable(this, 22));
                } else if (ApiManager.BaseRequest.getErrorCode(json) == 50804) {
                    MainHandler.runOnMain(new androidx.constraintlayout.helper.widget.c_2(this, 15));
                } else if (this.owner.callback != null) {
                    this.owner.callback.onResult(2, Integer.valueOf(this.resultCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (this.owner.callback != null) {
                    this.owner.callback.onResult(2, Integer.valueOf(this.resultCode));
                }
            }
        }
    }

    public LoginResultCallback(BaseLoginProvider baseLoginProvider, RoomInfo mRoomInfo) {
        this.owner = baseLoginProvider;
        this.request = mRoomInfo;
    }
}
