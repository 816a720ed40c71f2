package app.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window drawn over the picture of a {@link CropImageView}: the part outside it is dimmed, the window has a
 * border and, as {@link #guidelines} says, the rule-of-thirds lines. Dragging inside the window moves it, dragging
 * near a corner resizes it (keeping the aspect ratio when it is fixed); it always stays within the picture's bounds.
 */
public class CropOptions extends View {

    /** How near (in px) to a corner a touch grabs it. */
    public static final float CORNER_TOUCH_RADIUS = 48f;
    /** The smallest side (in px) the window may be brought to. */
    public static final float MIN_SIZE = 60f;

    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

    /** The crop window, in this view's coordinates. */
    public final RectF cropWindowRect = new RectF();
    /** The picture's bounds on screen: the four corners (x, y) as the image matrix maps them. */
    public final float[] imageBounds = new float[8];
    public int viewWidth;
    public int viewHeight;

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint();

    /** 0: no touch; 1: moving the window; 2..5: resizing from the left-top, right-top, right-bottom, left-bottom corner. */
    public int touchMode;
    public float lastX;
    public float lastY;

    public CropOptions(Context context) {
        this(context, null);
    }

    public CropOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStrokeWidth(density);
        backgroundPaint.setColor(0x99000000);
    }

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixed, int x, int y) {
        fixAspectRatio = fixed;
        aspectRatioX = Math.max(1, x);
        aspectRatioY = Math.max(1, y);
        resetCropWindow();
    }

    public RectF getCropWindowRect() {
        return new RectF(cropWindowRect);
    }

    public void setCropWindowRect(RectF rect) {
        cropWindowRect.set(rect);
        invalidate();
    }

    /** The picture's corners on screen changed (set-up, animation): the window is kept, or set anew when it no longer fits. */
    public void setImageBounds(float[] bounds, int viewWidth, int viewHeight) {
        System.arraycopy(bounds, 0, imageBounds, 0, imageBounds.length);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        RectF image = getImageRect();
        if (cropWindowRect.isEmpty() || !image.contains(cropWindowRect)) {
            resetCropWindow();
        }
        invalidate();
    }

    /** The picture's bounds on screen as a rectangle. */
    public RectF getImageRect() {
        float left = Math.min(Math.min(imageBounds[0], imageBounds[2]), Math.min(imageBounds[4], imageBounds[6]));
        float top = Math.min(Math.min(imageBounds[1], imageBounds[3]), Math.min(imageBounds[5], imageBounds[7]));
        float right = Math.max(Math.max(imageBounds[0], imageBounds[2]), Math.max(imageBounds[4], imageBounds[6]));
        float bottom = Math.max(Math.max(imageBounds[1], imageBounds[3]), Math.max(imageBounds[5], imageBounds[7]));
        return new RectF(Math.max(0, left), Math.max(0, top), viewWidth > 0 ? Math.min(viewWidth, right) : right,
                viewHeight > 0 ? Math.min(viewHeight, bottom) : bottom);
    }

    /** Puts the window in the middle of the picture, as large as the aspect ratio lets it be within 90% of the picture. */
    public void resetCropWindow() {
        RectF image = getImageRect();
        if (image.isEmpty()) {
            cropWindowRect.setEmpty();
            invalidate();
            return;
        }
        float width = image.width() * 0.9f;
        float height = image.height() * 0.9f;
        if (fixAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float centerX = image.centerX();
        float centerY = image.centerY();
        cropWindowRect.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropWindowRect.isEmpty()) {
            return;
        }
        RectF image = getImageRect();
        RectF window = cropWindowRect;
        canvas.drawRect(image.left, image.top, image.right, window.top, backgroundPaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, backgroundPaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, backgroundPaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, backgroundPaint);
        if (guidelines == CropImageView.Guidelines.ON
                || (guidelines == CropImageView.Guidelines.ON_TOUCH && touchMode != 0)) {
            float thirdWidth = window.width() / 3;
            float thirdHeight = window.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(window.left + thirdWidth * i, window.top, window.left + thirdWidth * i, window.bottom, guidelinePaint);
                canvas.drawLine(window.left, window.top + thirdHeight * i, window.right, window.top + thirdHeight * i, guidelinePaint);
            }
        }
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || cropWindowRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = findTouchMode(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return touchMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    moveWindow(x - lastX, y - lastY);
                } else if (touchMode != 0) {
                    resizeWindow(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 0;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    public int findTouchMode(float x, float y) {
        RectF w = cropWindowRect;
        float[][] corners = {{w.left, w.top}, {w.right, w.top}, {w.right, w.bottom}, {w.left, w.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= CORNER_TOUCH_RADIUS) {
                return i + 2;
            }
        }
        return w.contains(x, y) ? 1 : 0;
    }

    public void moveWindow(float dx, float dy) {
        RectF image = getImageRect();
        dx = Math.max(image.left - cropWindowRect.left, Math.min(image.right - cropWindowRect.right, dx));
        dy = Math.max(image.top - cropWindowRect.top, Math.min(image.bottom - cropWindowRect.bottom, dy));
        cropWindowRect.offset(dx, dy);
    }

    /** Moves the grabbed corner to (x, y) while the opposite corner stays. */
    public void resizeWindow(float x, float y) {
        RectF image = getImageRect();
        x = Math.max(image.left, Math.min(image.right, x));
        y = Math.max(image.top, Math.min(image.bottom, y));
        boolean left = touchMode == 2 || touchMode == 5;
        boolean top = touchMode == 2 || touchMode == 3;
        float anchorX = left ? cropWindowRect.right : cropWindowRect.left;
        float anchorY = top ? cropWindowRect.bottom : cropWindowRect.top;
        float width = Math.max(MIN_SIZE, Math.abs(x - anchorX));
        float height = Math.max(MIN_SIZE, Math.abs(y - anchorY));
        if (fixAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            float maxWidth = left ? anchorX - image.left : image.right - anchorX;
            float maxHeight = top ? anchorY - image.top : image.bottom - anchorY;
            width = Math.min(Math.max(width, height * ratio), Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        }
        float newLeft = left ? anchorX - width : anchorX;
        float newTop = top ? anchorY - height : anchorY;
        RectF resized = new RectF(newLeft, newTop, newLeft + width, newTop + height);
        if (image.contains(resized)) {
            cropWindowRect.set(resized);
        }
    }
}
