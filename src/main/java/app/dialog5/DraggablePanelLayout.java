/*
 * A panel inflated from its own layout that the user can drag up and down or tap. Dragging changes
 * its bottom margin within a fixed range, and a tap notifies a stored click listener. onTouchEvent
 * tells drags from taps by the time since the press and the distance moved. setOnClickListener
 * only stores the listener that the tap path calls.
 */
package app.dialog5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.widget5.MarqueeTextView;

public class DraggablePanelLayout extends ConstraintLayout {

    public float lastTouchY = 0;
    public float dragDistance = 0;
    public long lastDownTime = 0;

    public final int minMargin;
    /**
     * Example: a 2000 px tall screen gives a 200 px section, so the margin may rise to 600 px plus
     * 26 dp.
     */
    public final int maxMargin;
    public MarqueeTextView messageView;
    public LabelImageView actionButton;
    public CircleProgressView progressView;
    public View.OnClickListener clickListener;

    public DraggablePanelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        getContext();
        int screenHeight = DisplayUtils.metrics.heightPixels;
        int sectionHeight = screenHeight / 10;
        minMargin = DisplayUtils.dpToPx(55);
        maxMargin = sectionHeight * 3 + DisplayUtils.dpToPx(26);

        initViews(context);
    }

    public DraggablePanelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getContext();
        int screenHeight = DisplayUtils.metrics.heightPixels;
        int sectionHeight = screenHeight / 10;
        minMargin = DisplayUtils.dpToPx(55f);
        maxMargin = sectionHeight * 3 + DisplayUtils.dpToPx(26f);

        initViews(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public MarqueeTextView getMessageView() {
        return messageView;
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.draggable_panel_layout, this, true);
        messageView = findViewById(R.id.message_view);
        actionButton = findViewById(R.id.action_button);
        progressView = findViewById(R.id.progress_view);
        setBackgroundResource(R.drawable.bg_draggable_panel);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps ancestors from taking the rest of the gesture while the panel is being
                // dragged.
                requestDisallowInterceptTouchEvent(true);
                lastTouchY = event.getY();
                dragDistance = 0;
                lastDownTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, since Y grows downward. It is summed over all
                // moves since the press.
                dragDistance = dragDistance + (lastTouchY - event.getY());
                lastTouchY = event.getY();
                // Counts as a drag only after 200 ms have passed since the press and the total
                // movement exceeds 2 px.
                if (System.currentTimeMillis() - lastDownTime > 200 && Math.abs(dragDistance) > 2) {
                    float deltaY = dragDistance;
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    if (lp instanceof LayoutParams constraintlayoutLP) {
                        // The distance summed since the press is added to the current margin, so
                        // an upward drag raises the panel. Example: with bounds of 150 and 650 px,
                        // a result of 700 is clamped to 650.
                        int newBottomMargin = (int) (constraintlayoutLP.bottomMargin  + deltaY);
                        if (newBottomMargin < minMargin) {
                            newBottomMargin = minMargin;
                        }
                        if (newBottomMargin > maxMargin) {
                            newBottomMargin = maxMargin;
                        }
                        constraintlayoutLP.bottomMargin = newBottomMargin;
                        setLayoutParams(constraintlayoutLP);
                    }

                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // A release counts as a tap only within 200 ms of the press and with at most 2 px
                // of movement. Any other release is swallowed.
                if (System.currentTimeMillis() - lastDownTime > 200 || Math.abs(dragDistance) > 2) {
                    return true;
                }

                if (clickListener != null) {
                    clickListener.onClick(this);
                }
        }

        // Returning true on every action, including the press, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    public void setMaxProgress(float max) {
        progressView.setProgressMax(max);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        this.clickListener = l;
    }
}
