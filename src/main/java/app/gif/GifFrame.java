/*
 * A singly linked node holding one decoded frame bitmap and its display delay in milliseconds.
 */
package app.gif;

import android.graphics.Bitmap;

public class GifFrame {
   public GifFrame next = null;
   public Bitmap bitmap;
   public int delay;

   public GifFrame(Bitmap bitmap, int delay) {
      this.bitmap = bitmap;
      this.delay = delay;
   }
}
