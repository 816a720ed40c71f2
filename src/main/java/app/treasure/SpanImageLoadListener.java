/*
 * Puts a 15 dp image into a span of a SpannableString once an image load ends, then shows the text
 * in a TextView. On failure the drawable aarrrr is used and on success the loaded bitmap. Either
 * way the span covers start to end, and the view's text is set again so that the new span appears.
 */
package app.treasure;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import app.AppRuntime;
import app.chat6.StateHolder;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog;

public class SpanImageLoadListener implements ImageUtils.ImageLoadListener {
   
   public SpanImageLoadListener(BoxRewardGoldDialog dialog, SpannableString ss, int start, int end, TextView goldSaleTagDesc) {
      this.text = ss;
      this.start = start;
      this.end = end;
      this.textView = goldSaleTagDesc;
   }
   public final SpannableString text;
   public final int start;
   public final int end;
   public final TextView textView;

   @Override
   @SuppressLint("UseCompatLoadingForDrawables")
   public void onLoadingFailed(String imageUri, View view, StateHolder failReason) {
      Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.aarrrr);
      ImageSpan span = new ImageSpan(drawable, 0);
      Rect rect = span.getDrawable().getBounds();
      // Keeps the drawable's left edge and forces a 15 dp square from the top, whatever the source
      // size; ImageSpan alignment 0 is ALIGN_BOTTOM.
      span.getDrawable().setBounds(rect.left, 0, rect.left + DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(15.0F));
      // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; start and end must lie within the text, or
      // setSpan throws.
      this.text.setSpan(span, this.start, this.end, 17);
      this.textView.setText(this.text);
   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
      // Builds the drawable with the application context so that the bitmap is scaled for the
      // device's density.
      ImageSpan span = new ImageSpan(AppRuntime.application, bitmap, 0);
      Rect rect = span.getDrawable().getBounds();
      span.getDrawable().setBounds(rect.left, 0, rect.left + DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(15.0F));
      this.text.setSpan(span, this.start, this.end, 17);
      this.textView.setText(this.text);
   }
}
