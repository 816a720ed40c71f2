/*
 * Runnable that shows the host renderer's mirroredBitmap in its preview ImageView, and does
 * nothing while that view is null.
 */
package app.preview.gl;

import android.widget.ImageView;

public class BitmapDisplayTask implements Runnable {

    @Override
    public void run() {
        // The view is read into a local once, so the null check and the use see the same
        // reference.
        ImageView imageView = host.previewView;
        if(imageView != null)
            imageView.setImageBitmap(host.mirroredBitmap);
    }

    public final GlKitCameraRender host;
    public BitmapDisplayTask(GlKitCameraRender glkitcamerarender) {
        super();
        host = glkitcamerarender;
    }
}
