/*
 * Turns the network callbacks of one ApiManager.BaseRequest into a single numeric status,
 * delivered either to the request's listener or to its LiveData. onResponse records the HTTP
 * status and raw text and, for an encrypted request, decrypts and gunzips the body. It then checks
 * the JSON result code through ApiManager's error handlers before handing the body to the
 * request's parseResponse. Failures set responseInfo.limit to tell error (0), timeout (1) and
 * cancel (2) apart and report status 2 or 5; a decryption failure reports 10 and a failed
 * handleCode4100 check reports 12.
 */
package app.net3;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.AppRuntime;
import app.text.TextCodec;
import app.core.ActionResult;
import app.logging.FileLogger;
import app.report4.AppUtils;
import app.stats3.ReportUtils;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import app.util8.ToastCompat;

import com.hl.common.captcha.CaptchaInfo;
import com.hl.common.http.HttpMsg;
import com.hl.live.utils.StatHttpMsg;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler extends HttpMsg.ResponseListener {
    public final ApiManager.BaseRequest request;

    public ResponseHandler(ApiManager.BaseRequest baseRequest) {
        this.request = baseRequest;
    }

    /**
     * Delivers the status together with the request's current body. A request without LiveData
     * gets a direct listener.onResult call; otherwise the shared responseInfo is filled with
     * status and body and posted, so the observer receives it on the main thread.
     */
    public final void notifyResult(int i) {
        ApiManager.BaseRequest baseRequest = this.request;
        MutableLiveData mutableLiveData = baseRequest.liveData;
        if (mutableLiveData == null) {
            baseRequest.listener.onResult(i, baseRequest.body);
        } else {
            ActionResult actionResult = baseRequest.responseInfo;
            actionResult.status = i;
            actionResult.data = baseRequest.body;
            mutableLiveData.postValue(actionResult);
        }
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void afterConnect() {
        Objects.requireNonNull(this.request);
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void afterSend() {
        Objects.requireNonNull(this.request);
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void beforeReadContent() {
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onCancelled() {
        ApiManager.BaseRequest baseRequest = this.request;
        baseRequest.body = null;
        // limit 2 marks a cancellation, and the body is cleared so the listener gets null with
        // status 5.
        baseRequest.responseInfo.limit = 2;
        notifyResult(5);
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onComplete() {
        Objects.requireNonNull(this.request);
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onError(Exception exc) {
        Objects.requireNonNull(this.request);
        // The request's own error hook runs first. Then limit 0 marks a general failure, and the
        // exception text becomes the body with status 2.
        this.request.onError2(exc);
        ApiManager.BaseRequest baseRequest = this.request;
        baseRequest.responseInfo.limit = 0;
        baseRequest.body = exc != null ? exc.toString() : "";
        notifyResult(2);
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onFinish() {
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onPrepare() {
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onProgress() {
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onResponse(int i, HashMap<String, String> hashMap, int i2, String str, int i3) {
        boolean z;
        ApiManager.BaseRequest baseRequest = this.request;
        ActionResult actionResult = baseRequest.responseInfo;
        // The HTTP status goes to responseInfo.total and the raw text to label and body before any
        // decryption, so a failure below still leaves the undecrypted text in place.
        actionResult.total = i;
        actionResult.label = str;
        int i4 = 1;
        baseRequest.body = str;
        if (baseRequest.encrypted) {
            Exception exception = null;
            // Only a 2xx status is decrypted; any other status counts as a decryption failure.
            if (i < 200 || i >= 300) {
                z = false;
            } else {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    String optString = jSONObject.optString(TextCodec.combine("", ""));
                    String optString2 = jSONObject.optString(TextCodec.combine("", ""));
                    // The first field needs at least five characters, and its last five are
                    // appended to both the key prefix and the IV prefix: for abc12345 the suffix
                    // 12345 is added to both.
                    if (!TextUtils.isEmpty(optString) && optString.length() >= 5) {
                        String substring = optString.substring(optString.length() - 5, optString.length());
                        String key = TextCodec.combine("", "") + substring;
                        String iv = TextCodec.combine("", "") + substring;
                        // The second field is AES-decrypted into GZIP data, which is inflated in
                        // 1024-byte reads and appended as text until the stream ends.
                        byte[] bArr = ReportUtils.INSTANCE.aesDecrypt(optString2, TextCodec.combine("", ""),
                                TextCodec.combine("", ""), key, iv);
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
                        GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                        byte[] bArr2 = new byte[1024];
                        StringBuilder sb3 = new StringBuilder();
                        while (true) {
                            int read = gZIPInputStream.read(bArr2);
                            if (read == -1) {
                                break;
                            }
                            sb3.append(new String(bArr2, 0, read, TextCodec.combine("", "")));
                        }
                        str = sb3.toString();
                        z = true;
                    } else {
                        z = false;
                    }
                } catch (JSONException e) {
                    exception = e;
                    e.printStackTrace();
                    z = false;
                } catch (Exception e2) {
                    exception = e2;
                    e2.printStackTrace();
                    z = false;
                }
            }
            // On failure a toast is shown only when ChatUtils is initialized, and the caller gets
            // status 10. The request then reports a failed result with the caught exception or, if
            // there is none, with a DecryptException that carries the HTTP status.
            if (!z) {
                if (ChatUtils.initialized) {
                    ToastCompat.showToast(AppRuntime.application, TextCodec.combine("", ""), 0);
                }
                notifyResult(10);
                ApiManager.BaseRequest baseRequest2 = this.request;
                if (exception == null) {
                    exception = new StatHttpMsg.DecryptException(TextCodec.combine("", "") + i);
                }
                baseRequest2.reportResult(false, exception, "", 1);
                return;
            }
        }
        // result code from the body; stays 200 when it is not read
        int code = 200;
        try {
            JSONObject jSONObject2 = new JSONObject(str);
            // The result code is read only for enabled requests. Code 4400003 always fails with
            // status 2 after reportSignPair; any other code fails with 2 when handleErrorCode
            // returns false and continues when it returns true. If getInt throws, the exception is
            // logged and code stays 200.
            if (this.request.enabled) {
                try {
                    code = jSONObject2.getInt(TextCodec.combine("", ""));
                    ApiManager.BaseRequest baseRequest3 = this.request;
                    baseRequest3.responseInfo.index = code;
                    if (code == 4400003 || !ApiManager.getInstance().handleErrorCode(baseRequest3.getUrl(), code, str)) {
                        if (code == 4400003) {
                            ApiManager.BaseRequest.reportSignPair(this.request);
                        }
                        Objects.requireNonNull(this.request);
                        notifyResult(2);
                        return;
                    }
                } catch (Exception e3) {
                    FileLogger.printStackIfDebug(e3);
                }
            }
            Objects.requireNonNull(this.request);
            // Three more checks can end the request early: a failed handleErrorCodes gives status
            // 2, error code 50804 posts a captcha event and gives 2, and a failed handleCode4100
            // gives 12. Each of them logs the tag together with the body text.
            if (!ApiManager.BaseRequest.handleErrorCodes(jSONObject2, true)) {
                Objects.requireNonNull(this.request);
                AppUtils.logError(this.request.tag + TextCodec.combine("", "") + str);
                notifyResult(2);
                return;
            }
            String str2 = this.request.tag;
            try {
                int errorCode = ApiManager.BaseRequest.getErrorCode(jSONObject2);
                if (errorCode == 50804) {
                    ((ActivityLifecycleTracker2) AppRuntime.tracker).postCaptchaEvent(new CaptchaInfo(str2));
                    // i4 starts at 1 and drops to 0 only in the captcha case; an exception while
                    // reading the error code is printed and leaves it at 1.
                    i4 = 0;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            if (i4 == 0) {
                AppUtils.logError(this.request.tag + TextCodec.combine("", "") + str);
                notifyResult(2);
                return;
            }
            ApiManager.BaseRequest baseRequest4 = this.request;
            if (!ApiManager.BaseRequest.handleCode4100(baseRequest4, jSONObject2, baseRequest4.getUrl())) {
                Objects.requireNonNull(this.request);
                AppUtils.logError(this.request.tag + TextCodec.combine("", "") + str);
                notifyResult(12);
                return;
            }
            ApiManager.BaseRequest baseRequest5 = this.request;
            // body is set again because str now holds the decrypted text when the request was
            // encrypted.
            baseRequest5.body = str;
            int parseResponse = baseRequest5.parseResponse(str);
            // code is the body's result code, not the HTTP status. A code of 404 replaces
            // parseResponse's result with status 4; for a request that is not enabled, code stays
            // 200 and this branch is never taken.
            if (code == 404) {
                notifyResult(4);
            } else {
                if (parseResponse == 2) {
                    Objects.requireNonNull(this.request);
                }
                notifyResult(parseResponse);
            }
        } catch (JSONException e5) {
            e5.printStackTrace();
            Objects.requireNonNull(this.request);
            notifyResult(2);
        }
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onRetry() {
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onSocketTimeOut(Exception exc) {
        ApiManager.BaseRequest baseRequest = this.request;
        // limit 1 marks a socket timeout. The status is still 2, so a caller that needs to tell a
        // timeout from other errors has to read responseInfo.limit.
        baseRequest.responseInfo.limit = 1;
        baseRequest.body = exc != null ? exc.toString() : "";
        notifyResult(2);
    }

    @Override // com.hl.common.http.HttpMsg.ResponseListener
    public void onSuccess() {
    }
}
