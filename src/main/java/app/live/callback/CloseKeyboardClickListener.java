/*
 * On click, hides the soft keyboard for the owning fragment's activity window, then after a 200 ms
 * delay either steps the fragment's web view back one page or calls onLoadData when there is no
 * web view or no history. The back step is posted through MainHandler, so it runs after the
 * keyboard hide.
 */
package app.live.callback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import util.strings.StringDecoder;
import app.live.ui3.WebPageFragment;
import app.task5.MainHandler;

import java.util.Objects;

/**
 * Click listener for the close button that hides the keyboard and goes back in the web view.
 */
public class CloseKeyboardClickListener implements View.OnClickListener {
    public final WebPageFragment owner;

    public CloseKeyboardClickListener(WebPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(owner);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        try {
            // Any failure getting the service or hiding the keyboard is caught and printed, so the
            // back navigation below is still scheduled.
            InputMethodManager imm = (InputMethodManager) owner.getActivity()
                    .getApplicationContext().getSystemService(StringDecoder.decode("", ""));
            imm.hideSoftInputFromWindow(
                    owner.getActivity().getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                // webView is read when the runnable runs, not at click time, so this check covers
                // a web view cleared during the delay.
                if (null != owner.webView && owner.webView.canGoBack()) {
                    owner.webView.goBack();
                } else {
                    Objects.requireNonNull(owner);
                    owner.onLoadData();
                }
            }
        }, 200L);
    }
}
