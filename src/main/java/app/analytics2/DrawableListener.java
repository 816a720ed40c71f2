/*
 * Forwards a drawee controller's image-load events to a TaskReporter so each load is started and
 * then closed with either success or an error. Submission starts the reporter, the final image
 * marks success, and either failure callback reports an error; intermediate images and release
 * report nothing. A null task ID becomes an empty string before the reporter is built.
 */
package app.analytics2;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public final class DrawableListener implements ControllerListener {

    public final TaskReporter callback;

    public DrawableListener(String taskID, int taskIndex) {
        taskID = (taskID == null) ? "" : taskID;
        callback = new TaskReporter(taskID, taskIndex);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        callback.start();
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        ImageInfo i = (ImageInfo) imageInfo;
        callback.onSuccess();
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        ImageInfo i = (ImageInfo) imageInfo;
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        // A null throwable is replaced by a plain Exception so onError never receives null.
        Throwable error = throwable == null ? new Exception() : throwable;
        callback.onError(error);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        Throwable error = throwable == null ? new Exception() : throwable;
        callback.onError(error);
    }

    @Override
    public void onRelease(String id) {
        //ignore;
    }
}
