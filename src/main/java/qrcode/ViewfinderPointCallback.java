/*
 * Adds each possible result point reported during ZXing decoding to the viewfinder's
 * possibleResultPoints collection. It skips silently when the view or that collection is null.
 */
package qrcode;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.hl.user.lib_zxing.view.ViewfinderView;

import java.util.Collection;

public final class ViewfinderPointCallback implements ResultPointCallback {

  public final ViewfinderView viewfinder;

  public ViewfinderPointCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    ViewfinderView viewfinderView = viewfinder;
    if (viewfinderView != null) {
      Collection<ResultPoint> possibleResultPoints = viewfinderView.possibleResultPoints;
      if (possibleResultPoints != null) {
        // Only the collection changes; no redraw is requested here.
        possibleResultPoints.add(point);
      }
    }
  }

}
