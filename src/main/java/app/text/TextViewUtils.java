package app.text;

import android.widget.TextView;

// Sets a text view's text from a string resource.
public final class TextViewUtils {

    public static void setTextFromId(int resId, TextView view) {
        if (view != null) {
            view.setText(resId);
        }
    }
}
