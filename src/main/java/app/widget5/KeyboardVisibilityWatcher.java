/*
 * Detects the soft keyboard showing and hiding from changes in the window's visible height on each
 * global layout of the decor view, and reports them through a KeyboardListener. The first layout
 * sets a baseline. Later changes over 300 px notify the listener and move the baseline; smaller
 * ones are ignored and leave the baseline where it was. The layout listener stays registered until
 * detach is called.
 */
package app.widget5;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityWatcher {
    /**
     * Shared by all instances: -2 until a keyboard is first seen, then the last height reported as
     * shown.
     */
    public static int keyboardHeight = -2;
    public int lastHeight;
    public KeyboardListener listener;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public View rootView;

    public interface KeyboardListener {
        void onKeyboardHidden(int i);

        void onKeyboardShown(int i);
    }

    public static KeyboardVisibilityWatcher attach(Activity activity, KeyboardListener listener2) {
        KeyboardVisibilityWatcher watcher = new KeyboardVisibilityWatcher(activity);
        watcher.listener = listener2;
        return watcher;
    }

    public KeyboardVisibilityWatcher(Activity activity) {
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                KeyboardVisibilityWatcher.this.rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no baseline has been recorded yet, so this layout only records one.
                if (KeyboardVisibilityWatcher.this.lastHeight == 0) {
                    KeyboardVisibilityWatcher.this.lastHeight = visibleHeight;
                } else if (KeyboardVisibilityWatcher.this.lastHeight != visibleHeight) {
                    // Height changes above 300 px are treated as the keyboard showing or hiding
                    int diff = KeyboardVisibilityWatcher.this.lastHeight - visibleHeight;
                    if (diff > 300) {
                        // Baseline 1800 and visible 1100 give diff 700, which calls shown(700) and
                        // moves the baseline to 1100; going back to 1800 then calls hidden(700).
                        KeyboardVisibilityWatcher.keyboardHeight = diff;
                        if (KeyboardVisibilityWatcher.this.listener != null) {
                            KeyboardVisibilityWatcher.this.listener.onKeyboardShown(KeyboardVisibilityWatcher.keyboardHeight);
                        }
                        KeyboardVisibilityWatcher.this.lastHeight = visibleHeight;
                    } else {
                        int negativeDiff = diff * -1;
                        if (negativeDiff > 300) {
                            if (KeyboardVisibilityWatcher.this.listener != null) {
                                KeyboardVisibilityWatcher.this.listener.onKeyboardHidden(negativeDiff);
                            }
                            KeyboardVisibilityWatcher.this.lastHeight = visibleHeight;
                        }
                    }
                }
            }
        };
        // With a null activity nothing is registered and the watcher never reports.
        if (activity != null) {
            this.rootView = activity.getWindow().getDecorView();
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    public void detach() {
        // Does nothing when no root view was captured.
        if (this.rootView != null) {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
    }
}
