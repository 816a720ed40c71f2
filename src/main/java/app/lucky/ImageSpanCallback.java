/*
 * Completes a row's text once its icon load ends. On success the loaded bitmap, and on failure a
 * fallback drawable, is wrapped in a centred image span and given bounds of dpToPx(20) pixels wide
 * and high from top 0, keeping the drawable's left edge. The span is placed through
 * UiHelper.setSpanBuilder using the stored marker string and index, and the builder is then set on
 * the row's content TextView. The builder is the one the adapter built, so the span joins the
 * nickname tint already applied.
 */
package app.lucky;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chat6.StateHolder;
import app.format2.UiHelper;
import app.net6.CenteredImageSpan;
import app.util8.DisplayUtils;

import com.app.livesdk.databinding.GarriTiaFipperViewBinding;
import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

/**
 * Inserts the loaded image, or a fallback drawable when loading fails, as a span into the item text.
 */
public class ImageSpanCallback implements ImageUtils.ImageLoadListener {
    public final Context context; // To access ContextCompat
    public final GarriTiaFipperViewBinding binding; // To access the TextView
    public final SpannableStringBuilder builder;
    /**
     * Index of the marker string in the builder's text as found by the adapter, or -1 when the
     * marker was not present.
     */
    public final int position;
    /**
     * The marker string the adapter searched for, passed along with the index to
     * UiHelper.setSpanBuilder.
     */
    public final String text;

    public ImageSpanCallback(GarriTiaAdapter outerClass, Context context,
                             GarriTiaFipperViewBinding binding,
                             SpannableStringBuilder builder,
                             int position,
                             String text) {
        this.context = context;
        this.binding = binding;
        this.builder = builder;
        this.position = position;
        this.text = text;
    }


    @Override
    public void onLoadFailed(String imageUrl, View view, StateHolder state) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bbnnpp);
        // When the fallback drawable cannot be loaded nothing is set, so the row's text is not
        // updated by this load.
        if (drawable != null) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);

            Rect rect = imageSpan.getDrawable().getBounds();
            binding.tvContent.getHeight();
            // The icon is forced to a square of dpToPx(20) pixels from the top, keeping the
            // drawable's left edge, so it is the same size whatever the source image measured.
            imageSpan.getDrawable().setBounds(rect.left, 0, rect.left + DisplayUtils.dpToPx(20.0F), DisplayUtils.dpToPx(20.0F));

            UiHelper.setSpanBuilder(text, position, builder, imageSpan, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The row shows its text only here, after the span is in place.
            binding.tvContent.setText(builder);
        }
    }

    @Override
    public void onLoadComplete(String imageUrl, View view, Bitmap loadedImage) {
        // The success path builds the span from the bitmap with the context, then applies the same
        // 20 dp sizing and placement as the failure path.
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, loadedImage);

        Rect rect = imageSpan.getDrawable().getBounds();
        binding.tvContent.getHeight();
        imageSpan.getDrawable().setBounds(rect.left, 0, rect.left + DisplayUtils.dpToPx(20.0F), DisplayUtils.dpToPx(20.0F));

        UiHelper.setSpanBuilder(text, position, builder, imageSpan, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvContent.setText(builder);
    }
}
