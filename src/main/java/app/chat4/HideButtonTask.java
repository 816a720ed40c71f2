/*
 * Posted by BagCallback when there is no usable game item; sets loadingView to GONE (8).
 */
package app.chat4;

public class HideButtonTask implements Runnable {
    public final BagCallback bagCallback;

    public HideButtonTask(BagCallback callback) {
        this.bagCallback = callback;
    }

    @Override
    public void run() {
        this.bagCallback.chatActivity.loadingView.setVisibility(8);
    }
}
