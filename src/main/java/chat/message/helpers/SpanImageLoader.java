/*
 * An image-load listener that, once a bitmap arrives, lays it as a centered image span over a
 * fixed start-to-end range of a prepared SpannableStringBuilder. It then pushes that builder back
 * into the LMTextView. A failed load leaves the text unchanged.
 */
package chat.message.helpers;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.AppRuntime;
import app.chat6.StateHolder;
import app.net6.CenteredImageSpan;

import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;

public class SpanImageLoader implements ImageUtils.ImageLoadListener {
    public final SpannableStringBuilder builder;
    public final int start;
    public final int end;
    public final LMTextView textView;

    /**
     * The controller argument is not kept; start and end must lie within the builder's length,
     * since setSpan rejects ranges beyond it.
     */
    public SpanImageLoader(ChatMessageListController controller, SpannableStringBuilder builder, int start, int end, LMTextView textView) {
        this.builder = builder;
        this.start = start;
        this.end = end;
        this.textView = textView;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder state) {
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap bitmap) {
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(AppRuntime.application, bitmap, 0);
        // Mutates the builder passed in, so any other holder of that instance sees the span too.
        builder.setSpan(centeredImageSpan, start, end, 17);
        textView.setAppText(builder);
    }
}
