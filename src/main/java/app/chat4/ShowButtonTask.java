/*
 * Run on uiHandler by BagCallback; makes loadingView visible and wires it to a
 * ButtonClickListener, which reads item back as a GameItem.
 */
package app.chat4;

public class ShowButtonTask implements Runnable {
    public final BagCallback bagCallback;
    public final Object item;

    public ShowButtonTask(BagCallback callback, Object obj) {
        this.bagCallback = callback;
        this.item = obj;
    }

    @Override
    public void run() {
        this.bagCallback.chatActivity.loadingView.setVisibility(0);
        this.bagCallback.chatActivity.loadingView.setOnClickListener(new ButtonClickListener(this));
    }
}
