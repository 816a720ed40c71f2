/*
 * Moves a crop view and its image together from a recorded start state to an end state over 300
 * ms. The start and end fields (rectangle, corner arrays, matrix values) must be filled before the
 * animation starts. On each frame, applyTransformation computes a current value for all three from
 * start, end and time. It then pushes the crop window rectangle, the image corner bounds and the
 * image matrix into the two views. The current* fields are scratch buffers reused on every frame,
 * and when the animation ends the image view detaches it.
 */
package image.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.crop.CropOptions;
import app.format.TextHelper;
import app.widget5.BitmapSafeImageView;

/**
 * A custom animation that animates the image and crop window both from the current state to the
 * target state.
 */
public final class CropAnimation extends Animation implements Animation.AnimationListener {

    // Member Variables ================================================================================

    public final BitmapSafeImageView imageView;
    public final CropOptions cropView;

    /**
     * Corner arrays hold eight floats each, passed whole to setImageBounds.
     */
    public final float[] startCorners = new float[8];
    public final float[] endCorners = new float[8];

    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();

    /**
     * Nine floats match the layout that Matrix.setValues expects.
     */
    public final float[] startMatrix = new float[9];
    public final float[] endMatrix = new float[9];

    /**
     * Overwritten on every applyTransformation call before being handed to the views.
     */
    public final RectF currentRect = new RectF();
    public final float[] currentCorners = new float[8];
    public final float[] currentMatrix = new float[9];


    // Constructor =====================================================================================

    public CropAnimation(BitmapSafeImageView imageView, CropOptions cropView) {

        this.imageView = imageView;
        this.cropView = cropView;

        // Fill-after keeps the last frame applied. Registering this object as listener lets
        // onAnimationEnd detach the animation.
        setDuration(300);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }


    // Animation Methods ===============================================================================

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {

        // Each value comes from TextHelper.scaleOffset given end, start, and interpolatedTime,
        // which the accelerate-decelerate interpolator keeps between 0 and 1.
        currentRect.left = TextHelper.scaleOffset(endRect.left, startRect.left, interpolatedTime, startRect.left);
        currentRect.top = TextHelper.scaleOffset(endRect.top, startRect.top, interpolatedTime, startRect.top);
        currentRect.right = TextHelper.scaleOffset(endRect.right, startRect.right, interpolatedTime, startRect.right);
        currentRect.bottom = TextHelper.scaleOffset(endRect.bottom, startRect.bottom, interpolatedTime, startRect.bottom);

        cropView.setCropWindowRect(currentRect);

        for (int i = 0; i < currentCorners.length; i++) {
            currentCorners[i] = TextHelper.scaleOffset(endCorners[i], startCorners[i], interpolatedTime, startCorners[i]);
        }

        // Corner bounds are given together with the image view's current size.
        cropView.setImageBounds(currentCorners, imageView.getWidth(), imageView.getHeight());

        for (int i = 0; i < currentMatrix.length; i++) {
            currentMatrix[i] = TextHelper.scaleOffset(endMatrix[i], startMatrix[i], interpolatedTime, startMatrix[i]);
        }

        // The view's existing Matrix object is reused, overwritten with this frame's nine values
        // and set back.
        Matrix m = imageView.getImageMatrix();
        m.setValues(currentMatrix);
        imageView.setImageMatrix(m);
        // Both views are invalidated so each redraws with this frame's values.
        imageView.invalidate();
        cropView.invalidate();
    }


    // AnimationListener Methods =======================================================================

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The final state persists after this because every frame wrote directly into the views.
        imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
