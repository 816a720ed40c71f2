/*
 * Builds a sticker from up to three children in a fixed order: a background image at index 0 and,
 * for type 1102 only, a text at index 1 and an optional corner icon at index 2. Measure and layout
 * address the children by these indices and size them by proportions of a 160-by-50 grid. The
 * setters update a field and, where one exists, the matching child.
 */
package app.chat.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.c_2;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

public class StickerItemView extends ViewGroup {
   public String backgroundUri;
   public String content;
   public String stickerId;
   public int stickerType;
   public boolean hasCornerImage;

   public StickerItemView(Context context, String stickerId, int stickerType, String backgroundUri, String content, boolean hasCornerImage, Options options) {
      super(context);
      this.stickerId = stickerId;
      this.stickerType = stickerType;
      this.backgroundUri = backgroundUri;
      this.content = content;
      this.hasCornerImage = hasCornerImage;
      SafeImageView background = new SafeImageView(context);
      background.setScaleType(ImageView.ScaleType.FIT_XY);
      background.loadImage(this.backgroundUri, -1);
      this.addView(background);
      // Only type 1102 gets the text and the corner icon; every other type is the background image
      // alone.
      if (this.stickerType == 1102) {
         TextView textView = new LMTextView(context);
         // -1 is opaque white, and gravity 17 is Gravity.CENTER.
         textView.setTextColor(-1);
         textView.setMaxLines(2);
         textView.setGravity(17);
         textView.setEllipsize(TextUtils.TruncateAt.END);
         if (this.content != null) {
            textView.setText(this.content);
         }

         this.addView(textView);
         if (this.hasCornerImage) {
            LoadingImageView cornerImage = new LoadingImageView(context, null);
            cornerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cornerImage.setImageResource(R.drawable.sticker_corner_icon);
            this.addView(cornerImage);
         }
      }

   }

   public String getBackgroundUri() {
      return this.backgroundUri;
   }

   public String getContent() {
      return this.content;
   }

   public String getStickerId() {
      return this.stickerId;
   }

   public int getStickerType() {
      return this.stickerType;
   }

   @Override
   public void onLayout(boolean changed, int l, int t, int r, int b) {
      int childCount = this.getChildCount();
      if (childCount > 0) {
         View background = this.getChildAt(0);
         background.layout(0, 0, background.getMeasuredWidth(), background.getMeasuredHeight());
      }

      if (this.stickerType == 1102 && childCount > 1 && this.getChildAt(1) instanceof TextView) {
         View textView = this.getChildAt(1);
         // The text's left edge sits at 45/160 of the width. For example, a width of 320 gives
         // left 90, and it is centred vertically.
         int left = this.getMeasuredWidth() * 45 / 160;
         int top = (this.getMeasuredHeight() - textView.getMeasuredHeight()) / 2;
         c_2.y(textView, top, left, top, left + textView.getMeasuredWidth());
      }

      if (this.stickerType == 1102 && this.hasCornerImage && childCount > 2) {
         View cornerImage = this.getChildAt(2);
         // The icon's right edge is inset 12/160 of the width from the right. For example, width
         // 320 and icon width 40 give left 320 - (24 + 40) = 256.
         int left = this.getMeasuredWidth() - (this.getMeasuredWidth() * 12 / 160 + cornerImage.getMeasuredWidth());
         int top = (this.getMeasuredHeight() - cornerImage.getMeasuredHeight()) / 2;
         c_2.y(cornerImage, top, left, top, left + cornerImage.getMeasuredWidth());
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int childCount = this.getChildCount();
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      if (childCount > 0) {
         // The background is measured exactly to the full size.
         this.getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, 1073741824), MeasureSpec.makeMeasureSpec(height, 1073741824));
      }

      if (this.stickerType == 1102 && childCount > 1 && this.getChildAt(1) instanceof TextView) {
         TextView textView = (TextView)this.getChildAt(1);
         // The text box is 92/160 of the width and 32/50 of the height, with its font at that
         // height divided by 2.8. For example, 320 by 100 gives a 184 by 64 box and a font of
         // about 22.9 px.
         int textWidth = width * 92 / 160;
         int textHeight = height * 32 / 50;
         float textHeightF = (float)textHeight;
         textView.getPaint().setTextSize(textHeightF / 2.8F);
         textView.measure(MeasureSpec.makeMeasureSpec(textWidth, 1073741824), MeasureSpec.makeMeasureSpec(textHeight, 1073741824));
      }

      if (this.stickerType == 1102 && this.hasCornerImage && childCount > 2) {
         View cornerImage = this.getChildAt(2);
         // The corner icon is measured with the parent's specs, so it takes its own size within
         // them.
         this.measureChild(cornerImage, widthMeasureSpec, heightMeasureSpec);
      }

      // The view takes the spec sizes as they are, whatever the spec modes.
      this.setMeasuredDimension(width, height);
   }

   public void setBackgroundUri(String backgroundUri) {
      this.backgroundUri = backgroundUri;
      // The image is reloaded only when child 0 is a SafeImageView; otherwise only the field
      // changes.
      if (this.getChildCount() > 0 && this.getChildAt(0) instanceof SafeImageView) {
         ((SafeImageView)this.getChildAt(0)).loadImageFromString(backgroundUri, -1, null, false);
      }

   }

   public void setContent(String content) {
      String text = content;
      // A null content is stored as an empty string, so getContent does not return null after this
      // call.
      if (content == null) {
         text = "";
      }

      this.content = text;
      int childCount = this.getChildCount();
      if (this.stickerType == 1102 && childCount > 1 && this.getChildAt(1) instanceof TextView) {
         ((TextView)this.getChildAt(1)).setText(text);
      }

   }

   public void setStickerId(String stickerId) {
      // Only the field changes; no child shows the id.
      this.stickerId = stickerId;
   }

   /** Extra settings for a sticker view; the sticker layouts make their views with none (null). */
   public static class Options {
   }
}
