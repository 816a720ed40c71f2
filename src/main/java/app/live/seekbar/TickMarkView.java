/*
 * Draws a row of labels with a vertical tick under each, spaced evenly across the width. The label
 * at cursorIndex is drawn larger, in the active color, and followed by a smaller suffix string;
 * the other labels use the inactive size and color. The constructor reads colors, sizes and labels
 * from styled attributes, falls back to five default labels, and measures label widths at both
 * sizes plus the text height. onMeasure turns padding and those measurements into the track
 * bounds, baseline and step width that onDraw uses.
 */
package app.live.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.live.R;

import util.strings.StringDecoder;
import app.report4.AppUtils;

public class TickMarkView extends View {
    /**
     * Horizontal distance between ticks, set in onMeasure.
     */
    public int stepWidth;

    public int textHeight;
    public float selectedLabelWidth;
    public int selectedLabelSize;
    /**
     * One entry per label, measured at inactiveTextSize; selectedLabelWidths holds the widths at
     * activeTextSize.
     */
    public float[] inactiveLabelWidths;

    public int inactiveTextSize;
    public int inactiveTextColor;

    public float[] selectedLabelWidths;

    public int activeTextSize;
    public int activeTextColor;

    /**
     * Vertical gap above the labels and between the baseline and the top of each tick.
     */
    public int lineOffset;
    public int lineColor;

    public Paint paint;
    public float baselineY;

    /**
     * Stores the four padding values, not a rectangle.
     */
    public Rect paddingRect;
    public Rect trackRect;

    public int cursorIndex;

    public String selectedLabel;
    public CharSequence[] labels;

    public int extraHeight;

    public TickMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Also creates trackRect, which onMeasure writes into. This runs from the constructor and from
     * every setPadding call.
     */
    public final void refreshPaddingRect() {
        if (paddingRect == null) {
            paddingRect = new Rect();
        }
        if (trackRect == null) {
            trackRect = new Rect();
        }

        paddingRect.left = getPaddingLeft();
        paddingRect.top = getPaddingTop();
        paddingRect.right = getPaddingRight();
        paddingRect.bottom = getPaddingBottom();
    }

    public int getCursorIndex() {
        return cursorIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // labels is never empty here because the constructor supplies defaults.
        int count = labels.length;
        for (int i = 0; i < count; i++) {
            float startX = trackRect.left + (stepWidth * i);

            // Moves the first and last ticks inward by the current stroke width, so the outer
            // lines stay inside trackRect.
            if (i == 0) {
                startX += paint.getStrokeWidth();
            } else
                if (i == count - 1) {
                startX -= paint.getStrokeWidth();
            }

            if (i == cursorIndex) {
                String LABEL_TEXT = labels[i].toString();
                float textWidth = selectedLabelWidths[i];

                paint.setTextSize(activeTextSize);
                paint.setColor(activeTextColor);

                // Centres label plus suffix on the tick: with a label 30 wide, a suffix 10 wide
                // and the tick at x = 100, the label starts at 80 and the suffix at 110.
                float textX = startX - (selectedLabelWidth + textWidth) / 2;

                canvas.drawText(LABEL_TEXT, textX, baselineY, paint);

                paint.setTextSize(selectedLabelSize);
                paint.setColor(activeTextColor);

                canvas.drawText(selectedLabel, textX + textWidth, baselineY, paint);
            } else {
                String LABEL_TEXT = labels[i].toString();
                float textWidth = inactiveLabelWidths[i];

                paint.setTextSize(inactiveTextSize);
                paint.setColor(inactiveTextColor);

                canvas.drawText(LABEL_TEXT, startX - textWidth / 2, baselineY, paint);
            }

            paint.setColor(lineColor);
            paint.setStrokeWidth(AppUtils.resolveColor(1));

            // Each tick runs from lineOffset below the baseline down to trackRect.bottom, which
            // makes it extraHeight long.
            canvas.drawLine(startX, baselineY + lineOffset, startX, trackRect.bottom, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bottom padding is not included in this height.
        int requiredHeight = paddingRect.top + lineOffset + textHeight + lineOffset + extraHeight;

        // An exact height is kept as given; any other mode is replaced with exactly the required
        // height.
        int heightSize = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(requiredHeight, MeasureSpec.EXACTLY);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        trackRect.right = widthSize - paddingRect.right;
        trackRect.left = paddingRect.left;

        baselineY = paddingRect.top + lineOffset + textHeight;
        trackRect.bottom = (int) (baselineY + lineOffset + extraHeight);

        // The division is integer division, so the rounding term has no effect: a span of 1,003
        // with five labels gives 1,003 / 4 = 250, then 250.5, then 250.
        stepWidth = (int) ((trackRect.right - trackRect.left) / (labels.length - 1) + 0.5f);
        super.onMeasure(widthMeasureSpec, heightSize);
    }

    public void setCursorIndex(int index) {
        cursorIndex = index;
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        refreshPaddingRect();
    }

    public TickMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Attributes are read by index within the RangeSeekBar styleable.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);

            inactiveTextColor = typedArray.getColor(6,
                    Color.parseColor(StringDecoder.decode("", "")));

            activeTextColor = typedArray.getColor(7,
                    Color.parseColor(StringDecoder.decode("", "")));

            lineColor = typedArray.getColor(1, Color.parseColor(StringDecoder.decode("", "")));

            inactiveTextSize = (int) typedArray.getDimension(3, AppUtils.resolveColor(16));
            activeTextSize = (int) typedArray.getDimension(3, AppUtils.resolveColor(20));
            selectedLabelSize = (int) typedArray.getDimension(4, AppUtils.resolveColor(12));

            lineOffset = (int) typedArray.getDimension(5, AppUtils.resolveColor(12));

            labels = typedArray.getTextArray(2);

            // Without attrs, the colors, sizes, lineOffset and extraHeight all stay 0.
            extraHeight = AppUtils.resolveColor(8);
        }

        setWillNotDraw(false);
        setFocusable(false);
        setClickable(false);

        refreshPaddingRect();

        if (labels == null || labels.length == 0) {
            labels = new String[]{
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            };
        }

        selectedLabel = StringDecoder.decode("", "");
        cursorIndex = 0;

        // Both width arrays are sized to labels so that onDraw can index them with the same i.
        inactiveLabelWidths = new float[labels.length];
        selectedLabelWidths = new float[labels.length];

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(inactiveTextSize);
        paint.setStrokeWidth(AppUtils.resolveColor(1));

        paint.setTextSize(inactiveTextSize);

        if (labels != null && labels.length > 0) {
            int N = labels.length;
            for (int i = 0; i < N; i++) {
                inactiveLabelWidths[i] = paint.measureText(labels[i].toString());
            }
        }

        paint.setTextSize(selectedLabelSize);
        selectedLabelWidth = paint.measureText(selectedLabel);

        // The paint keeps activeTextSize, so textHeight below is measured at the active size.
        paint.setTextSize(activeTextSize);

        if (labels != null && labels.length > 0) {
            int N = labels.length;
            for (int i = 0; i < N; i++) {
                selectedLabelWidths[i] = paint.measureText(labels[i].toString());
            }
        }

        Paint.FontMetrics textFontMetrics = paint.getFontMetrics();
        // ascent is negative, so this takes the ascent's size plus leading, rounded up, minus 2:
        // an ascent of -18.4 with no leading gives 19 - 2 = 17.
        textHeight = (int) (Math.ceil(textFontMetrics.leading - textFontMetrics.ascent) - 2);
    }
}
