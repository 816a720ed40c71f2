/*
 * Holds a replaceable PresenterCallback, which NearbyUserCallback reads when a result arrives.
 */
package app.feed.handlers;

public class PresenterHolder {
    public PresenterCallback callback;

    public PresenterHolder(PresenterCallback callback) {
        this.callback = callback;
    }

    public interface PresenterCallback {
    }
}
