/*
 * Runnable posted by AvatarLoadListener; when it runs, it asks the listener's adapter to refit the
 * image layout of the listener's holder.
 */
package app.chat4;

public class AvatarRefreshTask implements Runnable {
    public final AvatarLoadListener loadListener;

    public AvatarRefreshTask(AvatarLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        this.loadListener.adapter.fitImageLayout(this.loadListener.holder);
    }
}
