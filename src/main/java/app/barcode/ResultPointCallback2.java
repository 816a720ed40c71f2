package app.barcode;

/**
 * Callback which is invoked when a possible result point (significant
 * point in the barcode image such as a corner) is found.
 */
public interface ResultPointCallback2 {

  void onResultPoint(ResultPoint2 point);

}
