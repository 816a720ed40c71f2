/*
 * Bridges image-load events from a drawee controller to the caller of a FrescoImageView. onSubmit
 * records the start time and calls start on the LoadCallback. A final image or a failure then
 * reports the outcome with that start time through FrescoImageView.reportImageLoad and to an
 * optional stats Callback, and tells the LoadCallback of success or error. The host, callbacks and
 * request info are fixed at construction, and submitTime is the only state that changes.
 */
package app.widget5;

import android.graphics.drawable.Animatable;
import android.view.View;

import app.analytics2.LoadCallback;
import app.listener2.Callback;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import logging.LogUtil;

public class ImageLoadListener implements ControllerListener {
    public final FrescoImageView host;
    public final LoadCallback listener;
    public final Callback statsCollector;
    public final FrescoImageView.ImageInfo2 requestInfo;
    /**
     * Wall-clock millis set only in onSubmit and passed to reportImageLoad on both the success and
     * the failure path; if no submit came first it is still 0.
     */
    public long submitTime;


    public ImageLoadListener(FrescoImageView host, LoadCallback listener, Callback statsCollector, FrescoImageView.ImageInfo2 requestInfo) {
        this.host = host;
        this.listener = listener;
        this.statsCollector = statsCollector;
        this.requestInfo = requestInfo;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        submitTime = System.currentTimeMillis();
        this.listener.start();
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfoObject, Animatable animatable) {
        ImageInfo imageInfo = (ImageInfo) imageInfoObject;
        // The stats collector is optional and gets code 1 here, while onFailure sends code 2 with
        // the same request info.
        if (statsCollector != null) statsCollector.onResult(1, requestInfo);
        FrescoImageView.reportImageLoad(host,
                submitTime, requestInfo.url, true, null);//successful
        // A load that completes while the host is not visible to the user leaves the new drawable
        // hidden instead of showing it.
        if (!host.visibleToUser) {
            host.updateDrawableVisibility(View.INVISIBLE);
        }
        this.listener.onSuccess();
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (statsCollector != null) statsCollector.onResult(2, requestInfo);
        FrescoImageView.reportImageLoad(host,
                submitTime, requestInfo.url, false, new Exception(throwable));//failed
        // The failure report above is made in every case, but the LoadCallback hears onError only
        // for a non-null throwable.
        if (throwable != null) {
            this.listener.onError(throwable);
        }
    }

    @Override
    public void onRelease(String id) {
        LogUtil.log("", "");
        LogUtil.log("", "");
        LogUtil.log("", "");
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfoObject) {
        ImageInfo imageInfo = (ImageInfo) imageInfoObject;
        LogUtil.log("", "");
        LogUtil.log("", "");
        LogUtil.log("", "");
        LogUtil.log("", "");
        imageInfo.getHeight();
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        // onFailure also calls onError, so one request can reach the LoadCallback's onError from
        // both an intermediate and a final failure.
        if (throwable != null) {
            this.listener.onError(throwable);
        }
    }
}
