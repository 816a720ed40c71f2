/*
 * An image view that checks the bitmap it is about to draw and then draws through the normal image
 * view path. onDraw passes any BitmapDrawable's bitmap to checkBitmap. checkBitmap either skips
 * the frame, lets drawing go on, or throws. The exception message is built from describeView and
 * describeParents. These identify the view and its first five ancestors by id, resource entry name
 * and class. Setting skipBitmapCheck turns the whole check off.
 */
package app.widget5;

import app.text.TextDecoder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

import app.assets.ResourceHelper;

public class BitmapSafeImageView extends AppCompatImageView {
    public static final String TAG = TextDecoder.a("", "");
    /**
     * When true, onDraw hands straight to the superclass without looking at the drawable.
     */
    public boolean skipBitmapCheck = false;

    public String getTAG() {
        return TAG;
    }

    /**
     * Walks index levels up the parent chain: 0 is the direct parent and 6 the seventh ancestor.
     * Any other index gives a null parent and so the defaults. If the chain is shorter than
     * requested, the resulting exception is caught and printed, and the id stays -1. The result
     * joins id, entry name and simple class name.
     */
    public static String describeParents(int index, View view) {
        ViewParent parent;
        String placeHolder = TextDecoder.a("", "");
        String className = TextDecoder.a("", "");
        int id = -1;
        try {
            switch (index) {
                case 0:
                    parent = view.getParent();
                    break;
                case 1:
                    parent = view.getParent().getParent();
                    break;
                case 2:
                    parent = view.getParent().getParent().getParent();
                    break;
                case 3:
                    parent = view.getParent().getParent().getParent().getParent();
                    break;
                case 4:
                    parent = view.getParent().getParent().getParent().getParent().getParent();
                    break;
                case 5:
                    parent = view.getParent().getParent().getParent().getParent().getParent().getParent();
                    break;
                case 6:
                    parent = view.getParent().getParent().getParent().getParent().getParent().getParent().getParent();
                    break;
                default:
                    parent = null;
            }
            // Only ViewGroup ancestors are described; other parent types keep the defaults.
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                id = viewGroup.getId();
                className = viewGroup.getClass().getSimpleName();
                // Ids of zero or below, such as View.NO_ID (-1), have no resource entry, so the
                // lookup is skipped.
                if (id > 0) {
                    try {
                        placeHolder = ResourceHelper.getInstance().getResourceEntryName2(id);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id + TextDecoder.a("", "") + placeHolder + TextDecoder.a("", "") + className;
    }

    /**
     * Same id and entry-name description as describeParents but for the view itself and without
     * the class name. A failed lookup keeps the default text.
     */
    public static String describeView(View view) {
        int id = view.getId();
        String placeHolder = TextDecoder.a("", "");

        try {
            placeHolder = ResourceHelper.getInstance().getResourceEntryName2(view.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id + TextDecoder.a("", "") + placeHolder;
    }

    public BitmapSafeImageView(Context context) {
        super(context);
    }

    /**
     * Returns false only for a recycled bitmap on API 27, so onDraw can skip the frame. A recycled
     * bitmap on any other level throws. So does a non-premultiplied ARGB_8888 bitmap with alpha.
     * These are the same cases the platform Canvas rejects when drawing, but here the message
     * names the view and five ancestors (levels 0 to 4).
     */
    public boolean checkBitmap(Bitmap bmp) {

        if (bmp.isRecycled()) {
            // On API 27 a recycled bitmap is silently skipped instead of crashing
            if (Build.VERSION.SDK_INT != 27) {
                throw new RuntimeException(TextDecoder.a("", "")
                        + describeView(this)
                        + TextDecoder.a("", "")
                        + describeParents(0, this) + TextDecoder.a("", "")
                        + describeParents(1, this) + TextDecoder.a("", "")
                        + describeParents(2, this) + TextDecoder.a("", "")
                        + describeParents(3, this) + TextDecoder.a("", "")
                        + describeParents(4, this) + TextDecoder.a("", ""));
            } else {
                return false;
            }
        }

        // All three conditions must hold. A non-premultiplied bitmap without alpha, or in another
        // config, passes.
        if (!bmp.isPremultiplied() && bmp.getConfig() == Bitmap.Config.ARGB_8888 && bmp.hasAlpha()) {

            throw new RuntimeException(
                    TextDecoder.a("", "")
                            + describeView(this) + TextDecoder.a("", "")
                            + describeParents(0, this) + TextDecoder.a("", "")
                            + describeParents(1, this) + TextDecoder.a("", "")
                            + describeParents(2, this) + TextDecoder.a("", "")
                            + describeParents(3, this) + TextDecoder.a("", "")
                            + describeParents(4, this) + TextDecoder.a("", ""));

        }

        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only a BitmapDrawable with a non-null bitmap is checked; every other drawable is drawn
        // unchecked.
        if (!skipBitmapCheck) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                    if (bmp != null) {
                        // A false result returns before super.onDraw, so nothing is drawn for this
                        // frame.
                        if (!checkBitmap(bmp)) {
                            return;
                        }
                    }
                }
            }
        }
        super.onDraw(canvas);
    }


    public BitmapSafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BitmapSafeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

}
