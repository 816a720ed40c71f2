/*
 * Receives the result of the JsonApiRequest started by CompressTask and either schedules the
 * upload or reports failure. In the failure cases it deletes the cached file. It links the task's
 * Uri and callback to the cached path for UploadRunnable.
 */
package app.media.thumb;

import android.text.TextUtils;

import app.listener2.Callback;
import app.logging.FileLogger;

import util.strings.StringDecoder;

import app.util8.ThreadHandlers;

public class UploadCallback implements Callback {

    public final CompressTask compressTask;
    public final String path;

    public UploadCallback(CompressTask compressTask, String path) {
        this.compressTask = compressTask;
        this.path = path;
    }

    @Override
    public void onResult(int code, Object result) {
        // Only code 1 with a ResultPair proceeds; any other code or result type is code 5, with
        // both in the message.
        if (code == 1 && result instanceof JsonApiRequest.ResultPair) {
            JsonApiRequest.ResultPair pair = (JsonApiRequest.ResultPair) result;
            // Both parts are needed: first becomes the upload URL and second the value returned as
            // coverUrl.
            if (TextUtils.isEmpty(pair.first) || TextUtils.isEmpty(pair.second)) {
                if (compressTask.callback != null)
                    compressTask.callback.onError(6, compressTask.uri, StringDecoder.decode("", ""));
                ThumbnailHelper.deleteFile(path);
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }

            ThreadHandlers.postSecondary(new UploadRunnable(this, pair));
        } else {
            if (compressTask.callback != null)
                compressTask.callback.onError(5, compressTask.uri,
                        StringDecoder.decode("", "") + code
                                + StringDecoder.decode("", "") + result);
            ThumbnailHelper.deleteFile(path);
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code
                    + StringDecoder.decode("", "") + result);
        }
    }

}
