/*
 * Loads an image through Fresco and crops it into a hexagon of hexWidth × hexHeight pixels, both
 * read from styled attributes. A postprocessor draws a hexagon mask in a fixed paint color,
 * composites the scaled image onto it and hands back a new bitmap. The load uses the given URL, or
 * a drawable resource when the URL is empty. It also resizes the view's layout params to the
 * hexagon box. Nothing loads unless both dimensions are positive.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.highlive.live.R;

import app.text.TextDecoder;

public class HexagonNetView extends SimpleDraweeView {

    /**
     * Pixel sizes from getDimension. A zero, the default when the attribute is absent, turns
     * loadHexImage into a no-op.
     */
    public float hexWidth = 0;
    public float hexHeight = 0;
    /**
     * Picks SRC_ATOP over SRC_IN when the image is composited onto the hexagon mask.
     */
    public boolean useSrcAtop = false;

    public HexagonNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.HexagonNetView);
            // The indices are positions in the HexagonNetView styleable array: 2 is width, 1 is
            // height and 0 is the flag. Reordering the attributes there changes which value each
            // field receives.
            hexWidth = a.getDimension(2, 0);
            hexHeight = a.getDimension(1, 0);
            useSrcAtop = a.getBoolean(0, false);
            a.recycle();
        }
    }

    public HexagonNetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public void loadHexImage(String url, int defaultRes) {
        if (!(hexHeight <= 0) && !(hexWidth <= 0)) {
            // A negative defaultRes falls back to a built-in drawable. That resource is loaded
            // only when url is null or empty.
            if (defaultRes < 0) {
                defaultRes = R.drawable.aawwnn;
            }

            BasePostprocessor postprocessor = new BasePostprocessor() {
                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    // The output bitmap is always the hexagon box size, whatever size the source
                    // has.
                    CloseableReference<Bitmap> ref = bitmapFactory.createBitmap((int) hexWidth, (int) hexHeight);
                    try {
                        Bitmap destBitmap = ref.get();
                        Canvas canvas = new Canvas(destBitmap);
                        Paint paint = new Paint();
                        paint.setColor(Color.parseColor((TextDecoder.decode("", ""))));
                        paint.setAntiAlias(true);
                        Rect rect = new Rect(0, 0, (int) hexWidth, (int) hexHeight);
                        RectF rectf = new RectF(rect);
                        // 以矩形中心为圆心、半宽为半径的六边形路径
                        Path hexPath = new Path();
                        // The radius comes from the width alone, and the height only moves the
                        // center. Top and bottom vertices sit at centerY ± radius, so a box
                        // shorter than it is wide clips them.
                        float radius = (rectf.right - rectf.left) / 2.0F;
                        float centerX = (rectf.right + rectf.left) / 2.0F;
                        float centerY = (rectf.top + rectf.bottom) / 2.0F;
                        for (int i = 0; i <= 5; i++) {
                            // Each vertex advances π/3 from −π/2, giving a pointed-top hexagon.
                            // For a 100 × 100 box: (50,0), (93.3,25), (93.3,75), (50,100),
                            // (6.7,75), (6.7,25).
                            double angle = (float) ((i * 0.33333334F - 0.5) * Math.PI);
                            float x = (float) (Math.cos(angle) * radius) + centerX;
                            float y = (float) (Math.sin(angle) * radius) + centerY;
                            if (i == 0) {
                                hexPath.moveTo(x, y);
                            } else {
                                hexPath.lineTo(x, y);
                            }
                        }
                        hexPath.close();

                        // clear
                        canvas.drawARGB(0, 0, 0, 0);
                        // The hexagon is the destination mask. With SRC_IN the image keeps only
                        // the mask's area and its transparent pixels stay transparent. With
                        // SRC_ATOP the image also stays inside the mask, but the mask color shows
                        // through the image's transparent pixels.
                        canvas.drawPath(hexPath, paint);
                        if (useSrcAtop) {
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                        } else {
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        }
                        float scaleX = hexWidth / sourceBitmap.getWidth();
                        float scaleY = hexHeight / sourceBitmap.getHeight();
                        // The larger ratio makes the image cover the whole box. The matrix has no
                        // translation, so any overflow is cut from the right or bottom. Example: a
                        // 200 × 100 source into 100 × 100 gives scale = max(0.5, 1) = 1, so the
                        // right half is lost.
                        float scale = Math.max(scaleX, scaleY);
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        canvas.drawBitmap(sourceBitmap, matrix, paint);
                        // The caller gets its own clone, and the finally block closes the local
                        // reference. The bitmap then lives as long as the caller's reference.
                        return CloseableReference.cloneOrNull(ref);
                    } finally {
                        CloseableReference.closeSafely(ref);
                    }
                }
            };
            int finalDefaultRes = defaultRes;
            // ResizeOptions lets Fresco decode close to the hexagon size before the postprocessor
            // scales the image again.
            ImageRequest request = TextUtils.isEmpty(url) ?
                    ImageRequestBuilder.newBuilderWithResourceId(finalDefaultRes)
                            .setResizeOptions(new ResizeOptions((int) hexWidth, (int) hexHeight))
                            .setPostprocessor(postprocessor)
                            .build() :
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .setResizeOptions(new ResizeOptions((int) hexWidth, (int) hexHeight))
                            .setPostprocessor(postprocessor)
                            .build();

            // The layout params are set to the bitmap's size so the view matches the drawn
            // hexagon. setLayoutParams comes after setController to trigger the relayout.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = (int) hexWidth;
            lp.height = (int) hexHeight;

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(getController())
                    .setImageRequest(request)
                    .build();
            setController(controller);
            setLayoutParams(lp);
        }
    }

}
