/*
 * Holds the shared drawing state for clipping a view's corners. It keeps a bounds rectangle, a
 * radius of 10 dp converted to pixels, and two anti-aliased paints that are set up once in the
 * constructor.
 */
package app.ui6;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import app.util8.DisplayUtils;

public class CornerClipHelper {

    public final RectF bounds = new RectF();
    public float radius = DisplayUtils.dpToPx(10);
    public final Paint clipPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public View view;

    public CornerClipHelper(View root) {

        this.view = root;

        clipPaint.setAntiAlias(true);
        // SRC_IN keeps this paint's pixels only where the destination already has content.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
    }

}
