package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.gif.AvatarClickListener;
import app.gif.GifDecoder;

/**
 * The view that shows a GIF: the GifDecoder it listens to tells it of each decoded frame
 * (success, frames decoded so far) and of the end (success, -1); it shows the newest frame, and the first one at the end.
 */
public class GifView extends AppCompatImageView implements AvatarClickListener {

    public GifDecoder decoder;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDecodeFrame(boolean success, int frameIndex) {
        GifDecoder source = decoder;
        if (!success || source == null) {
            return;
        }
        final Bitmap frame = frameIndex < 0 ? source.getFirstFrame() : source.getFrame(frameIndex - 1);
        if (frame == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                setImageBitmap(frame);
            }
        });
    }
}
