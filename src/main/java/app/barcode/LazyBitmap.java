/*
 * Holds a Binarizer and builds its BitMatrix lazily: toString binarizes on the first call, caches
 * the result in matrix, and returns an empty string if binarization fails.
 */
package app.barcode;

import com.google.zxing.common.BitMatrix;

import com.sobot.chat.widget.zxing.NotFoundException;

public final class LazyBitmap {

  public BitMatrix matrix;
  public final Binarizer binarizer;

  public LazyBitmap(Binarizer binarizer) {
    this.binarizer = binarizer;
  }

  @Override
  public String toString() {
    try {
      if (matrix == null) {
    	matrix = binarizer.binarize();
      }
      return matrix.toString();
    } catch (NotFoundException ignored) {
      return "";
    }
  }

}
