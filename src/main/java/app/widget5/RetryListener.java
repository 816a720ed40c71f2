/*
 * A Fresco ControllerListener that acts only on a final failure. One second later it asks
 * TextHelper.queryUri to load the same url again into its ServerImageView, passing one retry fewer
 * and a uri rebuilt from the view's base. Every other callback does nothing.
 */
package app.widget5;

import android.graphics.drawable.Animatable;

import app.format.TextHelper;
import com.facebook.drawee.controller.ControllerListener;

public class RetryListener implements ControllerListener {

    public final ServerImageView view;

    public final int retries;
    public final String url;

    public RetryListener(ServerImageView view, int retries, String url) {
        this.view = view;
        this.retries = retries;
        this.url = url;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {

    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {

    }

    @Override
    public void onRelease(String id) {

    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {

    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // Retry once a second while retries remain and the view is attached
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A listener made with 0 retries stops here, while one made with 3 queries again
                // with 2; a view that is no longer attached gets no new query.
                if (retries - 1 < 0) {
                    return;
                }
                if (view.isAttachedToWindow()) {
                    TextHelper.queryUri(view, retries - 1, url, view.buildUri(url));
                }
            }
        }, 1000);
    }
}
