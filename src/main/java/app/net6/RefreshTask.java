/*
 * Runnable that only dismisses its ShareHandler's dialog, so the dismissal can be posted to a
 * thread.
 */
package app.net6;

public class RefreshTask implements Runnable {
    public final ShareHandler owner;

    public RefreshTask(ShareHandler shareHandler) {
        this.owner = shareHandler;
    }

    @Override
    public void run() {
        this.owner.dismissDialog();
    }
}
