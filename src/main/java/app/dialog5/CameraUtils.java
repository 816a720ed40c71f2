package app.dialog5;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands DiscountPriceView's pressed state on to its three texts, whose colours (set in setupView) change when pressed.
 * The touch is not consumed, so the view's own click still runs.
 */
public class CameraUtils implements View.OnTouchListener {
    public final DiscountPriceView view;

    public CameraUtils(DiscountPriceView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        return false;
    }

    private void setPressed(boolean pressed) {
        view.countView.setPressed(pressed);
        view.originView.setPressed(pressed);
        view.titleView.setPressed(pressed);
    }
}
