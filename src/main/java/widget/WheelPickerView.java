package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import wheeladapter.NumberRangeAdapter;
import wheellistener.ItemSelectedListener;
import wheelpicker.FlingListener;
import wheelpicker.ItemSelectTask;
import wheelpicker.SmoothScrollTask;

/**
 * A scrolling wheel of items: drag or fling it, it settles on the item nearest to its centre line
 * and tells the listener that item's position. Scrolling runs as timer tasks (wheelpicker/) that
 * post to the handler: 1000 redraws, 2000 settles after a fling, 3000 reports the selected item.
 */
public class WheelPickerView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_SETTLE = 2000;
    public static final int MSG_SELECTED = 3000;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SETTLE:
                    smoothScroll();
                    break;
                case MSG_SELECTED:
                    onItemSelected();
                    break;
                default:
                    break;
            }
        }
    };
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> scheduledFuture;
    public ItemSelectedListener onItemSelectedListener;
    public NumberRangeAdapter adapter;
    public GestureDetector gestureDetector;

    public volatile float totalScrollY;
    public boolean isLoop;
    public float itemHeight;
    public int initPosition;
    public int itemsVisible = 7;
    public float lineSpacingMultiplier = 1.6F;
    public DividerType dividerType = DividerType.FILL;

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float previousY;

    public WheelPickerView(Context context) {
        this(context, null);
    }

    public WheelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(textSize);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(Math.max(1F, getResources().getDisplayMetrics().density));
        itemHeight = textSize * lineSpacingMultiplier;
    }

    public void setAdapter(NumberRangeAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (initPosition >= count) {
            initPosition = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public NumberRangeAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.isLoop = cyclic;
    }

    public final int getItemsCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    public final void setCurrentItem(int index) {
        cancelFuture();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The position at the centre line: the start position moved by the whole items scrolled.
     */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            position = ((position % count) + count) % count;
        } else {
            position = Math.max(0, Math.min(count - 1, position));
        }
        return position;
    }

    public final void cancelFuture() {
        ScheduledFuture<?> future = scheduledFuture;
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
        }
        scheduledFuture = null;
    }

    /**
     * Scrolls the rest of the way to the nearest item, then reports it.
     */
    public final void smoothScroll() {
        cancelFuture();
        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int distance = offset > itemHeight / 2 ? (int) (itemHeight - offset) : (int) -offset;
        scheduledFuture = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    public final void onItemSelected() {
        if (onItemSelectedListener != null) {
            postDelayed(new ItemSelectTask(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2F;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float textWidth = centerTextPaint.measureText(String.valueOf(adapter.getItem(getCurrentItem())));
            left = (getWidth() - textWidth) / 2 - itemHeight / 4;
            right = (getWidth() + textWidth) / 2 + itemHeight / 4;
        }
        canvas.drawLine(left, top, right, top, dividerPaint);
        canvas.drawLine(left, bottom, right, bottom, dividerPaint);
        if (count == 0) {
            return;
        }
        int scrolledItems = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - scrolledItems * itemHeight;
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + scrolledItems + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight - offset;
            boolean atCenter = Math.abs(itemCenter - centerY) < itemHeight / 2;
            Paint paint = atCenter ? centerTextPaint : textPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2F, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY = totalScrollY + dy;
                if (!isLoop) {
                    float min = -initPosition * itemHeight;
                    float max = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (!flung) {
                    smoothScroll();
                }
                break;
        }
        return true;
    }
}
