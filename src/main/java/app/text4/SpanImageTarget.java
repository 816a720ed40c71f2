/*
 * Handles the outcome of an image load by inserting the result as a centred image span into a
 * shared SpannableStringBuilder at a fixed index, then setting that builder on the holder's text
 * view. On failure a bundled drawable is used instead, so a placeholder image still appears; if
 * that drawable cannot be found nothing changes.
 */
package app.text4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chat6.StateHolder;
import app.dialog7.GarriTiaSendView;
import app.format2.UiHelper;
import app.net6.CenteredImageSpan;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

public class SpanImageTarget implements ImageUtils.ImageLoadListener{
	public final GarriTiaSendView holder;
	public final SpannableStringBuilder builder;
	public final int index;
	public final String text;

	public SpanImageTarget(GarriTiaSendView h,SpannableStringBuilder b, int i,String t){
		holder = h;
		builder=b;
		index=i;
		text=t;
	}

	@Override
	public void onLoadFailed(String imageUri,View view, StateHolder failReason){
		Drawable drawable=ContextCompat.getDrawable(holder.getContext(),R.drawable.bbnnpp);
		if(drawable!=null){
			CenteredImageSpan span;
			span=new CenteredImageSpan(drawable);
			UiHelper.setSpanBuilder(text,index,builder,span,index,33);
			holder.binding.textView.setText(builder);
		}
	}

	@Override
	public void onLoadComplete(String imageUri,View view, Bitmap loadedImage){
		CenteredImageSpan span;
		span=new CenteredImageSpan(holder.getContext(), loadedImage);
		UiHelper.setSpanBuilder(text,index,builder,span,index,33);
		// The builder is set on the view again after the span is added, so the view shows the
		// inserted image.
		holder.binding.textView.setText(builder);
	}
}
