/*
 * Shows a loaded bitmap in a dialog's image view, falling back to the drawable aarrrr when loading
 * fails or yields no bitmap.
 */
package app.treasure;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;
import app.widget5.BitmapSafeImageView;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.bonus.gold.BoxActiveResultDialog;

public class DialogImageLoadListener implements ImageUtils.ImageLoadListener {
   
   public final BitmapSafeImageView imageView;
   public final BoxActiveResultDialog dialog;

   public DialogImageLoadListener(BoxActiveResultDialog dialog, BitmapSafeImageView imageView) {
      this.dialog = dialog;
      this.imageView = imageView;
   }

   @Override
   public void onLoadingFailed(String imageUri, View view, StateHolder failReason) {
      // With a null view, both callbacks do nothing.
      if (this.imageView != null) {
         this.imageView.setImageDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.aarrrr));
      }

   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      if (this.imageView != null) {
         // Clears any placeholder background before the result is shown, both on success and on a
         // null bitmap.
         this.imageView.setBackgroundResource(0);
         if (loadedImage != null) {
            this.imageView.setImageBitmap(loadedImage);
         } else {
            this.imageView.setImageDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.aarrrr));
         }
      }

   }
}
