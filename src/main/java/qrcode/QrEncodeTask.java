/*
 * Encodes a string as a square QR bitmap and reports through callback: code 1 with the bitmap, or
 * code 2 with null on a WriterException.
 */
package qrcode;

import android.graphics.Bitmap;

import app.lang.KeyCombiner;
import app.listener2.Callback;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hl.common.resource.LMBitmapHelper;

import java.util.Hashtable;

public class QrEncodeTask implements Runnable {
  public final String content;
  public final int size;
  public final Callback callback;

  public QrEncodeTask(String content, int size, Callback callback) {
    this.content = content;
    this.size = size;
    this.callback = callback;
  }

  @Override public void run() {
    try {
      Hashtable<EncodeHintType, String> hashtable =
          new Hashtable<EncodeHintType, String>();
      hashtable.put(EncodeHintType.CHARACTER_SET,
          KeyCombiner.combine("", ""));
      QRCodeWriter writer = new QRCodeWriter();
      BitMatrix bitMatrix =
          writer.encode(content, BarcodeFormat.QR_CODE, size, size, hashtable);
      // One ARGB int per pixel in row-major order. With size 100, module (x 3, y 2) lands at index
      // 203; setPixels reads it back the same way using stride size.
      int[] pixels = new int[size * size];
      for (int y = 0; y < size; y++) {
        for (int x = 0; x < size; x++) {
          if (bitMatrix.get(x, y)) {
            // Set modules become opaque black and clear ones opaque white.
            pixels[y * size + x] = 0xff000000;
          } else {
            pixels[y * size + x] = 0xffffffff;
          }
        }
      }
      // 生成二维码图片的格式，使用ARGB_8888
      Bitmap bitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, size, size);
      bitmap.setPixels(pixels, 0, this.size, 0, 0, this.size, this.size);
      callback.onResult(1, bitmap);
    } catch (WriterException wz) {
      wz.printStackTrace();
      callback.onResult(2, null);
    }
  }
}
