/*
 * Shows a one-time hint bubble beside the gift panel's call action view and hides it after five
 * seconds. run returns early if the panel has no context or a popup is already showing. Otherwise
 * it reads a preference flag and immediately sets it, so later runs skip the hint. The bubble is
 * measured, then positioned inside a post to the call action view. A 5000 ms delayed task on the
 * panel's handler calls dismissPopup.
 */
package ui.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.dorlatra.ui.NineBeamGiftPanel;
import app.widget5.SafePopupWindow;

import com.highlive.live.R;

public class PopupRunnable implements Runnable {
    public final NineBeamGiftPanel host;

    public PopupRunnable(NineBeamGiftPanel host) {
        this.host = host;
    }

    @Override
    public void run() {


        if (host.getContext() == null)
            return;
        if (host.popupWindow != null && host.popupWindow.isShowing())
            return;

        // The bubble hint is shown only the first time
        PrefsStore prefs = PrefsStore.getInstance(host.getContext());
        // The flag is written as 1 before isShow is used, so the hint is not retried even if
        // showing it fails below.
        boolean isShow = prefs.getInt(PrefsStore.KEY_POPUP_SHOWN, 0) == 0;

        prefs.putInt(PrefsStore.KEY_POPUP_SHOWN, 1);
        if (isShow) {
            final View view = LayoutInflater.from(AppRuntime.application).inflate(R.layout.jjbb, null);
            host.popupWindow = new SafePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            host.popupWindow.setTouchable(true);
            host.popupWindow.setFocusable(false);
            host.popupWindow.setOutsideTouchable(true);
            ChatHelper.setTransparentBackground(host.popupWindow);
            host.popupWindow.setAnimationStyle(R.style.aaffpp);

            if (view == null)
                return;

            // Measuring with 0, 0 means unspecified specs, giving the layout's natural size for
            // the offsets computed later.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            //测量
            view.measure(0, 0);


            // Posting defers placement until the call action view has been laid out and has a
            // measured size.
            host.callActionView.post(new Runnable() {
                @Override
                public void run() {
                    if (host.callActionView == null)
                        return;
                    // Example: a 200x80 bubble and a 100x60 anchor give h = 80 + 60 + 10 = 150 and
                    // x = 100 + 100 + 10 = 210. The bubble is therefore shown 210 px left of and
                    // 150 px above the anchor's lower-left corner.
                    int h = view.getMeasuredHeight() + host.callActionView.getMeasuredHeight() + 10;
                    int x = view.getMeasuredWidth() / 2 + host.callActionView.getMeasuredWidth() + 10;

                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");

                    // Any exception from showing, such as when the anchor's window is gone, is
                    // only logged.
                    try {

                        host.popupWindow.showAsDropDown(host.callActionView, -x,
                                -h);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            // Scheduled whether or not the show succeeded, counting from when run executes.
            host.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    host.dismissPopup();
                }
            }, 5000L);
        }
    }
}
