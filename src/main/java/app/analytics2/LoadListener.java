/*
 * Reports image-loader results to a TaskReporter that is started in the constructor, not on a
 * submit event, so tracking begins when the listener is created. Completion reports success and
 * failure reports an error.
 */
package app.analytics2;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

public final class LoadListener implements ImageUtils.ImageLoadListener {

    public final TaskReporter callback;

    public LoadListener(String taskID, int taskIndex) {
        taskID = (taskID == null) ? "" : taskID;
        callback = new TaskReporter(taskID, taskIndex);
        callback.start();
    }

    @Override
    public void onLoadingFailed(String imageUrl, View view, StateHolder failReason) {
        // The cause is read from failReason.value and cast to Throwable; a null holder or a null
        // value falls back to a new Exception.
        Throwable error = failReason == null ? null : (Throwable)failReason.value;
        error = error == null ? new Exception() : error;
        callback.onError(error);
    }

    @Override
    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
        callback.onSuccess();
    }
}
