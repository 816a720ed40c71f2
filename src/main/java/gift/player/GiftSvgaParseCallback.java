/*
 * Load listener that, once an SVGA image result arrives, builds a bold, centered, white caption
 * from the gift's extra value and draws it into the animation. It then sets the result on the
 * given SVGAImageView and plays it for one loop. A failed load does nothing.
 */
package gift.player;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import app.svga.ImageDrawable;
import app.svga.ImageLoader2;
import app.svga.ImageResult;
import app.svga.SvgaMarker;
import app.svga.SvgaTextBuilder;
import app.assets.ResourceHelper;
import app.gift.anim.LookupUtil;

import com.highlive.live.R;
import com.valnelor.video.chat.gift.EvriNixItemBean;
import com.opensource.svgaplayer.SVGAImageView;

public class GiftSvgaParseCallback implements ImageLoader2.ImageLoadListener {

    public final GiftOverlay owner;
    public final EvriNixItemBean gift;
    public final SVGAImageView svgaView;

    public GiftSvgaParseCallback(GiftOverlay owner, EvriNixItemBean gift, SVGAImageView svgaView) {
        this.owner = owner;
        this.gift = gift;
        this.svgaView = svgaView;
    }
    @Override
    public void onSuccess(@NonNull ImageResult img) {
        SvgaTextBuilder builder2 = new SvgaTextBuilder();
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(0xFFFFFFFF);
        // TextPaint sizes are in pixels, so the caption is 17px on every screen density.
        textPaint.setTextSize(17.0f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Stays empty when extra is null or its value is not a String, so the caption is still
        // formatted, just without a name.
        String name = "";
        EvriNixItemBean.Extra t = gift.extra;
        if (t != null) {
            Object n = t.value;
            if (n instanceof String) {
                name = (String) n;
            }
        }
        // padded text drawn into the animation's text layer
        String text = " " + ResourceHelper.getInstance().getFormattedString(R.string.hheegg, name) + " ";
        builder2.setText(text, textPaint, LookupUtil.lookup("", ""));
        // Pairs the parsed image with the text builder so the caption is drawn as the animation
        // renders.
        ImageDrawable drawable = new ImageDrawable(img, builder2);

        svgaView.setImageDrawable(drawable);
        // One loop, so the animation plays once and then stops.
        svgaView.setLoops(1);
        svgaView.setCallback(new SvgaMarker() {
        });
        svgaView.d();
    }

    @Override
    public void onError() {

    }
}
