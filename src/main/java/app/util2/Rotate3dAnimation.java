/*
 * Turns a view about its vertical axis through 180 degrees over the animation, pivoting at the
 * view's centre.
 */
package app.util2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
  public int pivotX;
  public int pivotY;
  public Camera camera = new Camera();

  /**
   * The camera rotates about the origin, so the matrix is shifted by minus the pivot before and
   * plus the pivot after. For a 200x100 view at time 0.5, that gives a 90-degree turn about (100,
   * 50).
   */
  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    Matrix matrix = transformation.getMatrix();
    // save and restore keep each frame's rotation from adding onto the previous one.
    this.camera.save();
    this.camera.rotateY(180.0F * interpolatedTime);
    this.camera.getMatrix(matrix);
    matrix.preTranslate((float)(-this.pivotX), (float)(-this.pivotY));
    matrix.postTranslate((float)this.pivotX, (float)this.pivotY);
    this.camera.restore();
  }

  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
    // The pivot is taken here from the view's own size, so applyTransformation relies on
    // initialize running first.
    this.pivotX = width / 2;
    this.pivotY = height / 2;
  }
}
