/*
 * Runnable that reapplies the preparation fragment's bottom margin from its keyboardShown flag,
 * reaching the fragment through the ClosingCallback's owner.
 */
package app.live.callback;

public class ReloadRunnable implements Runnable {
    public final ClosingCallback owner;

    public ReloadRunnable(ClosingCallback closingCallback) {
        this.owner = closingCallback;
    }

    @Override
    public void run() {
        this.owner.owner.setBottomMargin(this.owner.owner.keyboardShown);
    }
}
