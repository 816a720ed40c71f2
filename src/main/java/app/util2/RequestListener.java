/*
 * Relays HTTP callbacks for a FormRequest to that request's listener. A string response is stored
 * in body and reported with code 1. Cancel, read errors, other errors and socket timeouts report
 * code 2, with the exception text, or null on cancel. Every other callback is empty, so stream and
 * byte results never reach the listener.
 */
package app.util2;

import com.hl.common.http.HttpMsg;

import app.net3.ApiManager;

import java.io.InputStream;
import java.util.HashMap;

public class RequestListener implements HttpMsg.RequestCallback {
    public final FormRequest request;

    public RequestListener(FormRequest request) {
        this.request = request;
    }

    @Override
    public void onCancel() {
        // The request's listener must be set before the call runs, since every reporting callback
        // here dereferences it.
        this.request.listener.onResult(2, null);
    }

    @Override
    public void onStringResult(int responseCode, HashMap<String, String> headers, int status, String response, int extra) {
        ApiManager.BaseRequest req = this.request;
        // Response code and status are not checked, so any string result is reported as 1.
        req.body = response;
        req.listener.onResult(1, response);
    }

    @Override
    public void onReadError(Exception exception) {
        this.request.listener.onResult(2, exception.toString());
    }

    @Override
    public void onError(Exception exception) {
        this.request.listener.onResult(2, exception.toString());
    }

    @Override
    public void onSocketTimeOut(Exception exception) {
        this.request.listener.onResult(2, exception.toString());
    }

    @Override
    public void onStart() {
    }

    @Override
    public void afterConnect() {
    }

    @Override
    public void afterSend() {
    }

    @Override
    public void beforeReadContent() {
    }

    @Override
    public void beforeConnect() {
    }

    @Override
    public void beforeSend() {
    }

    @Override
    public void onStreamResult(int responseCode, HashMap<String, String> headers, int status, InputStream inputStream, int extra) {
    }

    @Override
    public void afterReadContent() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onBytesResult(int responseCode, HashMap<String, String> headers, int status, byte[] bytes, int extra) {
    }
}
