/*
 * Popup window of wrap-content size whose content view is inflated from a layout resource and
 * measured as soon as it is built. Showing it under an anchor is deferred by posting an h_2
 * runnable, built from this popup, the anchor and 19, to the anchor view.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.trusted.h_2;

import app.widget5.SafePopupWindow;

import com.highlive.live.R;

/**
 * 在锚点下方弹出的popup
 */
public class DropDownPopup extends SafePopupWindow {
    public static final int DEFAULT = 0;

    public DropDownPopup(Context context) {
        super(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

        View v = LayoutInflater.from(context).inflate(R.layout.aazzuu, null);
        setContentView(v);

            setTouchable(true);
            setFocusable(false);
            setOutsideTouchable(false);
            setBackgroundDrawable(new BitmapDrawable());

        //设置LayoutParams获取真实尺寸
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A measure spec of 0 is UNSPECIFIED with size 0, so the view measures to its natural size
        // and its measured width and height are ready before the first show.
        v.measure(DEFAULT, DEFAULT);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // post queues the work on the anchor's message queue instead of showing here, so this
        // method returns before anything appears.
        anchor.post(new h_2(this,anchor,19));
    }
}
