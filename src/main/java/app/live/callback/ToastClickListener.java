/*
 * Shows a short toast in the clicked view's context on every click; the WebPageFragment passed to
 * the constructor is not kept.
 */
package app.live.callback;

import android.view.View;
import android.widget.Toast;

import util.strings.StringDecoder;
import app.live.ui3.WebPageFragment;
import app.util8.ToastCompat;

/**
 * Click listener that shows a toast.
 */
public class ToastClickListener implements View.OnClickListener {
    public ToastClickListener(WebPageFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        ToastCompat.showToast(view.getContext(), StringDecoder.decode("", ""), Toast.LENGTH_SHORT);
    }
}
