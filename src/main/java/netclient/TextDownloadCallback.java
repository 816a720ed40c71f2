/*
 * Adapts a raw response handler to NetworkClient.TextCallback. It forwards progress, errors with
 * code -1, and the result cast to String.
 */
package netclient;

import okhttp3.Call;

import app.download5.RawResponseHandler;

public class TextDownloadCallback extends RawResponseHandler {
    public final NetworkClient.TextCallback listener;

    public TextDownloadCallback(NetworkClient host, NetworkClient.TextCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(float progress) {
        // The float is multiplied by 100 and truncated; for example, 0.427 becomes 42.
        listener.onProgress((int) (progress * 100.0f));
    }

    @Override
    public void onError(Call task, Exception e) {
        listener.onFailure(e, task.toString(), -1);
    }

    @Override
    public void onResult(Object data) {
        String data2 = (String) data;
        listener.onSuccess(data2);
    }
}
