/*
 * Draws its own content at reduced opacity while pressed, and redraws whenever the pressed state
 * changes.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PressableFrameLayout extends FrameLayout {

    public PressableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Made clickable after inflation so touches update the pressed state, overriding any
        // clickable value from XML.
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Invalidate so onDraw runs again and picks up the new pressed state.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isPressed()) {
            // Alpha 128 of 255 is about half opacity; only what super.onDraw draws goes into this
            // layer.
            canvas.saveLayerAlpha(0.0f, 0.0f, getWidth(), getHeight(), 128, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
