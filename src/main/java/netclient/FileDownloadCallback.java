/*
 * Adapts the download handler to a NetworkClient.FileCallback. An error becomes onFailure with the
 * call's text and code -1, and the result is cast to File and passed to onSuccess.
 */
package netclient;

import okhttp3.Call;

import java.io.File;

import app.download5.FileDownloadHandler;

public class FileDownloadCallback extends FileDownloadHandler {
    public final NetworkClient.FileCallback listener;

    public FileDownloadCallback(NetworkClient host, String path, NetworkClient.FileCallback listener) {
        // The target path goes to the base handler.
        super(path);
        this.listener = listener;
    }

    @Override
    public void onError(Call task, Exception e) {
        listener.onFailure(e, task.toString(), -1);
    }

    @Override
    public void onResult(Object data) {
        File data2 = (File) data;
        listener.onSuccess(data2);
    }
}
