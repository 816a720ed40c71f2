package app.barcode;

/**
 * This class is used to help decode images which arrive as RGB data from
 * an ARGB pixel array. It does not support rotation.
 */
public final class GrayImage {

  /**
   * The original image data
   */
  public final byte[] data;
  
  /**
   * The width of the original image data
   */
  public final int dataWidth;
  
  /**
   * The height of the original image data
   */
  public final int dataHeight;
  
  /**
   * The width of this image data
   */
  public final int width;
  
  /**
   * The height of this image data
   */
  public final int height;

  public GrayImage(int width, int height, int[] argb) {
		this.width = width;
		this.height = height;
		this.dataWidth = width;
		this.dataHeight = height;
		int size = width * height;
		data = new byte[size];
		for (int offset = 0; offset < size; offset++) {
			int pixel = argb[offset];
			int r = (pixel >> 16) & 0xFF; // red
			int g2 = (pixel >> 7) & 0x1FE; // 2 * green
			int b = pixel & 0xFF; // blue
			// Calculate green-favouring average cheaply
			data[offset] = (byte) ((r + g2 + b) / 4);
		}
  }
  
  /**
   * @return The matrix of bytes of the image.
   */
  public byte[] getMatrix() {
    if (width == dataWidth && height == dataHeight) {
      return data;
    }
    int area = width * height;
    byte[] matrix = new byte[area];
    int inputOffset = 0 * dataWidth + 0;
    if (width == dataWidth) {
      // If the width matches the full width of the underlying data, perform a single copy.
      System.arraycopy(data, inputOffset, matrix, 0, area);
      return matrix;
    }
    for (int y = 0; y < height; y++) {
      int outputOffset = y * width;
      System.arraycopy(data, inputOffset, matrix, outputOffset, width);
      inputOffset += dataWidth;
    }
    return matrix;
  }

  /**
   * Copies one row of luminance data, reusing the given array when it is large enough.
   *
   * @return The row of luminance data
   */
  public byte[] getRow(int y, byte[] row) {
    if (y < 0 || y >= height) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    int width = this.width;
    if (row == null || row.length < width) {
      row = new byte[width];
    }
    int offset = (y + 0) * dataWidth + 0;
    System.arraycopy(data, offset, row, 0, width);
    return row;
  }

  @Override
  public String toString() {
    int wh = width;
    byte[] row = new byte[wh];
    StringBuilder result = new StringBuilder((wh + 1) * height);
    for (int y = 0; y < height; y++) {
      row = getRow(y, row);
      for (int x = 0; x < width; x++) {
        int pixel = row[x] & 0xFF;
        char c;
        if (pixel < 0x40) {
          c = '#';
        } else if (pixel < 0x80) {
          c = '+';
        } else if (pixel < 0xC0) {
          c = '.';
        } else {
          c = ' ';
        }
        result.append(c);
      }
      result.append('\n');
    }
    return result.toString();
  }

}
