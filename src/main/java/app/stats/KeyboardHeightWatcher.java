/*
 * Reports soft keyboard visibility by watching the height of an activity's content view. The
 * constructor registers this object as a global layout listener. Each layout compares the new
 * height with the first non-zero height seen, and on any change both listeners get the shown flag
 * and the height difference.
 */
package app.stats;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.common.util.StringHelper;

public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener{

    public View contentView;
    public int lastHeight;
    /**
     * Baseline height without a keyboard, set from the first non-zero height and never updated
     * after.
     */
    public int fullHeight;
    public KeyboardListener listener;
    // the listener under the name some pages set it by
    public KeyboardListener openListener;

    static {
        StringHelper.convert("", "");
    }

    public interface KeyboardListener{
        void onKeyboardChanged(boolean shown, int keyboardHeight);
    }


    /**
     * With a null activity or no content view nothing is registered, so onGlobalLayout never runs.
     */
    public KeyboardHeightWatcher(Activity activity) {
        if(activity == null){
            StringHelper.convert("", "");
            StringHelper.convert("", "");
            return;
        }

        this.contentView = activity.findViewById(android.R.id.content);
        if(contentView != null){
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {

        final int h = contentView.getHeight();
        if(h == 0){
            StringHelper.convert("", "");
            return;
        }

        boolean changed = false;
        if(lastHeight == 0){
            lastHeight = h;
            fullHeight = h;
            changed = false;
        }else{
            if(lastHeight != h){
                lastHeight = h;
                changed = true;
            }
        }

        if(changed){
            int keyboardHeight = 0;
            boolean shown = false;
            // With a full height of 2000 and a new height of 1200, the listeners get shown with
            // 800; returning to 2000 gives hidden with 0.
            if(fullHeight == h){
                shown = false;
                keyboardHeight = 0;
            }else{
                shown = true;
                keyboardHeight = fullHeight - h;
            }

            if(this.listener!=null){
                listener.onKeyboardChanged(shown, keyboardHeight);
            }
            if(this.openListener!=null){
                openListener.onKeyboardChanged(shown, keyboardHeight);
            }
        }
    }
}
