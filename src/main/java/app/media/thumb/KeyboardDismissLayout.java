/*
 * Hides the soft keyboard when a touch lands outside the EditText that has focus inside a dialog.
 * dispatchTouchEvent runs before the children see the event. When a listener is set, it casts that
 * listener to ReportDialog.OutsideTouchListener, finds the focused view in that dialog's content
 * view and tests the touch point against the view's rectangle. The event is then passed to super
 * in every case, so children still receive it. setOnDispatchTouchEvent must therefore be given a
 * ReportDialog.OutsideTouchListener.
 */
package app.media.thumb;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.strings.StringDecoder;

import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

/**
 * 输入框获得焦点时，点击输入框以外的区域收起键盘
 */
public class KeyboardDismissLayout extends ConstraintLayout {

    /**
     * Set through setOnDispatchTouchEvent; when null, touches pass straight through.
     */
    public TouchListener listener;

    public KeyboardDismissLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardDismissLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        TouchListener listener = this.listener;
        if (listener != null) {
            ReportDialog.OutsideTouchListener touchListener = (ReportDialog.OutsideTouchListener) listener;
            LMDialogFragmentProxy proxy = touchListener.dialog;
            // Dismissed dialogs and dialogs without a helper or content view are skipped, since
            // findFocus is called on that content view.
            if (!proxy.fragment.dismissed && proxy.getDialogHelper() != null
                    && ((DialogHolder) touchListener.dialog.getDialogHelper()).getContentView() != null) {
                View focused = ((DialogHolder) touchListener.dialog.getDialogHelper()).getContentView().findFocus();
                boolean outside;
                if (focused instanceof EditText) {
                    // Example: an EditText at window position (40, 300), sized 200 by 50, gives
                    // Rect(40, 300, 240, 350). A touch at (100, 320) is inside, so the keyboard
                    // stays. Touches at (100, 400) or at x 240 are outside, because Rect.contains
                    // excludes the right and bottom edges.
                    int[] location = {0, 0};
                    focused.getLocationInWindow(location);
                    int left = location[0];
                    int top = location[1];
                    int bottom = focused.getHeight() + top;
                    int right = focused.getWidth() + left;
                    outside = !new Rect(left, top, right, bottom).contains((int) ev.getX(), (int) ev.getY());
                } else {
                    // When nothing is focused or the focused view is not an EditText, the keyboard
                    // is left alone.
                    outside = false;
                }
                if (outside) {
                    InputMethodManager inputManager = (InputMethodManager) touchListener.dialog.context
                            .getSystemService(StringDecoder.decode("", ""));
                    // Hiding needs a window token; a view with no token skips the call.
                    if (inputManager != null && focused != null && focused.getWindowToken() != null) {
                        inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                }
            }
        }
        // The layout never consumes the event itself.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEvent(TouchListener listener) {
        this.listener = listener;
    }

    public interface TouchListener {
        void onTouchUp(int key);

        void onTouchDown(int key);
    }
}
