/*
 * Shows one image popup at a time and hides it three seconds later from the main thread. show
 * ignores a request for the key already showing. Otherwise it clears the old popup and its timer,
 * builds a new window, and passes it with the anchor and key to a PopupImageListener while
 * CommonsSDK loads the image. Delayed message 1 on the main-looper handler later dismisses
 * whichever popup is current.
 */
package app.gift3;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import app.util8.DisplayUtils;
import app.AppRuntime;
import app.ui2.SafePopupWindow;
import app.widget5.SafeImageView;

public class PopupManager {
    //单例
    public static volatile PopupManager instance;
    public SafePopupWindow popup;
    public Handler handler;
    public String tag;
    public boolean pending;

    public PopupManager() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 is the auto-dismiss timer posted by show, and it acts only if a popup
                // is still showing.
                if (msg.what == 1) {
                    if (isPopupShowing()) {
                        popup.dismissSafely();
                    }
                }
            }
        };
    }

    public static PopupManager getInstance() {
        if (null == instance) {
            synchronized (PopupManager.class) {
                if (null == instance) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    public void dismiss() {
        // Clearing the pending timer first stops an older timeout from closing a popup shown
        // later.
        handler.removeMessages(1);
        if (isPopupShowing()) {
            popup.dismissSafely();
        }
    }

    public final boolean isPopupShowing() {
        return popup != null && popup.isShowing();
    }

    public void show(View anchor, final String message, String key) {
        if (isPopupShowing()) {
            // A repeat key while showing returns early and keeps the original timer, so a popup
            // shown at 0 s still closes at 3 s.
            if (TextUtils.equals(key, tag)) {
                return;
            }
        }
        dismiss();
        int mode = PopupConfig.mode;
        SafePopupWindow popupWindow = null;
        if (anchor != null) {
            View contentView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aahhgg, null);
            final SafeImageView imageView = contentView.findViewById(R.id.ccddmm);
            popupWindow = new SafePopupWindow(contentView, DisplayUtils.dpToPx(150.0F), DisplayUtils.dpToPx(153.0F));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.update();
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            CommonsSDK.loadImage(message, new PopupImageListener(popupWindow, anchor, this, key, imageView, message));
        }

        // With a null anchor, popup becomes null but the timer is still posted; the handler then
        // finds nothing showing.
        popup = popupWindow;
        handler.sendEmptyMessageDelayed(1, 3000L);
    }
}
