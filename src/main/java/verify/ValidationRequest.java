/*
 * Holds a phone number, a code and a valid flag that the nested ValidationCallback sets from an
 * HTTP response. Only onSuccess can set valid to true, and only when the response is non-empty,
 * contains a fixed marker string and is shorter than 15 characters. The HTTP status code is not
 * consulted. Errors and socket timeouts set valid to false.
 */
package verify;

import android.text.TextUtils;

import app.core.AppStatus;

import com.hl.common.http.HttpMsg;

import java.util.HashMap;

import util.strings.StringDecoder;

public class ValidationRequest implements ValidationBase {

    public boolean valid;
    public String phone;
    public String code;

    public ValidationRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public static class ValidationCallback extends HttpMsg.ResponseCallback {

        public ValidationRequest owner;

        public ValidationCallback(ValidationRequest adaper) {
            this.owner = adaper;
        }

        @Override
        public void onSuccess(int requestCode, HashMap<String, String> headers, int statusCode, String response, int extra) {
            if (TextUtils.isEmpty(response)) {
                this.owner.valid = false;
            } else {
                if (response.contains(StringDecoder.decode("",""))) {
                    // The length limit rejects longer bodies that merely include the marker: a
                    // 14-character reply passes, but a 15-character one does not.
                    if (response.length() < 15) {
                        this.owner.valid = true;
                    } else {
                        this.owner.valid = false;
                    }
                } else {
                    this.owner.valid = false;
                }
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(Exception e) {
            // Errors also report an event through AppStatus, while timeouts only clear the flag.
            this.owner.valid = false;
            AppStatus.reportEvent(StringDecoder.decode("",""));
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onSocketTimeOut(Exception e) {
            this.owner.valid = false;
        }
    }
}
