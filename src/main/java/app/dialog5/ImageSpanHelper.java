/*
 * Puts an image span over the first occurrence of a placeholder in a copy of the given text. It
 * uses an animated CenteredImageSpan when the drawable has more than one frame and a bitmap span
 * otherwise, and can add a ClickableSpan over the same range. Afterwards it posts an
 * AnimatedSpanRunnable for the view and drawable to MainHandler.
 */
package app.dialog5;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import app.AppRuntime;
import app.net6.CenteredImageSpan;
import app.task5.MainHandler;
import app.widget5.SafeLinkTextView;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;

import util.strings.StringDecoder;

public class ImageSpanHelper {

    public ImageSpanHelper() {
        StringDecoder.decode("", "");
    }

    public final SpannableStringBuilder appendImageSpan(SafeLinkTextView showView, SpannableStringBuilder ssb,
                                                          AnimatedDrawable2 drawable, Bitmap bitmap, String holderStr, ClickableSpan l) {
        // A null bitmap returns the original builder untouched, even when the drawable is
        // animated, and posts nothing.
        if (bitmap == null) return ssb;
        SpannableStringBuilder finalSsb = new SpannableStringBuilder(ssb);
        int index = finalSsb.toString().indexOf(holderStr);
        int end = index + holderStr.length();
        // When the placeholder is missing, no span is added but the runnable below is still
        // posted. A found placeholder needs a non-null drawable, whose frame count is read here.
        if (index >= 0) {
            finalSsb.setSpan((drawable.getFrameCount() > 1)
                            ? new CenteredImageSpan(drawable)
                            : new CenteredImageSpan(AppRuntime.application.getApplicationContext(),
                            bitmap, 1),
                    index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (l != null) {
                finalSsb.setSpan(l, index, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        MainHandler.post2(new AnimatedSpanRunnable(this, showView, drawable));
        return finalSsb;
    }
}
