package viewtext;

import android.widget.TextView;

import app.assets.ResourceHelper;

/**
 * Text view helpers: shows a string resource in a text view.
 */
public class TextViews {

    /** Shows the string resource in the view (nothing when there is no view). */
    public static void setText(int resId, TextView view) {
        if (view != null) {
            view.setText(ResourceHelper.getInstance().getString(resId));
        }
    }
}
