package netclient;

import http.AsyncTask2;

import java.io.File;

import app.download5.FileDownloadHandler;

public class FileDownloadCallback extends FileDownloadHandler {
    public final NetworkClient.FileCallback listener;

    public FileDownloadCallback(NetworkClient host, String path, NetworkClient.FileCallback listener) {
        super(path);
        this.listener = listener;
    }

    @Override
    public void onError(AsyncTask2 task, Exception e) {
        listener.onFailure(e, task.toString(), -1);
    }

    @Override
    public void onResult(Object data) {
        File data2 = (File) data;
        listener.onSuccess(data2);
    }
}
