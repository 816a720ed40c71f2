/*
 * Reacts to the final outcome of ImageDialog's image load. On success or failure it hides the
 * progress view. On success it also shows the image view and resizes it to the bitmap's aspect
 * ratio. Intermediate, submit and release events are ignored.
 */
package app.dialog2;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

import java.util.Objects;

public class ImageLoadListener implements ControllerListener {

    public final InfoDialog.ImageDialog dialog;

    public ImageLoadListener(InfoDialog.ImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onIntermediateImageFailed(String s, Throwable e) {
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {

    }

    @Override
    public void onRelease(String s) {
    }

    @Override
    public void onSubmit(String s, Object o) {
    }

    @Override
    public void onFailure(String s, Throwable e) {
        if (dialog.progressView != null) {
            dialog.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinalImageSet(String s, Object obj, Animatable anim) {
        if (dialog.progressView != null) {
            dialog.progressView.setVisibility(View.GONE);
        }
        if (dialog.imageView != null) {
            dialog.imageView.setVisibility(View.VISIBLE);
        }
        InfoDialog.ImageDialog dlg = dialog;
        Objects.requireNonNull(dlg);
        if (obj == null) return;
        // Only static bitmaps are measured. Animated or other image types keep the square minimum
        // size set in onCreate.
        if (!(obj instanceof CloseableStaticBitmap)) return;
        Bitmap bitmap = ((CloseableStaticBitmap) obj).getUnderlyingBitmap();
        if (bitmap == null || bitmap.isRecycled()) return;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A zero width would divide by zero in the height calculation.
        if (w == 0) return;
        int baseSize = dlg.imageSize;
        // Height follows the aspect ratio at width imageSize. For example, imageSize 864 and a
        // 1000×500 bitmap give 500·864/1000 = 432. Integer division truncates.
        int size = h * baseSize / w;
        ImageView iv = dlg.imageView;
        if (iv != null) {
            iv.setMinimumHeight(size);
            dlg.imageView.setMinimumWidth(baseSize);
        }
    }
}
