/*
 * Listener contract with one no-argument onStop callback.
 */
package gift.player;

public interface GiftStopListener {
    void onStop();
}
