package app.barcode;

import com.google.zxing.common.BitMatrix;

import com.sobot.chat.widget.zxing.NotFoundException;

/**
 * Converts luminance data to 1 bit data.
 */
public abstract class Binarizer {

  public final GrayImage source;

  public Binarizer(GrayImage source) {
    this.source = source;
  }

  /**
   * Converts the luminance data to a 2D array of bits.
   *
   * @return The 2D array of bits for the image (true means black).
   * @throws NotFoundException if image can't be binarized to make a matrix
   */
  public abstract BitMatrix binarize() throws NotFoundException;

}
