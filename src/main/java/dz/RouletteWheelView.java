/*
 * Paints the roulette as a pie of equal segments, one per gift, inside a square area. setData
 * copies the gifts, derives each segment's sweep and shifts the start by half a sweep so segment 0
 * is centred on the top. onSizeChanged fixes the drawing bounds once. onDraw fills each segment
 * with the gift's rarity colour or a preset fallback. setRotateAngle turns the whole pie by
 * redrawing it from a new start angle.
 */
package dz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运转盘扇形块View
 *
 */
public class RouletteWheelView extends View {
    /**
     * Ten preset colours used by segment index when a gift has no usable colour; left empty in the
     * layout editor.
     */
    public final List<Integer> segmentColors = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<GarriTiaGiftInfo> gifts = new ArrayList<>();
    public android.graphics.RectF bounds;
    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 points straight up.
     */
    public float startAngle = -90;
    public float sweepAngle = 0;
    public float rotateAngle = 0;

    public RouletteWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouletteWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.aaaatt));
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.ffkk));
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.aaaatt));
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.ffkk));
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.aaaatt));
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.gggg));
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.aaaatt));
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.ffkk));
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.gggg));
            segmentColors.add(ResourceHelper.getInstance().getColor(R.color.aaaatt));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onSizeChanged has set bounds.
        if (bounds != null) {
            int size = gifts.size();
            // With no gifts, one full circle is drawn in a single colour, which in the layout
            // editor is whatever the paint already holds.
            if (size == 0) {
                if (!isInEditMode()) {
                    paint.setColor(ResourceHelper.getInstance().getColor(R.color.ffpp));
                }
                canvas.drawArc(bounds, startAngle, 360F, true, paint);
            } else {
                float newStartAngle = startAngle + rotateAngle;
                GarriTiaGiftInfo data;
                String color;
                for (int i = 0; i < size; i++) {
                    data = gifts.get(i);
                    color = data.giftRarity;
                    // giftRarity is read as a colour string; an empty value, or one that
                    // Color.parseColor rejects with IllegalArgumentException, falls back to the
                    // i-th preset colour.
                    try {
                        if (!TextUtils.isEmpty(color)) {
                            paint.setColor(Color.parseColor(color));
                        } else {
                            paint.setColor(segmentColors.get(i));
                        }
                    } catch (IllegalArgumentException e) {
                        paint.setColor(segmentColors.get(i));
                    }
                    canvas.drawArc(bounds, newStartAngle, sweepAngle, true, paint);
                    // Segments are laid end to end from the rotated start, so together they cover
                    // 360 degrees.
                    newStartAngle += sweepAngle;
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 保证宽高相等，取最短边
        if (MeasureSpec.getSize(widthMeasureSpec) >= MeasureSpec.getSize(heightMeasureSpec)) {
            widthMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bounds is created on the first size change only; later changes keep that first square.
        if (bounds != null) return;
        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        int endX = startX + getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Both sides use the width minus horizontal padding, giving a square: 800 wide with 20
        // padding on each side yields (20, 20, 780, 780).
        int endY = startY + getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        bounds = new android.graphics.RectF(startX, startY, endX, endY);
    }

    public void setData(List<GarriTiaGiftInfo> data) {
        // An empty list is ignored and leaves the previous gifts and angles in place.
        if (data.size() == 0) {
            return;
        }
        gifts.clear();
        gifts.addAll(data);
        sweepAngle = (gifts.size() == 0) ? 360F : (360F / gifts.size());
        // Applied only while startAngle still holds -90: with 8 gifts the sweep is 45 and
        // startAngle becomes -112.5, so segment 0 spans -112.5 to -67.5 around the top, matching
        // RouletteDiscLayout's first item.
        if (startAngle == -90 && sweepAngle > 0) {
            startAngle -= sweepAngle / 2;
        }
        postInvalidate();
    }

    public void setRotateAngle(float rotateAngle) {
        // postInvalidate also works off the UI thread; the angle is added to startAngle on the
        // next draw.
        this.rotateAngle = rotateAngle;
        postInvalidate();
    }
}
