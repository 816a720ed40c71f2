package app.ui;

import android.content.res.Resources;
import android.widget.TextView;

import app.util8.DisplayUtils;

/** Small view helpers that the players and seek bars share. */
public class UIHelper {

    // The screen's width in pixels.
    public static final float screenWidth = (DisplayUtils.metrics != null
            ? DisplayUtils.metrics : Resources.getSystem().getDisplayMetrics()).widthPixels * 1.0F;

    // Appends the text to the builder and shows the whole of it in the view.
    public static void appendText(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }
}
