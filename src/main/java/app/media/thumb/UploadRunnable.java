/*
 * Carries one server result to ThumbnailHelper.uploadFile, passing first as the upload URL and
 * second as ftoken, with the task's Uri, callback and cached path.
 */
package app.media.thumb;

public class UploadRunnable implements Runnable {
    public final JsonApiRequest.ResultPair result;
    public final UploadCallback callback;

    public UploadRunnable(UploadCallback callback, JsonApiRequest.ResultPair result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        CompressTask compressTask = callback.compressTask;
        ThumbnailHelper.uploadFile(compressTask.uri, callback.path, result.first, result.second, compressTask.callback);
    }

}
