/*
 * Follows Fresco's image loading for a LetterDialog. When the final image is set it hides the
 * progress view and shows the image view. A failure only hides the progress view, leaving the
 * image view as it was. The null checks let these callbacks run before the dialog's views exist,
 * and the other callbacks do nothing.
 */
package app.letter.ui;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;
import com.hl.letter.view.dialog.LetterDialog;

public class LetterImageListener implements ControllerListener {

  public final LetterDialog dialog;

  public LetterImageListener(LetterDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onSubmit(String id, Object callerContext) {
  }

  @Override
  public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
    View loadingView = dialog.progressView;
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }

    ImageView imageView = dialog.imageView;
    if (imageView != null) {
      imageView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onIntermediateImageSet(String id, Object imageInfo) {
  }

  @Override
  public void onIntermediateImageFailed(String id, Throwable throwable) {
  }

  @Override
  public void onFailure(String id, Throwable throwable) {

    View loadingView = dialog.progressView;
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRelease(String id) {
  }
}
