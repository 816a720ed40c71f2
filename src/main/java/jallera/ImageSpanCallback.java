/*
 * Receives the loaded gift image for a banner's text. It replaces the placeholder characters
 * between start and end with a centered image span, then sets the text again so the TextView shows
 * it. A failed load leaves the text unchanged.
 */
package jallera;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.hl.live.utils.classload.ImageUtils;

import app.AppRuntime;
import app.chat6.StateHolder;
import app.net6.CenteredImageSpan;

public class ImageSpanCallback implements ImageUtils.ImageLoadListener {
    public final SpannableStringBuilder builder;
    public final TextView view;
    public final int start;
    public final int end;
    public ImageSpanCallback(BannerController controller, SpannableStringBuilder ssb, int i, int i1, TextView tv) {
        this.builder = ssb;
        this.start = i;
        this.end = i1;
        this.view = tv;
    }
    @Override
    public void onLoadingFailed(String imageUri, View view, StateHolder inf) {
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        CenteredImageSpan span = new CenteredImageSpan(AppRuntime.application, bitmap, 0);
        // start and end come from BannerController.accept, where end is start plus the placeholder
        // key's length.
        builder.setSpan(span, start, end, 17);
        this.view.setText(builder);
    }
}
