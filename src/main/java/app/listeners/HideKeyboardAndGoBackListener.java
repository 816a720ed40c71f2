/*
 * Back-button handler for a DialogPanel. It first hides the soft keyboard for the dialog content
 * view's window. After 200 ms it either steps the panel's WebView back one page or, with no
 * WebView or no history, dismisses the panel.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.AppRuntime;
import app.launch.DialogPanel;
import app.task5.MainHandler;
import util.strings.StringDecoder;

import com.lorbenix.lmdialogcomponent.DialogHolder;

import java.util.Objects;

public class HideKeyboardAndGoBackListener implements View.OnClickListener {
    public final DialogPanel host;

    public HideKeyboardAndGoBackListener(DialogPanel target) {
        this.host = target;
    }

    @Override
    public void onClick(View v) {
        String str = "";
        String str2 = "";
        DialogPanel hide = this.host;
        Objects.requireNonNull(hide);
        StringDecoder.decode(str, str2);
        StringDecoder.decode(str, str2);
        // The system service name is decoded at run time. Any failure, such as a null content
        // view, is only printed, and the back step is still scheduled.
        try {
            ((InputMethodManager) AppRuntime.application.getSystemService(StringDecoder.decode(str, str2))).
                    hideSoftInputFromWindow(((DialogHolder) hide.getDialogHelper()).getContentView().getWindowToken(), 0);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The back step runs 200 ms later on the main handler and reads host.webView at that
        // moment, not at click time.
        MainHandler.postDelayed2(new Runnable() {

            @Override
            public void run() {
                if (host.webView == null || !host.webView.canGoBack()) {
                    host.dismiss();
                } else {
                    host.webView.goBack();
                }
            }
        }, 200L);
    }
}
