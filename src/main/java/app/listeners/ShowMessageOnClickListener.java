/*
 * Click handler that shows a toast with a decoded message, using the clicked view's context.
 * Duration 0 is the short length.
 */
package app.listeners;

import android.view.View;

import app.launch.WebActivity;
import app.util8.ToastCompat;
import util.strings.StringDecoder;

public class ShowMessageOnClickListener implements View.OnClickListener {
    public final WebActivity host;

    public ShowMessageOnClickListener(WebActivity target) {
        this.host = target;
    }

    @Override
    public void onClick(View v) {
        ToastCompat.showToast(v.getContext(), StringDecoder.decode("", ""), 0);
    }
}
