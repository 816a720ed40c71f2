package lx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import app.widget5.SafePopupWindow;

/**
 * The live room's hint bubble: one line of text ({@link #textView}, which the caller fills) shown below its anchor
 * (showAsDropDown) until the room dismisses it or a touch outside closes it.
 */
public class HintPopupWindow extends SafePopupWindow {

    public final TextView textView;

    public HintPopupWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView = new TextView(context);
        // no layout names the bubble: white text on a dark plate, so it reads over the video
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC000000);
        textView.setPadding(24, 12, 24, 12);
        setContentView(textView);
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
