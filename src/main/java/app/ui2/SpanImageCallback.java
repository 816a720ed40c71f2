/*
 * Receives the result of loading an image for a MarqueeGiftView and places it as a centred image
 * span over start to end of the shared builder. It then re-sets the text on the main thread so the
 * view picks up the new span. If the load fails, a bundled drawable is used instead. A null bitmap
 * or a null fallback leaves the text unchanged.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.AppRuntime;
import app.chat6.StateHolder;
import app.gift.MarqueeGiftView;
import app.net6.CenteredImageSpan;
import app.task5.MainHandler;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

// 图标加载回调：把图片缩放后作为 ImageSpan 设置到文本上；加载失败时使用默认图。
public class SpanImageCallback implements ImageUtils.ImageLoadListener {
    public final int size;
    public final SpannableStringBuilder text;
    public final int start;
    public final int end;
    public final TextView view;

    public SpanImageCallback(final MarqueeGiftView holder, final int size, final SpannableStringBuilder text, final int start, final int end, final TextView view) {
        this.size = size;
        this.text = text;
        this.start = start;
        this.end = end;
        this.view = view;
    }

    @Override
    public void onLoadFailed(String url, View view, final StateHolder stateHolder) {
        final Bitmap icon = LMBitmapHelper.decodeResource(R.drawable.aannnn);
        if (icon != null) {
            // Scales the image to a size × size square with filtering. For example, size 48 gives
            // a 48×48 icon whatever the source's aspect ratio.
            final Bitmap newIcon = Bitmap.createScaledBitmap(icon, size, size, true);
            final CenteredImageSpan span = new CenteredImageSpan(AppRuntime.application, newIcon, 0);
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at start falls inside
            // the span but text inserted at end does not.
            text.setSpan(span, start, end, 17);
            // ActionTask in mode 0 does the same null-checked setText as the TextSetTask used on
            // success.
            MainHandler.runOnMain(new ActionTask(this.view, text, 0));
        }
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap bitmap) {
        if (bitmap != null) {
            final Bitmap newIcon = Bitmap.createScaledBitmap(bitmap, size, size, true);
            final CenteredImageSpan span = new CenteredImageSpan(AppRuntime.application, newIcon, 0);
            text.setSpan(span, start, end, 17);
            MainHandler.runOnMain(new TextSetTask(this.view, text, 0));
        }
    }
}
