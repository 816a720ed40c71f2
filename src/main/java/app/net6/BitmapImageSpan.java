package app.net6;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

// A span that draws the given bitmap in the text, aligned as the caller asks (ImageSpan's ALIGN_* values).
public class BitmapImageSpan extends ImageSpan {

    public BitmapImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }
}
