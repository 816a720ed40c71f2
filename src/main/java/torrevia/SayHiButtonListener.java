/*
 * Disables the fragment's call button on the main thread, but only when the result status is 1.
 */
package torrevia;

import app.listener2.Callback;
import app.task5.MainHandler;
import com.hl.live.activity.sayhi.fragment.SayHiFragment;

public class SayHiButtonListener implements Callback {
    public final SayHiFragment fragment;
    public SayHiButtonListener(SayHiFragment fragment) { this.fragment = fragment; }
    @Override
    public void onResult(int status, Object data) {
        if (status != 1) return;
        // Posted through MainHandler so the view is changed on the main thread whatever thread
        // delivers the result.
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                fragment.callButton.setEnabled(false);
            }
        });
    }
}
