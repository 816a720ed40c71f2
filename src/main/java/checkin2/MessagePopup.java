/*
 * Prepares a wrap-content popup window around an inflated layout and writes the given message into
 * its text view when the message is non-empty. It only builds the window; showing and dismissing
 * popupWindow is left to the caller.
 */
package checkin2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.SafePopupWindow;

public class MessagePopup {
    public Context context;
    public View contentView;
    public String message;
    public LinearLayout messageLayout;
    public LMTextView messageText;
    public SafePopupWindow popupWindow;

    public MessagePopup(Context cxt, String msg) {
        context = cxt;
        contentView = View.inflate(cxt, R.layout.aammgg, null);
        message = msg;
        // -2 is WRAP_CONTENT for both width and height, so the popup sizes itself to its content.
        popupWindow = new SafePopupWindow(-2, -2);
        popupWindow.setContentView(contentView);
        // With a background drawable plus the focusable and outside-touchable flags, a tap outside
        // the popup can close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Turning clipping off lets the popup be positioned partly beyond the screen edges.
        popupWindow.setClippingEnabled(false);
        messageText = (LMTextView) contentView.findViewById(R.id.aahhmm);
        messageLayout = (LinearLayout) contentView.findViewById(R.id.aahhll);
        // A null or empty message leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(message)) {
            messageText.setAppText(message);
        }
    }
}
